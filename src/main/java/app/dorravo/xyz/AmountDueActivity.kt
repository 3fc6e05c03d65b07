package app.dorravo.xyz

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.dorravo.xyz.databinding.ActivityAmountDueBinding
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.util.ProgressDialogUtils

class AmountDueActivity : AppCompatActivity() {
    lateinit var dialog: ProgressDialog
    lateinit var sessionManager: SessionManager
    /**
     * Cannot be cancelled by the user; only onPageFinished or onDestroy dismisses it.
     */
    lateinit var progress : ProgressDialog
    private lateinit var connectivityReceiver: BroadcastReceiver
    private lateinit var binding: ActivityAmountDueBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, because ProgressDialogUtils and the progress dialog below are built with this
        // context.
        context = this@AmountDueActivity
        binding = ActivityAmountDueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = SessionManager()
        dialog = ProgressDialogUtils.create(context!!)

        progress=ProgressDialog(context)
        progress.setTitle("Loading")
        progress.setMessage("Wait while loading...")
        progress.setCanceledOnTouchOutside(false)
        progress.setCancelable(false)

        val webView = binding.webView
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                if (url != null && url.contains("upi://pay")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(request?.url.toString())
                    Log.d("UPI Intent", "Intent URI: ${request?.url}")
                    // The resolve result is only logged. The launch is tried anyway, and the catch
                    // below handles the case where no app can open it.
                    Log.d("UPI Intent", "Can Resolve Activity: ${intent.resolveActivity(packageManager) != null}")

                    // Start the payment app; a toast is shown when none can handle the URI
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, "No application found to open the URL", Toast.LENGTH_SHORT).show()
                    }

                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                 // Runs on every page start, redirects included, and each one is matched by a
                 // dismiss in onPageFinished.
                 progress.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (url == "https://payments.portal.example/onlinepay") {
                }

                 progress.dismiss()
            }
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
            }
        }
        // The saved file name is guessed from the URL, Content-Disposition and MIME type. The
        // toast confirms only that the download was queued, not that it finished.
        binding.webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val request = DownloadManager.Request(Uri.parse(url))
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //Notify client once download is completed!
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype)
            )
            val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
            Toast.makeText(applicationContext, "Downloading File", Toast.LENGTH_LONG).show()
        })

        // Initial load check
        loadPage(true)
        // Register network change receiver
        registerConnectivityReceiver()
        // The page is therefore requested once by the line above and again here, this time with
        // the real connection state.
        checkNetworkConnection()

    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; the receiver must not outlive the activity.
        unregisterReceiver(connectivityReceiver)
        progress.dismiss()
        // The identity check keeps a newer instance's context from being cleared when an older one
        // is destroyed.
        if (context === this) context = null
    }


    /**
     * The V2 URL is loaded whenever stored (non-empty), even offline. Otherwise V1 loads only when
     * connected, and offline shows the bundled error page; connected with no V1 URL loads nothing.
     */
    private fun loadPage(isConnected: Boolean) {
        // For example, with no V2 URL and no connection the bundled error page shows; with no V2
        // URL and a connection, V1 loads if it is stored.
        val urlV2 = sessionManager.fetchOnePayUrlV2()
        if (!urlV2.isNullOrEmpty()) {
            binding.webView.loadUrl(sessionManager.fetchOnePayUrlV2()!!)
        } else {
            if (isConnected) {
                val urlV1 = sessionManager.fetchOnePayUrlV1()
                if (!urlV1.isNullOrEmpty()) binding.webView.loadUrl(urlV1)
            } else {
                binding.webView.loadUrl("file:///android_asset/error.html")
            }
        }

    }

    private fun registerConnectivityReceiver() {
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Every matching broadcast triggers a fresh loadPage, so the page reloads on each
                // connectivity change, not only on reconnect.
                if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    checkNetworkConnection()
                }
            }
        }
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)
    }

    private fun checkNetworkConnection() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A null active network, meaning no network at all, counts as disconnected.
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            loadPage(true)
        } else {
            loadPage(false)
        }
    }


    companion object {
        /**
         * Static and shared by all instances; it holds an activity reference until onDestroy
         * clears it.
         */
        var context: Context? = null
    }
}
