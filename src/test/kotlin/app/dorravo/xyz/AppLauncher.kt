/*
 * Walks the app screen by screen, starting from the single launcher activity. Each screen is built
 * and set up, given time to load, and its visible texts are printed. The activity it starts
 * becomes the next screen, and the loop ends when a screen starts none.
 */
package app.dorravo.xyz

import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (see README): starts the stand-in servers, launches the manifest's LAUNCHER
 * activity under Robolectric and prints each screen it shows. Not part of the test run.
 */
@RunWith(AndroidHost::class)
class AppLauncher {
    @Test
    fun launch() {
        val server = startServer()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails unless exactly one activity in the package answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        var intent: Intent? = launch.setClassName(app, info.name)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("Screen shown: ${cls.simpleName}")
            // Runs main-thread tasks posted up to 4 s ahead. The real 1 s sleep then lets
            // background work finish, and the final idle runs what that work posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idle()
            println("  its text: " + shownTexts(activity).filter { it.isNotBlank() })
            intent = shadowOf(activity).nextStartedActivity
        }
        server.stop()
    }
}
