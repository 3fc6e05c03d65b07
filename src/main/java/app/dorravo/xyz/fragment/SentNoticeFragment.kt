/*
 * Shows the notices the active user has sent in a RecyclerView, fed from two sources: a cached
 * JSON response read through SessionManager when the view is created, and the list
 * NoticeActivityViewModel publishes after getUserSentNotification. Either source replaces both the
 * adapter's data and noticeArraylist, the unfiltered master copy that the date text box searches.
 * Typing two or more characters swaps the adapter's list for a filtered copy, and shorter text
 * restores the master list. Row callbacks open a PDF fragment, an external browser or an image
 * popup. onAttach must run before onViewCreated, because the host activity it stores is called
 * there.
 */
package app.dorravo.xyz.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.NoticeDataAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentSentNoticeBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.MessageViews
import app.dorravo.xyz.model.Notice
import app.dorravo.xyz.model.SentNotificationsResponse
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.NoticeActivityViewModel
import com.google.gson.GsonBuilder
import java.util.Locale

class SentNoticeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * NullPointerException.
     */
    private var _binding: FragmentSentNoticeBinding? = null
    private val binding get() = _binding!!
    private val TAG = "ViewNoticeFragment"
    private lateinit var adapter: NoticeDataAdapter
    private lateinit var apiClient: ApiClient
    /**
     * Assigned in onAttach by casting the host activity, so a host that does not implement
     * CurrentFragment fails at attach with ClassCastException.
     */
    private lateinit var currFragt: CurrentFragment
    private lateinit var sessionManager: SessionManager
    /**
     * Master list of the full result set; filtering always reads this, never the adapter's current
     * list, so clearing the search can bring every notice back.
     */
    private var noticeArraylist: ArrayList<Notice> = ArrayList()
    private lateinit var viewModel: NoticeActivityViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currFragt = activity as CurrentFragment
    }

    companion object {
        fun newInstance() = SentNoticeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSentNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports this fragment to the host as the one now on screen.
        currFragt.currentFragmentListener(this)
        apiClient = ApiClient()
        sessionManager = SessionManager()
        // The ViewModel is scoped to this fragment and built through the factory around a
        // repository over the API service.
        viewModel = ViewModelProvider(
            this,
            MyViewModelFactory(MainRepository(apiClient.getApiService(requireContext())))
        )[NoticeActivityViewModel::class.java]
        viewModel.getUserSentNotification()
        // Observed with the view lifecycle owner, so updates stop after onDestroyView; each
        // emission replaces the adapter data and the master list together.
        viewModel.sentNoticeListData.observe(viewLifecycleOwner) {
            adapter.setDataList(it)
            noticeArraylist = it as ArrayList<Notice>
            Log.i(TAG, it.toString())
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            SnackbarUtils.showErrorSnackbar(view, it.toString())
        }
        binding.exRecycle.setOnClickListener {
            hideKeyboard()
        }
        binding.exRecycle.layoutManager = LinearLayoutManager(requireContext())
        val onPdfClick: (Notice, Int) -> Unit = { it, _ ->
            setCurrentFragment(ViewPdfFragment.newInstance(it.pdfAttachmentLink,""))
        }
        val onLinkClick: (Notice, Int) -> Unit = { it, _ ->
            if (!it.link.startsWith("http://") && !it.link.startsWith("https://")) {
                it.link = "http://" + it.link
            }
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.link))
            try {
                // ACTION_VIEW throws ActivityNotFoundException when no installed app can open the
                // URI; the catch turns that into a snackbar.
                startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                SnackbarUtils.showErrorSnackbar(view, "No App Available")
            }
        }
        val showViewerList: (Notice, Int) -> Unit = { it, _ ->
            val activeUser = TokenManagement().activeUser()
            val activeUserId: String? = activeUser?.userId

            // Looks for the active user's entry among the message viewers
            for (mes: MessageViews in it.messageViewsList) {
                if (mes.viewerId.equals(activeUserId)) {
                    break
                }

            }
        }
        val imageClick: (Notice, Int) -> Unit = { it, _ ->
            val util = Util()
            util.showImageViewPopup(it.imageAttachmentLink, requireContext())
        }
        // Built only after all four row callbacks exist, starting from the master list, which is
        // still empty at this point.
        adapter =
            NoticeDataAdapter(
                noticeArraylist,
                false,
                onPdfClick,
                onLinkClick,
                showViewerList,
                imageClick
            )
        binding.exRecycle.adapter = adapter


        // Show the sent notices cached for the active user
        if (sessionManager.getActiveUserID() != null) {
            // The cache key is the active user's id joined to a fixed suffix, so each user reads
            // their own stored response.
            val apiResp: String? =
                sessionManager.fetchAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_NOTICE_SENT)
            if (!apiResp.isNullOrEmpty()) {
                val gson = GsonBuilder().serializeNulls().create()
                val sentResponse: SentNotificationsResponse = gson.fromJson(
                    apiResp, SentNotificationsResponse::class.java
                )
                val noticeList: ArrayList<Notice> = sentResponse.sentNotifications
                // The cached list is shown at once, and a later ViewModel emission overwrites it.
                adapter.setDataList(noticeList)
                noticeArraylist = noticeList
            }
        }

        binding.textviewDate.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // With "a" the full list stays; with "ab" only matching notices are shown.
                    if (s.toString().length >= 2) {
                        adapter.list = (
                            filterNoticeData(
                                s.toString()
                            ).toMutableList()
                        )
                        // The whole list object was replaced, so the adapter must rebind every
                        // row.
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.list = (noticeArraylist)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    /**
     * Keeps, in their original order, notices whose title, message or AM/PM-formatted timestamp
     * contains subText, compared case-insensitively with the root locale. A null timestamp makes
     * the let return null, and null == true is false, so that notice can only match on title or
     * message. Returns an empty list when nothing matches.
     */
    private fun filterNoticeData(subText: String): List<Notice> {
        val filteredList: MutableList<Notice> = emptyList<Notice>().toMutableList()
        for (i in 0 until noticeArraylist.size) {
            if (noticeArraylist[i].title.lowercase(Locale.ROOT)
                    .contains(subText.lowercase(Locale.ROOT))
                || noticeArraylist[i].message.lowercase(Locale.ROOT)
                    .contains(subText.lowercase(Locale.ROOT))
                || noticeArraylist[i].timestamp?.let {
                    Util().showDatetimeInAmPm(it)
                        .toString().lowercase(Locale.ROOT)
                        .contains(subText.lowercase(Locale.ROOT))
                } == true
            ) {
                filteredList.add(noticeArraylist[i])
            }
        }
        return filteredList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held past its lifecycle.
        _binding = null
    }

    /**
     * Replaces whatever fills the host container with fragment, without adding a back stack entry.
     * Returns the already-committed transaction, or null when the fragment has no activity.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction? {
        val transaction =
            activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(R.id.nav_host_fragment_activity_attendance, fragment)
        transaction?.commit()
        return transaction
    }

    fun hideKeyboard() {
        // Hiding the soft keyboard needs a window token, taken here from whichever view has focus.
        val imm = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = requireActivity().currentFocus
        // When nothing has focus, no token exists and the method does nothing.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
