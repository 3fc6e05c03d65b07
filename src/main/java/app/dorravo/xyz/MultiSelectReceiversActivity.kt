/*
 * Shows a two-column grid of notice receivers that the user can tick, filter by name and confirm.
 * On creation it builds the API service, repository and view model and asks the view model to load
 * receivers. The grid is filled first from the active user's cached JSON and later from the view
 * model's LiveData, and both write into the same receiversList that the adapter holds. Each tick
 * updates selectedItems through the adapter callback. Confirm hands that list to the view model
 * and to SendNoticeFragment, then closes the screen.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.dorravo.xyz.adapter.MultiSelectReceiversAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityMultiSelectReceiversBinding
import app.dorravo.xyz.fragment.SendNoticeFragment
import app.dorravo.xyz.model.ReceiversResponse
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.NoticeActivityViewModel
import com.google.gson.GsonBuilder

class MultiSelectReceiversActivity : AppCompatActivity() {
    lateinit var viewModel: NoticeActivityViewModel
    private lateinit var receiversAdapter: MultiSelectReceiversAdapter
    private lateinit var apiClient: ApiClient
    private lateinit var sessionManager: SessionManager
    private val TAG = "MultiSelectReceiversActivity"
    /**
     * Backing list given to the adapter. It is cleared and refilled in place, so the adapter sees
     * new data without being rebuilt.
     */
    private val receiversList = ArrayList<ReceiversResponse.ToList>()
    /**
     * Filled only by the adapter's tick callback, in the order items were ticked.
     */
    private val selectedItems = ArrayList<ReceiversResponse.ToList>()

    private var _binding: ActivityMultiSelectReceiversBinding? = null

    // This property is only valid between onCreate and onDestroy
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMultiSelectReceiversBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarInclude.txtTitle.text = "Multi Select Receivers"
        binding.toolbarInclude.backButton.setOnClickListener {
            onBackPressed()
        }

        // Initialize ApiClient
        apiClient = ApiClient()


        sessionManager = SessionManager()


        // Initialize ApiService
        val apiService = apiClient.getApiService(this)

        // Initialize Repository
        val mainRepository = MainRepository(apiService)

        // Initialize ViewModelFactory
        val mainViewModelFactory: ViewModelProvider.Factory =
            MyViewModelFactory(mainRepository)

        viewModel =
            ViewModelProvider(
                this,
                mainViewModelFactory
            ).get(NoticeActivityViewModel::class.java)

        // The load is requested before the observer below is registered; LiveData hands its latest
        // value to an observer when it becomes active.
        viewModel.getReceiversList()

        // Must run before the cache block, which calls notifyDataSetChanged on the lateinit
        // receiversAdapter.
        setupRecyclerView()

        // If there is an active user, load the cached receivers data and show it in the RecyclerView
        if (sessionManager.getActiveUserID() != null) {
            // The cache key is the user ID followed by the receivers constant.
            val noticeAPIData =
                sessionManager.fetchAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_NOTICE_RECEIVERS)
            if (!noticeAPIData.isNullOrEmpty()) {
                val gson = GsonBuilder().serializeNulls().create()
                val response = gson.fromJson(
                    noticeAPIData,
                    ReceiversResponse::class.java
                )
                val receiversData = response.receivers
                // If the cached response has no receivers, the list is left untouched.
                if (receiversData != null) {
                    receiversList.clear()
                    receiversList.addAll(receiversData.toList)
                    receiversAdapter.notifyDataSetChanged()
                }
            }
        }

        // Observe the LiveData
        viewModel.receiversListData.observe(this) { receivers ->
            receiversList.clear()
            // Network data replaces whatever the cache put in the list.
            receiversList.addAll(receivers)
            receiversAdapter.notifyDataSetChanged()
            Log.i(TAG, "receiversListData $receivers")
        }

        viewModel.errorMessage.observe(this) { errorMessage ->
            SnackbarUtils.showErrorSnackbar(binding.root, errorMessage)
        }

        binding.textviewDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Typing "ab" filters the list; "a" or an empty field shows the full list.
                if (s.toString().length >= 2) {
                    // If the query has 2 or more characters, filter data
                    val filteredList = filterNoticeData(s.toString()).toMutableList()
                    // While a filter is active, the adapter shows this copy, so LiveData refills
                    // of receiversList appear only once the query drops below two characters.
                    receiversAdapter.items = filteredList
                    receiversAdapter.notifyDataSetChanged()
                } else {
                    // If the query has less than 2 characters, show all data
                    receiversAdapter.items = receiversList
                    receiversAdapter.notifyDataSetChanged()
                }
            }
        })

        binding.buttonConfirm.setOnClickListener {
            Log.i(TAG, "selectedItems$selectedItems")
            // The same list object is passed to all three places, so they share one instance and
            // later changes to it show up everywhere.
            viewModel.setReceiversToList(selectedItems)
            viewModel.selectedItems = selectedItems
            SendNoticeFragment.selectedToListItems = selectedItems
            finish()
        }


    }

    private fun filterNoticeData(query: String): List<ReceiversResponse.ToList> {
        val filteredList = ArrayList<ReceiversResponse.ToList>()
        for (item in receiversList) {

            // Case-insensitive substring match, so "AN" matches "Dan"; items with a null name
            // never match. The scan always runs over the full receiversList, so deleting
            // characters widens the result.
            if (item.name?.lowercase()?.contains(query.lowercase()) == true
            ) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    private fun setupRecyclerView() {
        binding.exRecycle.layoutManager = GridLayoutManager(this, 2)
        receiversAdapter = MultiSelectReceiversAdapter(
            receiversList
        ) { selectedItem ->
            if (selectedItem.isSelected) {
                selectedItems.add(selectedItem)
            } else {
                // Removes the first element equal to the unticked item.
                selectedItems.remove(selectedItem)
            }
        }
        binding.exRecycle.adapter = receiversAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reset the selected receivers in SendNoticeFragment on page entry
        SendNoticeFragment.selectedToListItems = mutableListOf<ReceiversResponse.ToList>()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the binding getter throws.
        _binding = null
    }
}
