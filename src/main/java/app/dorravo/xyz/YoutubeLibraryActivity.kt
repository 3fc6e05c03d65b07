/*
 * Shows two lists of video links, a horizontal row of short links and a vertical list of regular
 * links, both fed by a view model built over the network repository. On create, cached JSON for
 * the active user fills the regular list first, and observers later replace both lists when the
 * view model's fetches return. Tapping any item opens a dialog whose web view loads the item's
 * embed link and reports a view for that link id. The binding is usable only between onCreate and
 * onDestroy.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.adapter.YoutubeLinkAdapter
import app.dorravo.xyz.adapter.YoutubeSortLinkAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityYoutubeBinding
import app.dorravo.xyz.model.ShortLinks
import app.dorravo.xyz.model.YouTubeDataResponse
import app.dorravo.xyz.model.YoutubeLinks
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.YoutubeViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder

class YoutubeLibraryActivity : AppCompatActivity() {
    private var _binding: ActivityYoutubeBinding? = null
    /**
     * Throws if read before inflate or after onDestroy has cleared the backing field.
     */
    private val binding: ActivityYoutubeBinding get() = _binding!!

    lateinit var viewModel: YoutubeViewModel
    private lateinit var adapterYoutubeShort: YoutubeSortLinkAdapter
    private lateinit var adapter: YoutubeLinkAdapter
    private lateinit var apiClient: ApiClient
    private lateinit var sessionManager: SessionManager

    private val TAG: String = "YoutubeActivity"
    /**
     * Only the starting lists handed to the adapters; later data goes through setList, and these
     * fields are never reassigned.
     */
    private var youTubeSortLinksList: List<ShortLinks> = emptyList()
    private var youTubeLinksList: List<YoutubeLinks> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarInclude.txtTitle.text= "Youtube Library"
        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }

        apiClient = ApiClient()
        sessionManager = SessionManager()

        val apiService = apiClient.getApiService(this)
        val repository = MainRepository(apiService)
        val viewModelFactory = MyViewModelFactory(repository)

        // The provider returns a view model scoped to this activity, built by the factory that
        // holds the repository.
        viewModel = ViewModelProvider(this, viewModelFactory)[YoutubeViewModel::class.java]

        // Both adapters must exist before the cache block below calls adapter.setList, or the
        // lateinit access throws.
        setupYoutubeLinkRecyclerView()
        setupYoutubeSortLinkRecyclerView()
        // Show the cached links of the active user until the network result arrives
        if (sessionManager.getActiveUserID() != null) {
            // The cache key is the user id string with the youtube link constant appended, so each
            // user has a separate entry.
            val youtubeData = sessionManager.fetchAPIData(sessionManager.getActiveUserID().toString()+ SessionManager.APIDATA_YOUTUBE_LINK)
            if (!youtubeData.isNullOrEmpty()) {
                val gson = GsonBuilder()
                    .serializeNulls()
                    .create()
                // The cache is parsed as a full response, but only its regular links are shown;
                // short links wait for the network.
                val responseData = gson.fromJson(youtubeData, YouTubeDataResponse::class.java)
                adapter.setList(responseData.youtubeLinks)
            }
        }

        viewModel.youtubeSortList.observe(this, Observer<List<ShortLinks>> { shortLinks ->
            Log.d(TAG, "----youtubeSortList: " + shortLinks)
            // An empty result still reaches setList below, so the row is cleared as well as the
            // warning being shown.
            if(shortLinks.isEmpty())  SnackbarUtils.showWarningSnackbar(binding.root,"No video has been uploaded yet")
            adapterYoutubeShort.setList(shortLinks)
        })
        viewModel.youTubeDataList.observe(this) { youtubeLinks ->
            Log.d(TAG, "----youtube: " + youtubeLinks)
            if(youtubeLinks.isEmpty())  SnackbarUtils.showWarningSnackbar(binding.root,"No video has been uploaded yet")
            adapter.setList(youtubeLinks)
        }
        viewModel.youtubeViewStatus.observe(this) { }
        viewModel.youtubeShortsViewStatus.observe(this) { }
        viewModel.errorMessage.observe(this) { error ->
            Log.d(TAG, "----youtubeSoList: " + error)
        }

        // Fetches start only after every observer is registered, and their results arrive through
        // the observed LiveData.
        viewModel.getYoutubeSortLink()
        viewModel.getYoutubeLink()

    }

    fun setupYoutubeLinkRecyclerView() {
        binding.exRecycle.layoutManager = LinearLayoutManager(this)

        // Each tap passes the item's embed link and its id as text, tagged with the type that
        // showVideoPopup uses to choose the view call.
        adapter = YoutubeLinkAdapter(youTubeLinksList) { item, position ->
            val videoEmbedLink = item.videoEmbedLink
            showVideoPopup("youtube_view",item.linkId.toString(), videoEmbedLink)
        }

        binding.exRecycle.adapter = adapter
    }
    fun setupYoutubeSortLinkRecyclerView() {
        // Short links scroll sideways in a single row, not in reverse order.
        binding.recyclerShort.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        adapterYoutubeShort = YoutubeSortLinkAdapter(youTubeSortLinksList) { item, position ->
            val videoEmbedLink = item.videoEmbedLink
            showVideoPopup("youtube_sorts_view",item.linkId.toString(), videoEmbedLink)
        }

        binding.recyclerShort.adapter = adapterYoutubeShort
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding stops the activity from keeping its views after destroy.
        _binding = null
    }

    fun showVideoPopup(type: String, linkId: String?, videoEmbedLink: String?) {
        val builder = MaterialAlertDialogBuilder(this)
        val dialog = builder.setView(R.layout.popup_youtube_video).create()
        // The web view is looked up only once the dialog is showing, since its layout comes from
        // setView; safe calls skip setup if the view is absent.
        dialog.setOnShowListener {
            val webView = dialog.findViewById<WebView>(R.id.webView)
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.loadWithOverviewMode = true
            webView?.settings?.useWideViewPort = true
            // A plain WebViewClient keeps page loads inside this web view instead of handing them
            // to another app.
            webView?.webViewClient = WebViewClient()
            webView?.webChromeClient = WebChromeClient()
            if (videoEmbedLink != null) {
                webView?.loadUrl(videoEmbedLink)
            }
        }
        dialog.show()
        // The type string chooses which view count is posted; an unknown type or a null id posts
        // nothing, and the post does not wait for the page to load.
        if(type == "youtube_view"){
            if (linkId != null) {
                viewModel.postYoutubeView(linkId)
            }
        }else if(type == "youtube_sorts_view"){
            if (linkId != null) {
                viewModel.postYoutubeShortsView(linkId)
            }
        }
    }
}
