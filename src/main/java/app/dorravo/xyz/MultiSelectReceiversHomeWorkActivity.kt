/*
 * Lets the user pick homework receivers from a two-column grid, narrow it with a search field, and
 * hand the picks back through a static field on HomeWorkFragment. On create it builds the view
 * model over a repository and requests the receivers list. It then fills the list from a cached
 * JSON response stored under the active user's key. Later live data from the view model replaces
 * that list. Adapter toggles add or remove items in selectedItems, and confirm publishes them and
 * closes.
 */
package app.dorravo.xyz

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.dorravo.xyz.adapter.MultiSelectReceiversAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityMultiSelectReceiversHomeWorkBinding
import app.dorravo.xyz.fragment.HomeWorkFragment
import app.dorravo.xyz.model.ReceiversResponse
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.HomeWorkActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import com.google.gson.GsonBuilder
import java.util.Locale

class MultiSelectReceiversHomeWorkActivity : AppCompatActivity() {
    private lateinit var apiClient: ApiClient
    private lateinit var sessionManager: SessionManager
    lateinit var viewModel: HomeWorkActivityViewModel
    private lateinit var receiversAdapter: MultiSelectReceiversAdapter

    private val TAG = "MultiSelectReceiversActivity"
    /**
     * Refilled in place and never reassigned, so the instance given to the adapter, and restored
     * on short searches, is the one that gets updated.
     */
    private var receiversList = ArrayList<ReceiversResponse.ToList>()
    private val selectedItems = ArrayList<ReceiversResponse.ToList>()
    private var _binding: ActivityMultiSelectReceiversHomeWorkBinding? = null
    private val binding get() = _binding!!

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMultiSelectReceiversHomeWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarInclude.txtTitle.text = "Multi Select Receivers"
        binding.toolbarInclude.backButton.setOnClickListener {
            onBackPressed()
        }

        apiClient=ApiClient()
        sessionManager=SessionManager()
        val viewModelProvider = ViewModelProvider(
            this,
            MyViewModelFactory(MainRepository(apiClient.getApiService(this)))
        )
        viewModel = viewModelProvider[HomeWorkActivityViewModel::class.java]
        viewModel.getHomeWorkReceiversList()
        // Must run before the cached-data block, which calls notifyDataSetChanged on the lateinit
        // adapter and would throw if it were still unset.
        setupRecyclerView()
        if (sessionManager.getActiveUserID() != null) {
            // The cache key is the active user ID with the homework receivers constant appended.
            val jsonData = sessionManager.fetchAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_HOMEWORK_RECEIVERS)
            if (!jsonData.isNullOrEmpty()) {
                val cachedResponse: ReceiversResponse = GsonBuilder().serializeNulls().create().fromJson(jsonData, ReceiversResponse::class.java)
                // A cached response with null receivers leaves the list empty until live data
                // arrives.
                cachedResponse.receivers?.let {
                    receiversList.clear()
                    receiversList.addAll(it.toList)
                    receiversAdapter.notifyDataSetChanged()
                }
            }
        }

        // Each emission replaces the whole list, including anything loaded from cache.
        viewModel.receiversListData.observe(this) { newData ->
            receiversList.clear()
            receiversList.addAll(newData)
            receiversAdapter.notifyDataSetChanged()
            Log.i(TAG, "receiversListData $newData")
        }
        viewModel.errorMessage.observe(this) { msg ->
            SnackbarUtils.showErrorSnackbar(binding.root, msg)
        }

        binding.textviewDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Typing "a" keeps the full list, while "an" filters it. Filtering always runs
                // over the full receiversList, never over the previous result.
                if (s.toString().length >= 2) {
                    receiversAdapter.items = filterNoticeData(s.toString()).toMutableList()
                    receiversAdapter.notifyDataSetChanged()
                } else {
                    // If the search text is shorter than two characters, show the whole list
                    receiversAdapter.items = receiversList
                    receiversAdapter.notifyDataSetChanged()
                }
            }

        })
        binding.buttonConfirm.setOnClickListener {
            Log.i(TAG, "selectedItems$selectedItems")
            // Hands over the list reference itself, not a new list.
            HomeWorkFragment.selectedHomeworkToListItems = selectedItems
            finish()
        }

    }
    // Function to filter the list of items based on the search text
    private fun filterNoticeData(subString : String) : List<ReceiversResponse.ToList>{
        // Keeps items whose name contains the query ignoring case; items with a null name never
        // match, and an empty list results if nothing matches.
        val searchData = ArrayList<ReceiversResponse.ToList>()
        val query = subString.lowercase(Locale.ROOT)
        receiversList.forEach{ item ->
            item.name?.let {
                if (it.lowercase(Locale.ROOT).contains(query)){
                    searchData.add(item)
                }}
        }
        return searchData
    }

    private fun setupRecyclerView() {
        binding.exRecycle.layoutManager = GridLayoutManager(this,2)
        // The callback reads the item's isSelected after the toggle, so selectedItems follows the
        // order in which items were picked.
        receiversAdapter = MultiSelectReceiversAdapter(receiversList) { item ->
            if (item.isSelected) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
        }
        binding.exRecycle.adapter = receiversAdapter
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared result on every resume, so backing out leaves the fragment with an
        // empty selection and only confirm publishes one.
        HomeWorkFragment.selectedHomeworkToListItems = mutableListOf()
    }
    override fun onDestroy() {
        super.onDestroy()
        // After this, any access to binding throws because its getter asserts non-null.
        _binding = null
    }
}
