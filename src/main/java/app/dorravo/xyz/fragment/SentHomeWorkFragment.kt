/*
 * Shows the homework the active user has sent as a searchable list, with tap to open details and
 * swipe to delete. Stored JSON from SessionManager fills the list right away, and
 * HomeWorkActivityViewModel's LiveData replaces it when the network result arrives. homeworkList
 * holds the full set, and the adapter shows either that set or a search-filtered copy of it. A
 * delete is confirmed in a dialog, which records the row's position in deleteHomeWorkPosition
 * until the homeworkDelete result removes that row.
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
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.HomeWorkDataAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentSentHomeWorkBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.HomeworksInboxResponse.Homework
import app.dorravo.xyz.model.HomeworksInboxResponse.HomeworksSentResponse
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.HomeWorkActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import com.google.gson.GsonBuilder
import java.util.ArrayList

class SentHomeWorkFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, and binding throws a null-pointer
     * error outside that window.
     */
    private var _binding: FragmentSentHomeWorkBinding? = null
    private val binding get() = _binding !!
    /**
     * Set in onAttach by casting the host activity, so any activity hosting this fragment must
     * implement CurrentFragment or attaching throws.
     */
    lateinit var currFragt : CurrentFragment
    private lateinit var sessionManager: SessionManager
    private lateinit var adapter: HomeWorkDataAdapter
    private lateinit var viewModel: HomeWorkActivityViewModel
    private lateinit var apiClient: ApiClient
    private val TAG = "ViewHomeWorkFragment"
    /**
     * The full, unfiltered list that search filters from and falls back to. It is replaced
     * wholesale by the cached data and by each network result.
     */
    private var homeworkList: ArrayList<Homework> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        _binding = FragmentSentHomeWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currFragt = activity as CurrentFragment
    }
    /**
     * A value of -1 means no delete is pending. A confirmed swipe sets it, and the homeworkDelete
     * observer uses it once and then clears it.
     */
    var deleteHomeWorkPosition = -1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currFragt.currentFragmentListener(this)
        apiClient = ApiClient()
        sessionManager = SessionManager()
        // The ViewModel is scoped to this fragment, so its LiveData values outlive view recreation
        // and are replayed to new observers.
        viewModel = ViewModelProvider(this, MyViewModelFactory(MainRepository(apiClient.getApiService(requireContext()))))[HomeWorkActivityViewModel::class.java]
        // The request starts before the observers below exist, and its result reaches the list
        // only through homeworkSentList.
        viewModel.getSentHomeworkForStudent()

        binding.exRecycle.layoutManager = LinearLayoutManager(requireContext())

        // A tap opens the detail screen for that item's homeworkId, and the lambda ignores the
        // second argument.
        adapter = HomeWorkDataAdapter(homeworkList){ homeworkdata, _ ->
            setCurrentFragment(HomeWorkDetailFragment.newInstance(homeworkdata.homeworkId))
        }
        binding.exRecycle.adapter = adapter

        viewModel.homeworkSentList.observe(viewLifecycleOwner){
            adapter.setDataList(it)
            // The cast requires the delivered list to be an ArrayList at run time. Assigning it
            // also resets the search base, so any filter typed earlier is dropped from view until
            // the text changes again.
            homeworkList = it as ArrayList<Homework>
            Log.i(TAG, it.toString())
        }

        viewModel.errorMessage.observe(viewLifecycleOwner){
            SnackbarUtils.showErrorSnackbar(view, it.toString())
        }

        viewModel.homeworkDelete.observe(viewLifecycleOwner){
            SnackbarUtils.showWarningSnackbar(view, it.toString())
            if (deleteHomeWorkPosition >= 0) {
                // The adapter keeps its own copy, so the row goes from both lists; the reset
                // stops a recreated view's replay of this value from removing another row.
                val deleted = adapter.homeDataList[deleteHomeWorkPosition]
                homeworkList.remove(deleted)
                adapter.setDataList(adapter.homeDataList - deleted)
                deleteHomeWorkPosition = -1
            }
        }


        // Starting a drag hides the keyboard opened by the search field, so it does not cover the
        // rows being scrolled.
        binding.exRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })

        // Zero drag directions turns off reordering, and onMove returning false agrees with that.
        // Swipes either left or right lead to the same delete flow.
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT){
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                // The adapter position indexes the rows shown, which a search may have filtered.
                val deleteHomeWork = adapter.homeDataList[position]

                // The swiped row stays displaced until a button is pressed. Only "No" redraws it,
                // while "Yes" leaves the removal to the delete observer.
                AlertDialog.Builder(requireContext())
                    .setTitle("Confirm Deletion")
                    .setMessage("Are you sure you want to delete this homework.?")
                    .setPositiveButton("Yes") { _, _ ->
                        viewModel.deleteHomework(deleteHomeWork.homeworkId)
                        // The delete result carries no position of its own, so this index is the
                        // only link between the server's reply and the row it removes.
                        deleteHomeWorkPosition = position
                        SnackbarUtils.showProgress(view, "Please wait")
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        adapter.notifyItemChanged(position) // Reset swipe if cancelled
                        dialog.dismiss()
                    }
                    .show()
            }

        }

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.exRecycle)

        // The cached response is keyed by the user id followed by APIDATA_HOMEWORK_SENT. When no
        // user is active or nothing is stored, the list stays empty until the network result
        // arrives.
        if(sessionManager.getActiveUserID()!=null){
            val apiDataResult = sessionManager.fetchAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_HOMEWORK_SENT)
            if(!apiDataResult.isNullOrEmpty()) {
                val gsonBuilder = GsonBuilder().serializeNulls().create()
                val homeWorkSentDeserialized = gsonBuilder.fromJson(
                    apiDataResult,
                    HomeworksSentResponse::class.java
                )
                adapter.setDataList(homeWorkSentDeserialized.homeworks)
                // The cached list becomes the search base, just as a network result does in the
                // observer above.
                homeworkList = homeWorkSentDeserialized.homeworks as ArrayList<Homework>
            }
        }

        binding.textviewDate.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Filtering starts at two characters. For example, "ma" filters the list, while
                // "m" or an empty field shows the whole homeworkList again.
                if(s.toString().length >= 2){
                    adapter.setDataList(filterHomeworkData(s.toString()).toMutableList())
                    adapter.notifyDataSetChanged()
                }else{
                    adapter.setDataList(homeworkList)
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    /**
     * An item matches when any checked field contains the query, ignoring case. Null fields never
     * match, and an item matches through receiverProfiles if any one receiver's className contains
     * the query. The formatted timestamp is not lowercased, so it is compared as is against the
     * lowercased query.
     */
    private fun filterHomeworkData(subText: String): List<Homework> {
        return homeworkList.filter { homework ->
            homework.senderId?.lowercase()?.contains(subText.lowercase()) == true
                    || homework.subject?.lowercase()?.contains(subText.lowercase()) == true
                    || homework.description?.lowercase()?.contains(subText.lowercase()) == true
                    || homework.timestamp?.let { Util().formatTimestampToDate(it).toString().contains(subText.lowercase()) } == true
                    || homework.subject?.lowercase()?.contains(subText.lowercase()) == true
                    || homework.receivers?.lowercase()?.contains(subText.lowercase()) == true
                    || homework.receiverProfiles.any { receiver ->
                receiver.className?.lowercase()?.contains(subText.lowercase()) == true
            }
        }
    }

    /**
     * Clearing the binding stops this fragment from holding the destroyed view hierarchy while the
     * fragment itself lives on in the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Replaces whatever fills the activity's host container and adds the change to the back stack,
     * so Back returns to this list. It returns null when the fragment is no longer attached to an
     * activity.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction? {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(R.id.nav_host_fragment_activity_home_work, fragment)
        transaction?.addToBackStack(null)
        transaction?.commit()
        return transaction
    }

    /**
     * Does nothing when no view in the activity has focus, since the keyboard is hidden through
     * the focused view's window token.
     */
    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = requireActivity().currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
