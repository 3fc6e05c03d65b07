/*
 * Checks three ways a signed-in MainActivity ends its session: the drawer's logout item, a 403
 * reply to a homework delete and a 401 on the profile request. mainFor signs in, optionally
 * changes server state, then builds MainActivity. assertLoggedOut holds the outcome that all three
 * share. Glide and the server are torn down after each test.
 */
package app.dorravo.xyz

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.MqttService
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.HomeWorkActivityViewModel
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Homework

@RunWith(AndroidHost::class)
class LogoutTest {
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() { Glide.tearDown(); server.stop() }

    /**
     * then runs after sign-in but before the activity exists, so its server changes already apply
     * to MainActivity's first requests.
     */
    private fun mainFor(userId: String, then: () -> Unit = {}): MainActivity {
        signIn(server, userId)
        then()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The session is gone, MqttService was stopped and sign-in opened on a logout page. */
    private fun assertLoggedOut(main: MainActivity): Intent {
        assertTrue(main.isFinishing)
        assertNull(SessionManager().getActiveUserID())
        assertNull(SessionManager().fetchAuthToken())
        // nextStoppedService removes what it returns, so MqttService must be the first service
        // stopped.
        assertEquals(MqttService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Only the suffix is checked here; the drawer test also checks the full address.
        assertTrue(login.getStringExtra("load_login_url")!!.endsWith("/mo/logout"))
        return login
    }

    @Test
    fun drawerLogoutEndsTheSessionAndItsPeriodicWork() {
        val main = mainFor("S2")
        val work = WorkManager.getInstance(app)
        // Logging out only after the unique work exists lets the test see it move to CANCELLED.
        waitUntil { work.getWorkInfosForUniqueWork("MQTT_NOTIFICATION_CHANNEL_ID").get().isNotEmpty() }
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_logout, 0)
        val login = assertLoggedOut(main)
        assertEquals("https://erp.portal.example/mo/logout", login.getStringExtra("load_login_url"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        // single() also fails if more than one work item has that name.
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("MQTT_NOTIFICATION_CHANNEL_ID").get().single().state)
    }

    @Test
    fun a403FromAnyCallLogsOutThroughTheLogoutBroadcast() {
        // Homework 7 is sent by T1 to S1, so S1 is not its sender.
        server.state.homeworks += Homework(homeworkId = 7, receiverIds = "S1", senderId = "T1", subject = "Maths", description = "Page 12")
        val main = mainFor("S1")
        // The view model is built outside MainActivity with its own API service, so main learns of
        // the 403 only indirectly.
        val homework = HomeWorkActivityViewModel(MainRepository(ApiClient().getApiService(main)))
        homework.deleteHomework(7)
        waitUntil { main.isFinishing }
        assertLoggedOut(main)
        assertEquals("Only the sender can delete this homework", homework.errorMessage.value)
        // The refused delete leaves homework 7 on the server.
        assertEquals(1, server.state.homeworks.size)
    }

    @Test
    fun a401OnTheProfileFromHomeLogsOut() {
        // Clearing the server's tokens before MainActivity starts makes its profile request come
        // back 401.
        val main = mainFor("S2") { server.state.tokens.clear() }
        waitUntil { main.isFinishing }
        assertLoggedOut(main)
    }
}
