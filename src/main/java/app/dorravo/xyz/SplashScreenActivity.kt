/*
 * Shows the splash layout full screen, then after a fixed delay sends the user to one of three
 * screens based on the stored privacy acceptance and the stored user ID. A main-looper handler
 * runs the routing step once, and onDestroy cancels it if the activity goes away first.
 */
package app.dorravo.xyz

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import app.dorravo.xyz.util.networkservice.SessionManager

class SplashScreenActivity : AppCompatActivity() {
    private val SPLASH_DURATION = 3000L
    /**
     * Bound to the main looper so the delayed block runs on the UI thread and can start
     * activities; kept as a field so onDestroy can clear it.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        handler.postDelayed({
            val privacyAccepted = SessionManager().fetchPrivacyData()
            // Only an explicit true counts as accepted; any other result goes to the privacy
            // screen.
            if (privacyAccepted == true) {
                // A null or empty stored user ID means nobody is signed in, so the login screen
                // opens with a start address extra.
                if (SessionManager().getActiveUserID().isNullOrEmpty()) {
                    // This assigns the activity's own intent property, not a new local.
                    intent =
                        Intent(this, LoginActivity::class.java)
                            .putExtra("load_login_url","https://erp.campus.example/mo/entry")
                    startActivity(intent)
                } else {
                    intent = Intent(this, MainActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK empties the task, so back from the main screen
                        // cannot reach earlier screens.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                }
                // Finishing keeps the splash out of the back stack on both signed-in and
                // signed-out paths.
                finish()
            } else {
                val intent = Intent(this, PrivacyScreenActivity::class.java)
                startActivity(intent)
                finish()
            }

        }, SPLASH_DURATION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving during the wait routes nowhere.
        handler.removeCallbacksAndMessages(null)
    }
}
