package app.dorravo.xyz

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.dorravo.xyz.databinding.ActivityReportCardWebviewBinding

/**
 * Shows an ERP page (report card, gallery, student profile) in a WebView. A relative path is taken
 * under the ERP's address; the ERP session cookie left by LoginActivity's WebView signs it in.
 */
class ReportCardWebviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReportCardWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportCardWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val page = intent.getStringExtra("reportCardPageUrl") ?: return finish()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(if (page.contains("://")) page else ERP_URL + page)
    }

    companion object {
        const val ERP_URL = "https://erp.portal.example/"
    }
}
