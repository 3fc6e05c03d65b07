/*
 * Tests PrivacyScreenActivity against a StubServer. The policy page from the server loads into the
 * WebView, and the checkbox then becomes visible. Ticking it stores acceptance and moves to
 * LoginActivity, or to MainActivity for a signed-in user. With no active network, the bundled
 * error page and a no-internet dialog appear, and the checkbox stays invisible.
 */
package app.dorravo.xyz

import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import app.dorravo.xyz.util.networkservice.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidHost::class)
class PrivacyTest {
    /**
     * One server per test instance, stopped in tearDown.
     */
    private val server = startServer()

    @After
    fun tearDown() = server.stop()

    /**
     * setup() runs create, start and resume, so the activity begins loading before a test looks at
     * it.
     */
    private fun privacy() = Robolectric.buildActivity(PrivacyScreenActivity::class.java).setup().get()

    @Test
    fun thePolicyFromTheServerIsShownAndTickingItGoesOnToSignIn() {
        val activity = privacy()
        val checkBox = activity.findViewById<CheckBox>(R.id.checkbox_privacy)!!
        // The test takes the box becoming visible as the sign that the policy page has arrived.
        waitUntil { checkBox.visibility == View.VISIBLE }
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadDataWithBaseURL.data
            .contains("<h1>Greenfield Demo School privacy policy</h1>"))
        checkBox.performClick()
        // Ticking stores the acceptance flag that SessionManager reads back.
        assertEquals(true, SessionManager().fetchPrivacyData())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The login screen gets its page URL in the load_login_url extra.
        assertEquals("https://erp.campus.example/mo/entry", next.getStringExtra("load_login_url"))
        // The privacy screen closes once the next screen has been started.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSignedInUserGoesOnToMain() {
        // Signing in first makes the same tick lead to MainActivity instead of LoginActivity.
        signIn(server, "S1")
        val activity = privacy()
        val checkBox = activity.findViewById<CheckBox>(R.id.checkbox_privacy)!!
        waitUntil { checkBox.visibility == View.VISIBLE }
        checkBox.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineTheErrorPageShowsAndThePolicyCannotBeAccepted() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network is how the shadow reports being offline, and it is set before the
        // activity is built.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = privacy()
        assertEquals("file:///android_asset/error.html", shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("No Internet Available"))
        // INVISIBLE rather than GONE: the box keeps its layout space but is not shown.
        assertEquals(View.INVISIBLE, activity.findViewById<CheckBox>(R.id.checkbox_privacy)!!.visibility)
    }
}
