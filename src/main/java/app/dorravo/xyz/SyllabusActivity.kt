/*
 * Lets the user pick an exam, and for non-Student roles also a class section, then lists the
 * matching syllabus entries. onCreate builds the view model from a repository over the API
 * service, asks it to load exams and, for non-students, class sections, and observes its LiveData
 * to refill the dropdowns and the list. Students fetch a syllabus as soon as an exam is picked.
 * Other roles must pick both an exam and a class in either order, and getDetailsForTeacher waits
 * until both are set. The exam dropdown and the syllabus list each read from a list held in this
 * activity that is cleared and refilled on every update.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.dorravo.xyz.adapter.ExamDropDownAdapter
import app.dorravo.xyz.adapter.SyllabusAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivitySyllabusBinding
import app.dorravo.xyz.model.Exams
import app.dorravo.xyz.model.Syllabus
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.SyllabusActivityViewModel

class SyllabusActivity : AppCompatActivity() {

    lateinit var viewModel: SyllabusActivityViewModel
    private var _binding: ActivitySyllabusBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreate inflates the layout throws.
     */
    private val binding get() = _binding!!
    private val TAG = "SyllabusActivity"

    private lateinit var apiClient: ApiClient
    private val examList = ArrayList<Exams>()
    private lateinit var autoCompleteTextViewSelectExam: AutoCompleteTextView
    private lateinit var examAdapter: ExamDropDownAdapter
    /**
     * An empty string means no exam has been picked yet; getDetailsForTeacher checks for this.
     */
    private var selectedExamId: String = ""
    private var selectedClass: String = ""
    /**
     * Rebuilt on each class-section update; its items are cast to String when one is clicked.
     */
    private lateinit var classAdapter: ArrayAdapter<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySyllabusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarInclude.txtTitle.text = "Syllabus"

        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }

        apiClient = ApiClient()
        val apiService = apiClient.getApiService(this)

        val repository = MainRepository(apiService)

        viewModel = ViewModelProvider(this, MyViewModelFactory(repository)).get(
            SyllabusActivityViewModel::class.java
        )
        viewModel.getAllExams()
        setupRecyclerView()
        // Only non-student users pick a class
        if (TokenManagement().activeUser()?.role == "Student") {
            binding.textInputLayoutClass.visibility = View.GONE
        } else {
            binding.textInputLayoutClass.visibility = View.VISIBLE
            viewModel.getClassSection()
        }
        autoCompleteTextViewSelectExam = binding.autoCompleteTextViewSelectExam

        // Creates the exam adapter over the still-empty examList, so the exam observer can notify
        // it when data arrives.
        setExamsList()

        autoCompleteTextViewSelectExam.setOnItemClickListener { _, _, position, _ ->
            val selectedObject = examAdapter.getItem(position)
            Log.d("SelectedObject", selectedObject?.examId.toString())
            selectedExamId = selectedObject?.examId.toString()
            if (TokenManagement().activeUser()?.role != "Student") {
                getDetailsForTeacher()
            } else {
                viewModel.getSyllabusForStudent(selectedObject?.examId.toString())
            }

        }

        //Set Exam adapter data
        viewModel.examList.observe(this) { it ->
            setExamsList()
            examList.clear()
            examList.addAll(it)
            examAdapter.notifyDataSetChanged()

        }
        //SetSyllabusList
        viewModel.syllabusList.observe(this) {
            // An empty result still shows the snackbar and then replaces the list, so earlier
            // entries disappear.
            if (it.isNullOrEmpty()) {
                SnackbarUtils.showErrorSnackbar(binding.root, "No Data Available")
            }
            // syllabusList is the list the adapter was built with; it is cleared before setList
            // receives the new items.
            syllabusList.clear()
            adapter.setList(it!!)

        }

        //Set Class adapter data
        viewModel.classSections.observe(this) {
            if (it.isNullOrEmpty()) {
                SnackbarUtils.showErrorSnackbar(binding.root, "No Data Available")
            }
            Log.i(TAG, it.toString())
            // Each update builds a new adapter from the emitted items.
            classAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, it)
            binding.autoCompleteTextViewSelectClass.setAdapter(classAdapter)
        }

        viewModel.errorMessage.observe(this) {
            SnackbarUtils.showErrorSnackbar(binding.root, it!!)
            Log.d(TAG, it)
        }

        binding.autoCompleteTextViewSelectClass.setOnItemClickListener { _, _, position, _ ->
            val selectedObject = classAdapter.getItem(position)
            if (selectedObject != null) {
                // For non-students, picking a class may trigger the fetch if an exam was already
                // chosen.
                selectedClass = selectedObject as String

                if (TokenManagement().activeUser()?.role != "Student") {
                    getDetailsForTeacher()
                }
            }
            Toast.makeText(this, "Selected item: $selectedObject", Toast.LENGTH_SHORT).show()
        }


    }

    private fun getDetailsForTeacher() {
        // Both selections are required. For example, if the exam is chosen first, this returns
        // early; picking a class later calls it again, and then the fetch runs.
        if (selectedExamId.isNullOrEmpty()) {
            return
        }
        if (selectedClass.isNullOrEmpty()) {
            return
        }

        Log.i(TAG, "selectedClass $selectedClass ,SelectedExamId $selectedExamId")
        viewModel.getSyllabusForTeacher(selectedClass, selectedExamId)
    }

    private fun setExamsList() {
        examAdapter =
            ExamDropDownAdapter(this, android.R.layout.simple_dropdown_item_1line, examList)
        autoCompleteTextViewSelectExam.setAdapter(examAdapter)
    }

    /**
     * This list is shared with SyllabusAdapter and cleared on each syllabus update.
     */
    var syllabusList = ArrayList<Syllabus>()
    private lateinit var adapter: SyllabusAdapter

    fun setupRecyclerView() {
        binding.exRecycle.layoutManager = LinearLayoutManager(this)
        // The item-click callback is empty, so tapping a row does nothing.
        adapter = SyllabusAdapter(syllabusList) { syllabus, position ->

        }
        binding.exRecycle.adapter = adapter
    }

}
