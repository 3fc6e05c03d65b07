/*
 * Lists notices in a RecyclerView and lets the user open their PDF, link or image, and mark them
 * as viewed. The list is filled in two ways: at once from a JSON copy cached in SessionManager
 * under the active user's id, and later from the view model's noticeListData after two load calls.
 * The adapter gets four callbacks built in onViewCreated. noticeArraylist holds the unfiltered
 * list that the text filter searches and restores. The host activity must implement
 * CurrentFragment, and it is told about this fragment once the view exists.
 */
package app.dorravo.xyz.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.NoticeDataAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentViewNoticeBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.Notice
import app.dorravo.xyz.model.NoticeDataResponse
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.NoticeActivityViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class ViewNoticeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws a NullPointerException
     * outside that span.
     */
    private var _binding: FragmentViewNoticeBinding? = null

    private val binding: FragmentViewNoticeBinding
        get() = _binding!!
    private lateinit var viewModel: NoticeActivityViewModel

    private val TAG = "ViewNoticeFragment"

    private lateinit var apiClient: ApiClient
    private lateinit var sessionManager: SessionManager

    /**
     * Unfiltered notices. The observer and the cache both replace it, filterNoticeData searches
     * it, and the filter puts it back in the adapter when the query is shorter than two
     * characters.
     */
    private var noticeArraylist: ArrayList<Notice> = ArrayList()

    private lateinit var currFragt: CurrentFragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement CurrentFragment.
        currFragt = activity as CurrentFragment

    }

    private lateinit var adapter: NoticeDataAdapter

    companion object {

        fun newInstance() = ViewNoticeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentViewNoticeBinding.inflate(inflater, container, false)

        // Return the root view
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //listener
        currFragt.currentFragmentListener(this)
        apiClient = ApiClient()
        sessionManager = SessionManager()
        val factory = MyViewModelFactory(MainRepository(apiClient.getApiService(requireContext())))
        viewModel = ViewModelProvider(this, factory).get(NoticeActivityViewModel::class.java)
        viewModel.getUserNotification()
        viewModel.getUserSentNotification()



        // adapter is lateinit and is assigned further down in this method. LiveData only delivers
        // once the view lifecycle is started, which happens after onViewCreated returns, so
        // adapter is set by then.
        viewModel.noticeListData.observe(viewLifecycleOwner) { data ->
            adapter.setDataList(data)
            noticeArraylist =data as ArrayList<Notice>
        }
        viewModel.errorMessage.observe(viewLifecycleOwner){message->
            SnackbarUtils.showErrorSnackbar(view, message.toString())
        }
        binding.exRecycle.setOnClickListener {
            hideKeyboard()
        }
        binding.exRecycle.layoutManager = LinearLayoutManager(requireContext())


        // Replaces this fragment with ViewPdfFragment for the notice's pdfAttachmentLink. The
        // second argument is passed empty.
        val onClickPdf: (Notice, Int) -> Unit = { data, position ->

            val viewPdfFragment =
                ViewPdfFragment.newInstance(data.pdfAttachmentLink, "")
            setCurrentFragment(viewPdfFragment)

        }
        val onClickLink: (Notice, Int) -> Unit = { data, position ->
            var url = data.link

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://$url"
                data.link = url
            }
            val webpage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Shown when no installed activity can handle ACTION_VIEW for the URI.
                SnackbarUtils.showErrorSnackbar(view, "No App Available")
            }

        }
        // The mark-viewed request is sent only when the active user's id is known and is not
        // already among the notice's viewers.
        val onClickViewed: (Notice, Int) -> Unit = { data, position ->
            val userId = TokenManagement().activeUser()?.userId

            if (!data.messageViewsList.any { it.viewerId == userId }) {
                if (userId != null) {
                    viewModel.updateMarkMessageView(data.messageId.toString(), userId)
                }
            }
        }
        // A long press opens the notice's image attachment in a popup.
        val onLongClickImage: (Notice, Int) -> Unit = { data, position ->

            Util().showImageViewPopup(
                data.imageAttachmentLink,
                requireContext()
            )
        }
        adapter = NoticeDataAdapter(
            noticeArraylist,
            true,
            onClickPdf,
            onClickLink,
            onClickViewed,
            onLongClickImage
        )
        // Any drag on the list hides the soft keyboard, and so does a click on the list.
        binding.exRecycle.adapter = adapter
        binding.exRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        // Shows the cached response before the network result arrives, with unseen notices first
        // and then seen ones. If notifications, unseen or seen is null, the cast to a non-null
        // ArrayList throws.
        if (sessionManager.getActiveUserID() != null) {

            val cachedNotices =
                sessionManager.fetchAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_NOTICE)
            if (!cachedNotices.isNullOrEmpty()) {
                val gson: Gson = GsonBuilder().serializeNulls().create()
                val noticeDataResponse =
                    gson.fromJson(cachedNotices, NoticeDataResponse::class.java)
                val convertedUnseenNotices: ArrayList<Notice> =
                    noticeDataResponse?.notifications?.unseen as ArrayList<Notice>
                val convertedSeenNotices: ArrayList<Notice> =
                    noticeDataResponse?.notifications?.seen as ArrayList<Notice>
                adapter.setDataList(convertedUnseenNotices + convertedSeenNotices)
                noticeArraylist =(convertedUnseenNotices + convertedSeenNotices) as ArrayList<Notice>
            }
        }

        binding.textviewDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // One character leaves the full list, and two or more filter it. For example, "ma"
            // keeps every notice whose title, message or formatted time contains "ma", ignoring
            // case. The whole list is redrawn with notifyDataSetChanged.
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                if (length >= 2) {
                    // Get the sub-text entered into the EditText
                    val subText = s.toString()
                    // Filter the list of data based on the sub-text
                    val filteredData = filterNoticeData(subText)
                    // Display the filtered data in the RecyclerView
                    adapter.list = (filteredData.toMutableList())
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.list = (noticeArraylist)
                    adapter.notifyDataSetChanged()
                }
            }
        })

    }

    /**
     * Does a case-insensitive substring match on the title, the message, or the timestamp as
     * formatted by showDatetimeInAmPm, and keeps the original order. A null timestamp only skips
     * the third test.
     */
    private fun filterNoticeData(subText: String): List<Notice> {
        // Filter the notice data based on the sub-text
        val filteredData = mutableListOf<Notice>()
        for (notice in noticeArraylist) {
            if (notice.title.lowercase().contains(subText.lowercase())
                || notice.message.lowercase().contains(subText.lowercase())
                || (notice.timestamp?.let {
                    Util().showDatetimeInAmPm(it).toString().lowercase()
                        .contains(subText.lowercase())
                } == true)
            ) {
                filteredData.add(notice)
            }
        }
        return filteredData
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Swaps the fragment in nav_host_fragment_activity_attendance without adding it to the back
     * stack. It returns null and does nothing once the fragment is detached.
     */
    fun setCurrentFragment(currentFragment: Fragment) =
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(
                R.id.nav_host_fragment_activity_attendance,
                currentFragment
            )
            commit()
        }

    /**
     * Hides the keyboard for whichever view has focus in the activity, and does nothing if no view
     * is focused.
     */
    fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireActivity().currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
