/*
 * Shows a privacy policy fetched from the server in a WebView and lets the user accept it with a
 * checkbox, after which the user is routed onward. The network is checked at startup and again on
 * every connectivity broadcast: when connected the policy is downloaded, and otherwise a bundled
 * error page and a no-internet dialog are shown. A response with non-empty HTML is rendered and
 * reveals the checkbox. Checking the box saves the choice through SessionManager, opens
 * LoginActivity when there is no active user ID or MainActivity when there is, and finishes this
 * screen.
 */
package app.dorravo.xyz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.dorravo.xyz.model.PrivacyResponse
import app.dorravo.xyz.util.ApiRequestTask
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.Constants
import app.dorravo.xyz.util.networkservice.SessionManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PrivacyScreenActivity : AppCompatActivity() {
    private lateinit var rootView: View
    private lateinit var webView: WebView
    private lateinit var checkBoxPrivacy: CheckBox
    private lateinit var connectivityReceiver: BroadcastReceiver
    val TAG = "PrivacyScreenActivity"
    /**
     * Stays empty until a response carries non-empty policy HTML.
     */
    var htmlContent : String = "";
    companion object {
        /**
         * Set on every onCreate, so it refers to the most recently created instance; cleared when
         * that instance is destroyed.
         */
        var context: Context? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_screen)
        context = this
        // hide status bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        rootView = findViewById(android.R.id.content)
        webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled=true

        checkBoxPrivacy = findViewById(R.id.checkbox_privacy)
        val sessionManager = SessionManager()
        // INVISIBLE keeps the checkbox's layout space while preventing acceptance before any
        // policy has been rendered.
        checkBoxPrivacy.visibility = View.INVISIBLE
        val activity = this
        checkBoxPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
            // save privacy value to session
            sessionManager.savePrivacyData(isChecked)
            if(isChecked){
                val activeUserID = SessionManager().getActiveUserID()
                // Both a null ID and an empty ID send the user to login.
                if(activeUserID.isNullOrEmpty()) {
                    activity.intent = Intent(activity, LoginActivity::class.java);
                    activity.intent.putExtra("load_login_url", "https://erp.campus.example/mo/entry")
                    startActivity(activity.intent)
                }else{
                    activity.intent = Intent(activity, MainActivity::class.java);
                    activity.startActivity(activity.intent)
                }
                // Finishing after either start keeps Back from returning to this screen.
                activity.finish()
            }
        }

        // monitor active network
        registerConnectivityReceiver()
        // check network and download privacy content
        checkNetworkConnection()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so each instance removes its own receiver.
        unregisterReceiver(connectivityReceiver)
        // The identity check keeps an older instance's destruction from clearing the reference to
        // a newer one.
        if (context === this) context = null
    }
    private fun downloadPrivacyContent(){
        val downloadTask = ApiRequestTask(object : ApiRequestTask.ApiRequestListener {
            override fun onApiRequestSuccess(response: String) {
                // handle the API response
                SnackbarUtils.showWarningSnackbar(rootView, "Completed!")
                val gson: Gson = GsonBuilder().serializeNulls().create()
                val result: PrivacyResponse = gson.fromJson(response,PrivacyResponse::class.java)
                // Null or empty HTML leaves the page as it was and the checkbox hidden.
                if(!result.privacyPolicyHtml.isNullOrEmpty()) {
                    htmlContent = result.privacyPolicyHtml!!
                    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)

                    // make visible the accept button
                    checkBoxPrivacy.visibility = View.VISIBLE
                }
            }
            override fun onApiRequestError(error: String) {
                // handle the error
                Log.e(TAG, "Error: " + error)
            }
        })

        // The progress snackbar is shown before the request starts; the success handler later
        // replaces it with its own snackbar.
        SnackbarUtils.showProgress(rootView, "Please wait...")

        // call the request
        downloadTask.execute(Constants.BASE_URL + Constants.PRIVACY_POLICY)
    }

    private fun registerConnectivityReceiver() {
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    // Every connectivity broadcast repeats the check, so each reconnection
                    // downloads the policy again.
                    checkNetworkConnection()
                }
            }
        }

        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)
    }
    private fun checkNetworkConnection() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // activeNetworkInfo is null when there is no default network, which takes the offline
        // branch.
        if (networkInfo != null && networkInfo.isConnected) {
            // The device is connected to the internet
            downloadPrivacyContent()
        } else {
            // The device is not connected to the internet
            webView.loadUrl("file:///android_asset/error.html")

            Util().showDialogForNoInternet(this){
                // Cancel
            }
        }
    }
}
