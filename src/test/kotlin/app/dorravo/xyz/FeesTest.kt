package app.dorravo.xyz

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(AndroidHost::class)
class FeesTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Taps the amount-due card on Home as userId and opens the payment screen it starts. */
    private fun openFees(userId: String): AmountDueActivity {
        val main = homeAs(server, userId)
        main.findViewById<View>(R.id.linearLayoutAmountDue)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Fails early if the card starts another screen, before an activity is built from the
        // wrong intent.
        assertEquals(AmountDueActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AmountDueActivity::class.java, intent).setup().get()
    }

    private fun webView(activity: AmountDueActivity) = activity.findViewById<WebView>(R.id.webView)!!

    /** What the WebView does when the user taps the page's "Pay with UPI" link: asks its client. */
    private fun tapUpiLink(activity: AmountDueActivity, pageUrl: String): Boolean {
        val link = Regex("href=\"(upi://[^\"]+)\"").find(URL(pageUrl).readText())!!.groupValues[1].replace("&amp;", "&")
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client's answer: true means the client handled the link itself and the WebView
        // should not load it.
        return shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), request)
    }

    @Test
    fun paymentPageLoadsUpiGoesToAPaymentAppAndDownloadsGoToDownloadManager() {
        val activity = openFees("S1")
        val page = server.baseUrl + "pay/v2?userId=S1"
        assertEquals(page, shadowOf(webView(activity)).lastLoadedUrl)

        assertTrue(tapUpiLink(activity, page))
        val upi = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, upi.action)
        // %40 is the URL-encoded @ of the payee address, and am=2500 matches the 2500 due that
        // Home shows for S1.
        assertTrue(upi.dataString!!.startsWith("upi://pay?pa=greenfield.fees%40upi&") && "am=2500" in upi.dataString!!)

        val receipt = server.baseUrl + "files/receipt-S1.pdf"
        // The listener is called directly; the file name comes from the content-disposition value
        // and must land in the public Download folder.
        shadowOf(webView(activity)).downloadListener.onDownloadStart(receipt, "agent", "attachment; filename=\"receipt-S1.pdf\"", "application/pdf", 100)
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(Uri.parse(receipt), request.uri)
        assertTrue(request.destination.toString(), request.destination.path!!.endsWith("/Download/receipt-S1.pdf"))
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutAV2UrlTheV1PageLoadsOfflineTheErrorPageAndWithoutAPaymentAppTheUserIsTold() {
        val activity = openFees("S3")
        val page = server.baseUrl + "pay/v1?userId=S3"
        assertEquals(page, shadowOf(webView(activity)).lastLoadedUrl)

        // With activity checking on, starting an intent that nothing resolves throws, which drives
        // the client into its no-app branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(tapUpiLink(activity, page))
        assertEquals("No application found to open the URL", ShadowToast.getTextOfLatestToast())

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network reads as offline; an activity built after this loads the bundled
        // error page instead of the remote URL.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(AmountDueActivity::class.java).setup().get()
        assertEquals("file:///android_asset/error.html", shadowOf(webView(offline)).lastLoadedUrl)
    }

    @Test
    fun closingThePaymentScreenWhileAPageLoadsTakesDownItsLoadingDialog() {
        val screen = Robolectric.buildActivity(AmountDueActivity::class.java).setup()
        val web = webView(screen.get())
        // Calling onPageStarted directly opens the loading dialog with no real page load.
        shadowOf(web).webViewClient.onPageStarted(web, server.baseUrl + "pay/v1?userId=S3", null)
        assertTrue(screen.get().progress.isShowing)
        // Closing runs pause, stop and destroy in order; a dialog still showing after destroy
        // would leak its window.
        screen.pause().stop().destroy()
        assertFalse(screen.get().progress.isShowing)
    }
}
