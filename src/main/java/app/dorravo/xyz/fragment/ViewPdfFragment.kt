/*
 * Downloads the PDF on a background thread into one cache file and turns each page into a PNG
 * embedded inline in a single HTML string. The string is then posted to the WebView on the UI
 * thread. onCreate must read the URL argument before onCreateView uses it. Any failure in the
 * fetch or rendering is replaced by a fixed message page.
 */
package app.dorravo.xyz.fragment

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.dorravo.xyz.databinding.FragmentViewPdfBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * newInstance writes both keys, but only ARG_URL is ever read back.
 */
private const val ARG_URL = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shows the PDF at ARG_URL. A WebView cannot render a PDF, so the file is fetched into the cache,
 * its pages are drawn with PdfRenderer and shown as images; Save hands the URL to DownloadManager.
 */
class ViewPdfFragment : Fragment() {
    private var _binding: FragmentViewPdfBinding? = null
    private val binding get() = _binding!!
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString(ARG_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewPdfBinding.inflate(inflater, container, false)
        val link = url.orEmpty()
        val webView = binding.webView
        // Network and rendering work stays off the main thread. The WebView is only touched
        // through post, which runs on its UI thread.
        Thread {
            val html = try {
                // A fixed file name in cacheDir, so each PDF overwrites the previous one.
                val file = File(requireContext().cacheDir, "view.pdf")
                URL(link).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                pagesAsHtml(file)
            } catch (e: Throwable) {
                Log.e("ViewPdfFragment", "PDF not shown: $e")
                "<html><body><p>The PDF could not be shown. Use Save to download it.</p></body></html>"
            }
            webView.post { webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) }
        }.start()
        binding.btnPdfSave.setOnClickListener {
            // Save downloads again from the URL into the public Downloads folder, under a name
            // guessed from the link, and does not reuse the cached file.
            val request = DownloadManager.Request(Uri.parse(link))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(link, null, "application/pdf"))
            (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            Toast.makeText(requireContext(), "Downloading PDF", Toast.LENGTH_SHORT).show()
        }
        return binding.root
    }

    /**
     * Each page is drawn at twice its size, so a 612×792 page becomes a 1224×1584 bitmap, and
     * width:100% scales it back to the view. NO_WRAP keeps line breaks out of the data URI. Every
     * page is held in memory in the one string.
     */
    private fun pagesAsHtml(file: File): String {
        val html = StringBuilder("<html><body style=\"margin:0\">")
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (i in 0 until renderer.pageCount) {
                renderer.openPage(i).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    // PdfRenderer draws onto whatever pixels the bitmap already holds, so it is
                    // filled white first to give pages an opaque background.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    html.append("<img style=\"width:100%\" src=\"data:image/png;base64,")
                        .append(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).append("\"/>")
                }
            }
        }
        return html.append("</body></html>").toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(pdfUrl: String?, param2: String?) = ViewPdfFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, pdfUrl)
                putString(ARG_PARAM2, param2)
            }
        }
    }
}
