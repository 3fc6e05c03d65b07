/*
 * Checks, under Robolectric against a StubServer, how the app turns server events into Android
 * notifications. For a push user, the MqttService started from Home shows notices and homework
 * that a teacher posts, and sends bus positions to a local broadcast feed instead. For S2, Home
 * schedules a periodic NotificationService check, which sums up unread items or asks to retry when
 * the server cannot be reached. Each test gets its own server from the field initialiser, and
 * stop() destroys any started service before stopping that server. Push tests call
 * pushServiceForS1 before posting anything, since its wait on a delivered bus position shows the
 * topics are subscribed.
 */
package app.dorravo.xyz

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.dorravo.xyz.util.networkservice.MqttService
import app.dorravo.xyz.util.networkservice.NotificationService
import app.dorravo.xyz.util.networkservice.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Runs MqttService as Android would for the start intent the app sent, once the profile it reads is cached. */
fun runMqttService(started: Intent): ServiceController<MqttService> {
    // Fails early if the intent Home started names another service, so the controller below is
    // built for the expected component.
    assertEquals(MqttService::class.java.name, started.component?.className)
    // The cached profile is stored under the active user ID followed by "APIDATA_USER_PROFILE".
    waitUntil { SessionManager().let { it.fetchAPIData(it.getActiveUserID() + "APIDATA_USER_PROFILE") } != null }
    // create() followed by startCommand replays the lifecycle of a first start, with flags 0 and
    // start ID 1.
    return Robolectric.buildService(MqttService::class.java, started).create().startCommand(0, 1)
}

/** The texts of the notifications the app shows now. */
fun notificationTexts(): List<String> =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

/** Sends a JSON request to the stand-in's API as userId (what that user's app sends). */
fun postAs(server: StubServer, userId: String, path: String, json: String): String {
    // Each call opens a fresh connection, and the bearer token the server issues for userId makes
    // the request count as that user's.
    val c = URL(server.apiBaseUrl + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.setRequestProperty("Authorization", "Bearer " + server.tokenFor(userId))
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(json.toByteArray()) }
    // Reading the response sends the request, and an error status makes HttpURLConnection throw
    // IOException here, which fails the calling test.
    return c.inputStream.bufferedReader().readText()
}

@RunWith(AndroidHost::class)
class NotificationsTest {
    /**
     * JUnit builds a new instance for each test method, so every test has its own server.
     */
    private val server = startServer()
    private var service: ServiceController<MqttService>? = null
    /**
     * Holds the busPosition extra of each busposition-live-tracking broadcast received after
     * pushServiceForS1 registers its receiver.
     */
    private val busFeed = mutableListOf<String>()

    @After
    fun stop() {
        // Null when a test never started the service, as in the periodic-check tests.
        service?.destroy()
        server.stop()
    }

    /**
     * Looks up the unique work named MQTT_NOTIFICATION_CHANNEL_ID, and get() blocks on the
     * returned future.
     */
    private fun periodicWork() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosForUniqueWork("MQTT_NOTIFICATION_CHANNEL_ID").get()

    /** Opens Home as S1 (PUSH, bus BUS-07), runs the service it starts and waits until the bus topic delivers, so its topics are subscribed. */
    private fun pushServiceForS1() {
        val main = homeAs(server, "S1")
        // Peeking leaves the start intent in place, so nextStartedService can take it afterwards.
        waitUntil { shadowOf(main).peekNextStartedService() != null }
        // A PUSH user must not also have the periodic check scheduled.
        assertTrue(periodicWork().isEmpty())
        service = runMqttService(shadowOf(main).nextStartedService)
        // The !! makes a broadcast without busPosition fail the test instead of adding null to the
        // feed.
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { busFeed += intent.getStringExtra("busPosition")!! }
        }, IntentFilter("busposition-live-tracking"))
        // Publishing inside the condition repeats BUS-07's position each time it is evaluated, so
        // a position sent before the subscription was live does not stall the wait.
        waitUntil(30) { server.publishBusPosition("BUS-07", 23.99, 85.58); busFeed.isNotEmpty() }
    }

    @Test
    fun noticesAndHomeworkSentToAPushUserBecomeNotifications() {
        pushServiceForS1()
        postAs(server, "T1", "notifications/notices", """{"receivers":"S1","title":"Sports day","message":"Bring your kit."}""")
        // The list must equal exactly one text, so a duplicate, or a notification made from a bus
        // position, fails the check.
        waitUntil { notificationTexts() == listOf("New notice: Sports day") }
        postAs(server, "T1", "homeworks", """{"receivers":"S1","subject":"Fractions","description":"Exercise 2, questions 1 to 5."}""")
        // One entry after the homework means its notification replaced the notice's rather than
        // being added beside it.
        waitUntil { notificationTexts() == listOf("New homework: Fractions") }
        // Neither message may appear in the bus broadcast feed.
        assertTrue(busFeed.none { "Sports day" in it || "Fractions" in it })
    }

    @Test
    fun busPositionsGoToTheMapFeedAndNeverBecomeNotifications() {
        pushServiceForS1()
        // Moves the main looper half a second so any further bus messages are handled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Every feed entry must contain BUS-07 under the exact "Busno" key, with no spaces.
        assertTrue(busFeed.all { "\"Busno\":\"BUS-07\"" in it })
        // After positions have flowed, the list still holds only this one text.
        assertEquals(listOf("Only Fleet Tracking"), notificationTexts())
    }

    @Test
    fun periodicCheckPostsTheUnreadHomeworkAndNotices() {
        // Two notices and one homework are posted for S2 before S2 opens Home, so the check will
        // find them unread.
        postAs(server, "T1", "notifications/notices", """{"receivers":"S2","title":"Fees","message":"Due soon."}""")
        postAs(server, "T1", "notifications/notices", """{"receivers":"S2","title":"Trip","message":"On Friday."}""")
        postAs(server, "T1", "homeworks", """{"receivers":"S2","subject":"Plants","description":"Draw a leaf."}""")
        val main = homeAs(server, "S2")
        waitUntil { periodicWork().isNotEmpty() }
        // WorkManager tags each request with its worker class name, so this confirms the single
        // scheduled request runs NotificationService.
        assertTrue(NotificationService::class.java.name in periodicWork().single().tags)
        assertEquals(ListenableWorker.Result.success(), runCheck())
        // The counts 1 and 2 come from the three posts above, merged into one notification.
        assertEquals(listOf("You have 1 new homework and You have 2 new notices"), notificationTexts())
        // No service start is recorded for S2's Home.
        assertNull(shadowOf(main).peekNextStartedService())
    }

    @Test
    fun periodicCheckThatCannotReachTheServerAsksToRunAgain() {
        signIn(server, "S2")
        // Stopping after sign-in makes the worker's request fail, and the worker answers with
        // retry.
        server.stop()
        assertEquals(ListenableWorker.Result.retry(), runCheck())
        // A failed check posts nothing.
        assertEquals(emptyList<String>(), notificationTexts())
    }

    /** Runs the periodic check as WorkManager does, on a thread of its own, while the main looper's clock passes its delay. */
    private fun runCheck(): ListenableWorker.Result {
        // Built outside WorkManager, so doWork runs only when called below.
        val check = TestListenableWorkerBuilder<NotificationService>(RuntimeEnvironment.getApplication()).build()
        // A separate thread keeps this one free to advance the main looper; doWork blocking here
        // could not see its delay end.
        val run = Executors.newSingleThreadExecutor().submit(Callable { check.doWork() })
        // Each evaluation moves the main looper's clock 31 seconds while the worker thread keeps
        // running.
        waitUntil(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); run.isDone }
        // get() rethrows anything doWork threw, wrapped in ExecutionException.
        return run.get()
    }
}
