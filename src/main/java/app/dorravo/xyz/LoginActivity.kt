/*
 * Shows a web login page in a WebView and, once the page reaches a dashboard address, reads a
 * token element from it, stores it through TokenManagement, and after a fixed delay opens
 * MainActivity if SessionManager reports an active user. onCreate clears saved profiles, sets up
 * the WebView and progress dialog, loads the entry page and registers a connectivity receiver. The
 * receiver reloads the page, or a bundled error page, on each connectivity change. The handler,
 * dialog and receiver are shared by onCreate, the page callbacks and onDestroy, which releases
 * them.
 */
package app.dorravo.xyz

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import app.dorravo.xyz.databinding.ActivityLoginBinding
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserToken
import app.dorravo.xyz.util.networkservice.SessionManager

import com.google.gson.GsonBuilder

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var connectivityReceiver: BroadcastReceiver
    lateinit var progress: ProgressDialog
    /**
     * Login address passed by the launching intent as "load_login_url"; when null, loadPage falls
     * back to the built-in entry address.
     */
    var loadBaseUrl: String? = null
    /**
     * Bound to the main looper, so the delayed start in startMainActivity runs on the UI thread,
     * where the dialog and activities may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        lateinit var sessionManager: SessionManager
        // Holds the latest instance; onDestroy clears it only if it still points to that instance,
        // so a newer one keeps its value.
        var context: Context? = null
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.supportActionBar?.hide()

        loadBaseUrl = intent.getStringExtra("load_login_url")

        sessionManager = SessionManager()
        // Stored profiles are reset to an empty string each time this screen is created.
        sessionManager.saveProfiles("")


        progress = ProgressDialog(context)
        progress.setTitle(getString(R.string.progress_title))
        progress.setMessage(getString(R.string.progress_wait_loading))
        progress.setCanceledOnTouchOutside(false)
        progress.setCancelable(false)


        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36"
        binding.webView.setWebChromeClient(WebChromeClient())
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Only exact string matches trigger, so a dashboard address with a query or
                // trailing slash does not.
                if (url == "https://erp.portal.example/student-dashboard" || url == "https://erp.portal.example/dashboard" ||  url == "https://erp.portal.example/dashboard") {
                    progress.show()
                    // Hand the page's token element over to MyJavaScriptInterface
                    binding.webView.evaluateJavascript("document.getElementById('aToken').innerHTML") { value ->
                        runCatching {
                            // evaluateJavascript hands back a JSON-encoded value, so Gson first
                            // unquotes it into the raw text. A missing element yields "null",
                            // which decodes to null, and processHTML then does nothing.
                            val html = GsonBuilder().create().fromJson(value, String::class.java)
                            MyJavaScriptInterface().processHTML(html)
                        }
                    }
                    // Runs without waiting for the JavaScript callback; the user check happens
                    // 4000 ms later.
                    startMainActivity()

                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {

            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false keeps every navigation inside this WebView.
                return false
            }
        })
        loadPage(true)
        registerConnectivityReceiver()
        // After the first load, the page is requested again according to the real network state.
        checkNetworkConnection()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(connectivityReceiver)
        handler.removeCallbacksAndMessages(null)
        progress.dismiss()
        if (context === this) context = null
    }

    class MyJavaScriptInterface {
        @JavascriptInterface
        fun processHTML(html: String?) {
            html?.let {
                val userToken = GsonBuilder().serializeNulls().create()
                    .fromJson(html, UserToken::class.java)
                // A body such as "{}" parses to a UserToken with no token and is dropped; only a
                // non-empty token is added.
                if (userToken != null) {
                    if (!(userToken.token.isNullOrEmpty())) {
                        TokenManagement().addUser(userToken)
                    }
                }
            }
        }
    }


    private fun loadPage(isConnected: Boolean) {

        if (loadBaseUrl!=null && isConnected) {
            // The account query is appended to the passed address as is.
            binding.webView.loadUrl(loadBaseUrl+"?accountId=DEMO_ACCOUNT")
        } else if (isConnected) {
            binding.webView.loadUrl("https://erp.portal.example/mo/entry?accountId=DEMO_ACCOUNT")
        } else {
            // Offline, a bundled asset page is shown instead of a remote one.
            binding.webView.loadUrl("file:///android_asset/error.html")
        }
    }

    private fun registerConnectivityReceiver() {
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    checkNetworkConnection()
                }
            }
        }

        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, intentFilter)
    }

    private fun checkNetworkConnection() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which counts as offline.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            loadPage(true)
        } else {
            loadPage(false)
        }
    }

    fun startMainActivity(){
        // A dashboard that loads again restarts the wait instead of queuing a second start.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // A new SessionManager reads the active user. If it is null or empty, the login page
            // stays and only the dialog is dismissed.
            val activeUserID: String? = SessionManager().getActiveUserID()
            if (!(activeUserID.isNullOrEmpty())) {
                val intent = Intent(MainApplication.applicationContext(),
                    MainActivity::class.java)
                startActivity(intent)
                // Finishing removes the login screen from the back stack.
                finish()
            }
            progress.dismiss()
        }, 4000)
    }

}
