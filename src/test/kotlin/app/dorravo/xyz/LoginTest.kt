/*
 * Drives LoginActivity under Robolectric and checks which address its WebView loads and what
 * happens when pages finish loading. Tests push page-finished events into the WebView's client and
 * answer its last JavaScript call through the shadow. They then read the next started activity and
 * what a fresh SessionManager holds. aTokenAfterSignIn signs in over HTTP to the server from
 * startServer and returns the dashboard's token text, so the stored token can be compared with
 * server.tokenFor.
 */
package app.dorravo.xyz

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.webkit.WebView
import app.dorravo.xyz.model.UserTokens
import app.dorravo.xyz.util.networkservice.SessionManager
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(AndroidHost::class)
class LoginTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts its own server, and
     * tearDown stops it.
     */
    private val server = startServer()
    private val entry = "https://erp.campus.example/mo/entry"

    @After
    fun tearDown() = server.stop()

    /**
     * Passes entry as load_login_url and runs setup, which takes the activity through create,
     * start and resume, so the first page load has already been requested.
     */
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("load_login_url", entry)).setup().get()

    /** The inner HTML of the aToken element on the stand-in ERP's dashboard after signing in there. */
    private fun aTokenAfterSignIn(userId: String, password: String): String {
        val form = URL(server.baseUrl + "mo/login").openConnection() as HttpURLConnection
        // Redirects are off so the reply's Location and Set-Cookie headers stay readable; the
        // dashboard is then fetched by hand.
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use { it.write("accountId=DEMO_ACCOUNT&userId=$userId&password=$password".toByteArray()) }
        val dashboard = URL(form.getHeaderField("Location")).openConnection()
        // Only the name=value part before the first ';' is sent back; if the header has no ';' the
        // whole value is kept.
        dashboard.setRequestProperty("Cookie", form.getHeaderField("Set-Cookie").substringBefore(";"))
        val page = dashboard.getInputStream().bufferedReader().readText()
        // The lazy group stops at the first closing div; !! fails the test when the page has no
        // aToken element.
        return Regex("<div id=\"aToken\">(.*?)</div>").find(page)!!.groupValues[1]
    }

    /** A page finishes loading at url; the page's script answers with innerHTML (as JSON, like a WebView). */
    private fun pageFinished(activity: LoginActivity, url: String, innerHtml: String?) {
        val web = activity.findViewById<WebView>(R.id.webView)!!
        shadowOf(web).webViewClient.onPageFinished(web, url)
        // evaluateJavascript results come back JSON-encoded, so innerHtml abc is delivered as the
        // quoted string "abc". A null skips the answer, for pages where no script is expected.
        if (innerHtml != null) shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(innerHtml))
        // Runs main-looper work that is queued or delayed up to four seconds after the page
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    @Test
    fun theTokenOnTheErpDashboardIsStoredAndMainOpens() {
        val activity = login()
        // The activity appends ?accountId=DEMO_ACCOUNT to the given address before loading it.
        assertEquals("$entry?accountId=DEMO_ACCOUNT", shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        pageFinished(activity, "https://erp.portal.example/student-dashboard", aTokenAfterSignIn("S1", "sharma123"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        val session = SessionManager()
        assertEquals("S1", session.getActiveUserID())
        assertEquals(server.tokenFor("S1"), session.fetchAuthToken())
        // The saved profiles JSON parses as UserTokens holding exactly one entry, for S1.
        assertEquals(listOf("S1"), Gson().fromJson(session.fetchProfiles(), UserTokens::class.java).tokens.map { it.userId })
    }

    @Test
    fun onlyADashboardPageWithATokenSignsIn() {
        val activity = login()
        // A page on the entry address is not a dashboard, so no script may be evaluated at all.
        pageFinished(activity, server.baseUrl + "mo/entry?accountId=DEMO_ACCOUNT", null)
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastEvaluatedJavascript)
        // A dashboard whose element holds a message rather than a token must start nothing and
        // store no user.
        pageFinished(activity, "https://erp.portal.example/dashboard", """{"userId":"T1","message":"Session expired"}""")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(SessionManager().getActiveUserID())
    }

    @Test
    fun withoutALoginAddressTheEntryPageLoads() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("https://erp.portal.example/mo/entry?accountId=DEMO_ACCOUNT", shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }

    @Test
    fun aDashboardThatLoadsTwiceOpensMainOnce() {
        val activity = login()
        val web = activity.findViewById<WebView>(R.id.webView)!!
        // The first load's script is never answered, so only the second, answered finish can sign
        // in.
        shadowOf(web).webViewClient.onPageFinished(web, "https://erp.portal.example/student-dashboard")
        pageFinished(activity, "https://erp.portal.example/student-dashboard", aTokenAfterSignIn("S1", "sharma123"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // nextStartedActivity removes each intent it returns, so null here means MainActivity was
        // started only once.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun offlineTheErrorPageShows() {
        // Clearing the active network before the activity is built makes it load the bundled error
        // page instead of the entry address.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals("file:///android_asset/error.html", shadowOf(login().findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }
}
