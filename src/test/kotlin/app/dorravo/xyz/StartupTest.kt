/*
 * Robolectric tests of the launch path through SplashScreenActivity, each moving the main looper's
 * clock three seconds on so the splash's posted hand-off can run. A first start opens the privacy
 * screen, and a splash torn down before then opens nothing. With privacy accepted it opens
 * LoginActivity or, once signIn stores a user, MainActivity. The last test reads every resource id
 * in R's nested classes back through the app's Resources.
 */
package app.dorravo.xyz

import android.content.Intent
import android.os.Looper
import app.dorravo.xyz.util.networkservice.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidHost::class)
class StartupTest {
    @Test
    fun firstStartGoesFromSplashToPrivacyAfterItsDelay() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Nothing starts during setup, so the hand-off waits on a delayed main-looper task.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(PrivacyScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun leavingDuringTheSplashOpensNoScreen() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Destroyed before the delay ends, so the idle below must then start nothing.
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun withPrivacyAcceptedTheSplashGoesToSignInOrForAnActiveUserToMain() {
        val server = startServer()
        SessionManager().savePrivacyData(true)
        // Builds a new splash on each call, so each one reads the sign-in state of that moment.
        fun next(): Intent {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(splash.isFinishing)
            return shadowOf(splash).nextStartedActivity
        }
        val login = next()
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("https://erp.campus.example/mo/entry", login.getStringExtra("load_login_url"))
        // Storing S1's token is what moves the second splash from LoginActivity to MainActivity.
        signIn(server, "S1")
        val main = next()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        server.stop()
    }

    @Test
    fun everyCommittedResourceIdIsTheOneAaptAssigned() {
        val resources = RuntimeEnvironment.getApplication().resources
        var checked = 0
        for (type in R::class.java.declaredClasses) {
            for (field in type.declaredFields) {
                val id = field.getInt(null)
                assertEquals(type.simpleName, resources.getResourceTypeName(id))
                // Resource names may hold dots, which R field names spell as underscores.
                assertEquals(field.name, resources.getResourceEntryName(id).replace('.', '_'))
                checked++
            }
        }
        assertEquals(536, checked)
    }
}
