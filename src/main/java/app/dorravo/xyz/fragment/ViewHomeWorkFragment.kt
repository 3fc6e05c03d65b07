/*
 * Shows the signed-in student's homework inbox in a list, with cached data first and then live
 * data from the view model, and a search field that narrows the list. The host activity is cast to
 * CurrentFragment in onAttach, and onViewCreated then builds the view model from ApiClient,
 * MainRepository and the factory, requests homework, and wires the adapter, the observers, the
 * cache and the text watcher. homeworkList is the shared unfiltered list: the observer and the
 * cache replace it, and the filter and the short-query reset read it. Views are reached through
 * binding only between onCreateView and onDestroyView.
 */
package app.dorravo.xyz.fragment

import android.content.Context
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.HomeWorkDataAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentViewHomeWorkBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.HomeworksInboxResponse
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.HomeWorkActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import com.google.gson.GsonBuilder

class ViewHomeWorkFragment : Fragment() {
    private var _binding: FragmentViewHomeWorkBinding? = null
    private val TAG = "ViewHomeWorkFragment"
    private lateinit var viewModel: HomeWorkActivityViewModel
    /**
     * Set in onAttach by casting the host activity, so the host must implement CurrentFragment or
     * the cast throws.
     */
    lateinit var currFragt: CurrentFragment
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var apiClient: ApiClient

    private lateinit var sessionManager: SessionManager
    private lateinit var adapter: HomeWorkDataAdapter
    /**
     * Full unfiltered inbox, kept apart from what the adapter shows so that clearing a search can
     * restore every item.
     */
    private var homeworkList = ArrayList<HomeworksInboxResponse.Homework>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewHomeWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currFragt = activity as CurrentFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports this fragment to the host before any other setup in this method.
        currFragt.currentFragmentListener(this)
        apiClient = ApiClient()
        sessionManager = SessionManager()
        // The view model is scoped to this fragment, and its factory is given a repository backed
        // by the API service for the current context.
        viewModel = ViewModelProvider(
            this, MyViewModelFactory(
                MainRepository(
                    apiClient.getApiService(
                        requireContext()
                    )
                )
            )
        )[HomeWorkActivityViewModel::class.java]

        // The request is sent before the observers are attached, but LiveData hands its latest
        // value to an observer once it becomes active, so a quick reply still reaches the list.
        viewModel.getHomeworkForStudent()

        binding.exRecycle.layoutManager = LinearLayoutManager(requireContext())
        // Starts from the empty homeworkList. A click opens the detail screen, then marks the
        // homework as viewed only if the active user's id is not already among its homeworkViews;
        // with no active user, nothing is sent.
        adapter = HomeWorkDataAdapter(homeworkList, listener = { homeworkdata, action ->
            setCurrentFragment(HomeWorkDetailFragment.newInstance(homeworkdata.homeworkId))
            val tokenManagement = TokenManagement()
            val activeUser = tokenManagement.activeUser()
            val userId = activeUser?.userId
            val alreadyViewed = homeworkdata.homeworkViews.any { it.viewerId == userId }

            if (!alreadyViewed) userId?.let {
                viewModel.updateMarkViewHomework(
                    homeworkdata.homeworkId.toString(),
                    it
                )
            }

        })

        binding.exRecycle.adapter = adapter

        // Each emission replaces both the adapter data and homeworkList, so later searches filter
        // the newest server list; the emitted list must be an ArrayList for the cast to hold.
        viewModel.homeworkInboxList.observe(viewLifecycleOwner, Observer { it ->
            adapter.setDataList(it)
            homeworkList = it as ArrayList<HomeworksInboxResponse.Homework>
            SnackbarUtils.showWarningSnackbar(view, "Completed")
            Log.i(TAG, it.toString())
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { it ->
            SnackbarUtils.showErrorSnackbar(view, it.toString())
        })


        // Only the start of a drag hides the keyboard; settling and idle states are ignored.
        binding.exRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // When the user drags the RecyclerView, hide the keyboard
                        hideKeyboard()
                    }
                }
            }
        })

        // The cache key is the user id text followed by the inbox constant, and the stored value
        // is inbox JSON.
        if (sessionManager.getActiveUserID() != null) {

            // Show the cached inbox data if there is any, otherwise a progress message
            val cachedInbox = sessionManager.fetchAPIData(sessionManager.getActiveUserID().toString() + SessionManager.APIDATA_HOMEWORK_INBOX)
            if (!cachedInbox.isNullOrEmpty()) {
                val gson = GsonBuilder().serializeNulls().create()
                val response = gson.fromJson(
                    cachedInbox, HomeworksInboxResponse::class.java
                )
                val unseen = response.homeworks?.unseen as ArrayList<HomeworksInboxResponse.Homework>
                val seen = response.homeworks?.seen as ArrayList<HomeworksInboxResponse.Homework>
                // Unseen items come before seen ones: unseen [A] and seen [B, C] show as A, B, C.
                adapter.setDataList(unseen + seen)
                homeworkList = (unseen + seen) as ArrayList<HomeworksInboxResponse.Homework>
            } else {
                // With no cache, a progress message covers the wait until the observer delivers
                // data.
                SnackbarUtils.showProgress(requireView(), "Please wait...")
            }


        }


        binding.textviewDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Queries of fewer than two characters show the whole list: typing "m" keeps every
            // item, while "ma" filters.
            override fun afterTextChanged(editable: Editable?) {
                val subText = editable.toString()
                if (subText.length >= 2) {
                    val filteredHomeworks = filterHomeworkData(subText)
                    adapter.setDataList(filteredHomeworks.toMutableList())
                    adapter.notifyDataSetChanged() // Notify the adapter that the data has changed
                } else {
                    // If the search query is shorter than two characters, display the initial list
                    adapter.setDataList(homeworkList)
                    adapter.notifyDataSetChanged() // Notify the adapter that the data has changed
                }
            }
        })
    }


    /**
     * The query is lowercased once and each text field is lowercased before the contains check, so
     * "Math" matches the subject "Mathematics"; null fields never match. An item is kept if any
     * one field or any receiver's class name matches.
     */
    private fun filterHomeworkData(subText: String): List<HomeworksInboxResponse.Homework> {
        val lowercaseSubText = subText.lowercase()
        fun String?.containsIgnoreCase(): Boolean {
            return this != null && this.lowercase().contains(lowercaseSubText)
        }

        return homeworkList.filter { homework ->
            homework.senderId.containsIgnoreCase() ||
                    homework.subject.containsIgnoreCase() ||
                    homework.description.containsIgnoreCase() ||
                    homework.timestamp?.let {
                        // The formatted date text is compared as it is, against the lowercased
                        // query, so digit queries such as "12" can match a date.
                        Util().formatTimestampToDate(it).toString().contains(lowercaseSubText)
                    } == true ||
                    homework.receivers.containsIgnoreCase() ||
                    homework.receiverProfiles.any { receiver ->
                        receiver.className.containsIgnoreCase()
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view, and any use of binding after this
        // point throws.
        _binding = null
    }


    /**
     * Replaces the content of the nav host container and adds the change to the back stack, so
     * Back returns to this list; the result is null when the fragment has no activity.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction? {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(R.id.nav_host_fragment_activity_home_work, fragment)
        transaction?.addToBackStack(null)
        transaction?.commit()
        return transaction
    }

    /**
     * Hides the keyboard through whichever view holds focus and does nothing if none does;
     * requireActivity throws if the fragment is detached.
     */
    fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = requireActivity().currentFocus
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
