/*
 * Shows an exam timetable screen whose flow depends on the active user's role. Exams are always
 * fetched. Users whose role is not "Student" also get a class dropdown, and their timetable is
 * requested only once both an exam and a class are chosen. Students get their timetable from the
 * exam choice alone. ViewModel LiveData observers refill the dropdowns and the RecyclerView, while
 * selectedExamId and selectedClass carry choices between the two dropdown listeners and
 * getDetailsForTeacher.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.dorravo.xyz.adapter.ExamDropDownAdapter
import app.dorravo.xyz.adapter.TimeTableAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityTimeTableBinding
import app.dorravo.xyz.model.Exams
import app.dorravo.xyz.model.Timetable
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.SyllabusActivityViewModel

class TimeTableActivity : AppCompatActivity() {

    private var _binding : ActivityTimeTableBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: TimeTableAdapter
    private val TAG = "TimeTableActivity"
    private lateinit var apiClient: ApiClient
    lateinit var viewModel: SyllabusActivityViewModel
    private lateinit var classAdapter: ArrayAdapter<String>
    private lateinit var examAdapter: ExamDropDownAdapter
    private lateinit var autoCompleteTextViewSelectExam: AutoCompleteTextView
    private val examList = ArrayList<Exams>()
    /**
     * Empty means no exam picked yet, which makes getDetailsForTeacher return without a request.
     */
    private var selectedExamId : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTimeTableBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.toolbarInclude.txtTitle.text = "Time Table"

        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }

        apiClient = ApiClient()
        val apiService = apiClient.getApiService(this)
        val repository = MainRepository(apiService)
        val factory = MyViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory).get(SyllabusActivityViewModel::class.java)

        // Fired before the observers are attached; LiveData hands the latest value to an observer
        // when it attaches, so a quick result is still delivered.
        viewModel.getAllExams()

        setupRecyclerView()
        val user = TokenManagement().activeUser()
        // A null active user also takes this branch, since null is not equal to "Student".
        if(user?.role != "Student") {
            binding.textInputLayoutClass.visibility = View.VISIBLE
            viewModel.getClassSection()
        }else {
            binding.textInputLayoutClass.visibility = View.GONE
        }


        // Must be assigned before setExamsList, which sets the adapter on this view.
        autoCompleteTextViewSelectExam = binding.autoCompleteTextViewSelectExam
        setExamsList()


        autoCompleteTextViewSelectExam.setOnItemClickListener { parent, view, position, id ->
            val selectedObject = examAdapter.getItem(position)
            Log.d("SelectedObject", selectedObject?.examId.toString())
            selectedExamId = selectedObject?.examId.toString()
            val currentUser = TokenManagement().activeUser()
            if(currentUser?.role != "Student") {
                // Requests nothing until a class has also been picked; the class listener covers
                // the other order.
                getDetailsForTeacher()

            } else {
                viewModel.getTimeTableForStudent(selectedObject?.examId.toString())
            }
        }

        // Each emission rebuilds the adapter over the same examList, then refills that list and
        // notifies the adapter.
        viewModel.examList.observe(this) {
            setExamsList()
            examList.clear()
            examList.addAll(it)
            examAdapter.notifyDataSetChanged()
        }

        viewModel.timetableList.observe(this) {
            // An empty or null result shows the snackbar but is still passed to setList.
            if(it.isNullOrEmpty())
                SnackbarUtils.showErrorSnackbar(binding.root, "No Data Available")
            timeTableList.clear()
            adapter.setList(it)
        }

        viewModel.classSections.observe(this) {
            if(it.isNullOrEmpty())
                SnackbarUtils.showErrorSnackbar(binding.root, "No Data Available")
            Log.i(TAG, it.toString())
            // The class adapter is recreated on every emission, so the dropdown always reflects
            // the latest sections.
            classAdapter = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, it)
            binding.autoCompleteTextViewSelectClass.setAdapter(classAdapter)
        }

        viewModel.errorMessage.observe(this, Observer { error ->
            SnackbarUtils.showErrorSnackbar(binding.root, error)
            Log.d(TAG, error)
        })

        // Whichever dropdown is chosen second triggers the teacher request, because both listeners
        // call getDetailsForTeacher.
        binding.autoCompleteTextViewSelectClass.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = classAdapter.getItem(position)
            selectedItem?.let {
                selectedClass = it
                val currentUser = TokenManagement().activeUser()
                if(currentUser?.role != "Student") {
                    getDetailsForTeacher()
                }
            }

            Toast.makeText(this, "Selected item: $selectedItem", Toast.LENGTH_SHORT).show()
        }




    }
    private var selectedClass : String = ""
    /**
     * Sends a request only when both selections are non-empty. For example, exam "5" with class ""
     * returns early, and adding class "8A" later sends ("8A", "5").
     */
    private fun getDetailsForTeacher() {
        if(selectedExamId.isNullOrEmpty())
            return

        if(selectedClass.isNullOrEmpty())
            return
        Log.i(TAG, "selectedClass $selectedClass ,SelectedExamId $selectedExamId")
        viewModel.getTimeTableForTeacher(selectedClass, selectedExamId);
    }
    var timeTableList: ArrayList<Timetable> = ArrayList()

    /**
     * Each new adapter wraps the shared examList, so later changes to that list show up after
     * notifyDataSetChanged.
     */
    private fun setExamsList() {
        examAdapter =
            ExamDropDownAdapter(this, android.R.layout.simple_dropdown_item_1line, examList)
        autoCompleteTextViewSelectExam.setAdapter(examAdapter)
    }


    fun setupRecyclerView() {
        binding.exRecycle.layoutManager = LinearLayoutManager(this)
        // Backed by timeTableList; the item callback does nothing.
        adapter = TimeTableAdapter (timeTableList) { time,eventType ->

        }
        binding.exRecycle.adapter = adapter
    }
}
