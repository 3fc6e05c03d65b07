/*
 * Shows a class routine for a chosen weekday, with the request built differently by user role.
 * Students pick only a day, and the view model fetches their routine directly. Other roles also
 * get a class dropdown, filled from the view model's classSections, and a request is sent only
 * once both a class and a day are chosen. Each routineDataList emission replaces the RecyclerView
 * rows, while an error clears them and shows a warning. selectedClass and selectedDayName are
 * shared state: both dropdown listeners write them, and getDetailsForTeacher reads them.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dorravo.xyz.adapter.RoutineAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityRoutineBinding
import app.dorravo.xyz.model.RoutineData
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserToken
import app.dorravo.xyz.util.SnackbarUtils.showErrorSnackbar
import app.dorravo.xyz.util.SnackbarUtils.showWarningSnackbar
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.RoutineActivityViewModel

class RoutineActivity : AppCompatActivity() {

    private var _binding: ActivityRoutineBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy nulls _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "RoutineActivity"

    // Store Routine in a local list
    var routineList = ArrayList<RoutineData>()
    /**
     * Set in setupRecyclerView, which runs before any observer is registered, so the observers can
     * always call setList.
     */
    private lateinit var adapter: RoutineAdapter

    /**
     * Rebuilt on every classSections emission, and the class dropdown's click listener reads items
     * from it by position.
     */
    private lateinit var classAdapter: ArrayAdapter<String?>
    /**
     * An empty string means nothing is chosen yet, and getDetailsForTeacher does nothing until
     * both values are non-empty.
     */
    private var selectedClass: String = ""
    private var selectedDayName: String = ""

    private lateinit var apiClient: ApiClient
    lateinit var viewModel: RoutineActivityViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRoutineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarInclude.txtTitle.text = "Routine"
        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }

        apiClient = ApiClient()
        // Get ViewModel instance with MyViewModelFactory
        viewModel = ViewModelProvider(
            this,
            MyViewModelFactory(MainRepository(apiClient.getApiService(this)))
        )[RoutineActivityViewModel::class.java]

        // Role-based UI adjustments
        val activeUser = TokenManagement().activeUser()
        // A null active user counts as non-student here, since null is not equal to "Student", so
        // the class field is shown.
        if (activeUser?.role != "Student") {
            binding.textInputLayoutClass.visibility = View.VISIBLE
        } else {
            binding.textInputLayoutClass.visibility = View.GONE
        }

        setupRecyclerView()

        val currentUser: UserToken? = TokenManagement().activeUser()
        // Only non-students request the class list, so a student never triggers getClassSection.
        if (currentUser?.role == "Student") {
            binding.textInputLayoutClass.visibility = View.GONE
        } else {
            binding.textInputLayoutClass.visibility = View.VISIBLE
            viewModel.getClassSection()  //get class list
        }


        //get week days
        val weekdays = resources.getStringArray(R.array.week_days)
        val arrayAdapter = ArrayAdapter(this, R.layout.dropdown_item, weekdays)
        binding.autoCompleteTextViewSelectDay.setAdapter(arrayAdapter)
        // The day name is stored on every pick, so a later class pick can reuse it on the teacher
        // path.
        binding.autoCompleteTextViewSelectDay.setOnItemClickListener { dropDownList, view, i, id ->
            val selectedDay = arrayAdapter.getItem(i)
            selectedDayName = selectedDay.toString()
            if (TokenManagement().activeUser()?.role == "Student") {
                if (selectedDay != null) {
                    viewModel.getRoutineForStudent(selectedDay)
                }
            } else {
                //for current teacer
                getDetailsForTeacher()
            }
        }
        // Observe ViewModel data
        viewModel.routineDataList.observe(this) { routineList ->
            Log.d(TAG, "----routineDataList: $routineList")

            // An empty result still goes to the adapter so that rows from the previous selection
            // disappear.
            if (routineList.isEmpty()) {
                binding.root.showErrorSnackbar("Data is not available")
            }

            adapter.setList(routineList)
        }


        // Clearing the local list and handing it to the adapter leaves no stale routine on screen
        // after a failed request.
        viewModel.errorMessage.observe(this) { errorMsg ->
            Log.d(TAG, "----routineDataList: $errorMsg")
            routineList.clear()
            adapter.setList(routineList)
            binding.root.showWarningSnackbar(errorMsg.toString())
        }

        viewModel.classSections.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.root.showErrorSnackbar("No Data Available")
            }
            Log.i(TAG, it.toString())
            classAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, it)
            binding.autoCompleteTextViewSelectClass.setAdapter(classAdapter)

        }

        // position indexes the current classAdapter, which matches the list from the latest
        // classSections emission.
        binding.autoCompleteTextViewSelectClass.setOnItemClickListener { adapterView, view, position, id ->
            val className = classAdapter.getItem(position)
            if (className != null) {
                selectedClass = className
                if (TokenManagement().activeUser()?.role != "Student") {
                    //for current teacher
                    getDetailsForTeacher()
                }
            }
        }


    }

    /**
     * Needs both selections. For example, picking "Monday" first returns early here, and a later
     * class pick sends the request with both values.
     */
    private fun getDetailsForTeacher() {
        if (selectedDayName.isEmpty()) {
            return
        }
        if (selectedClass.isEmpty()) {
            return
        }
        Log.i(TAG, "selectedClass $selectedClass ,SelectedDay $selectedDayName")
        viewModel.getRoutineForTeacher(className = selectedClass, dayName = selectedDayName)
    }

    fun setupRecyclerView() {
        binding.exRecycle.layoutManager = LinearLayoutManager(this)
        // The item click callback does nothing. The adapter starts with routineList, which is
        // empty until data arrives.
        adapter = RoutineAdapter(routineList, onItemClick = { docName, docURl ->
        }) // Use local list
        binding.exRecycle.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so views are not held after the activity is destroyed.
        _binding = null
    }

}
