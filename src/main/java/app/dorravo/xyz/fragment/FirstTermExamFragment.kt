/*
 * Shows the marks of one class for one exam and subject, and lets the user edit them before
 * sending them back. onCreate reads the arguments written by newInstance, and onViewCreated builds
 * the view model, starts the marks request and observes its results. Edits made in the adapter
 * pass through the callback in setupRecyclerView and are queued in the shared companion list.
 * submitData turns that queue into one UpdateMarksRequest, and onDestroyView empties it.
 */
package app.dorravo.xyz.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.adapter.FirstTermExamAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentFirstTermExamBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.GetMarksResponse.MarksData
import app.dorravo.xyz.model.UpdateMarksRequest
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.ReportCardActivityViewModel

/**
 * newInstance writes these argument keys and onCreate reads them back, so both sides must use the
 * same keys.
 */
private const val EXAM_ID_PARAM = "EXAM_ID"
private const val EXAM_PARAM = "EXAM"
private const val CLASS_PARAM = "CLASS"
private const val SUBJECT_PARAM = "SUBJECT"
private const val SUBJECT_ID_PARAM = "SUBJECT_ID"
private const val GRADE_PARAM = "GRADE"
private const val MAX_MARKS_PARAM = "MAXMARKS"

class FirstTermExamFragment : Fragment() {

    private val TAG = "FirstTermExamFragment"

    private var examId: String? = null
    private var examName: String? = null
    private var className: String? = null
    private var subjectName: String? = null
    private var subjectId: String? = null
    /**
     * Stays null only when the fragment has no arguments; getInt gives 0 for a missing key, so 1
     * marks a grade subject and 0 a marked one.
     */
    private var isGrade: Int? = null
    private var maxMarks: String? = null

    private lateinit var apiClient: ApiClient
    lateinit var currFragt: CurrentFragment
    private var _binding: FragmentFirstTermExamBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ReportCardActivityViewModel

    private lateinit var firstTermExamAdapter : FirstTermExamAdapter

    companion object {
        @JvmStatic
        fun newInstance(
            examId: String,
            examName: String,
            className: String,
            subjectId: String,
            subjectName: String,
            grade: Int,
            maxMarks: String,
        ): FirstTermExamFragment {
            val fragment = FirstTermExamFragment()
            val args = Bundle().apply {
                putString(EXAM_ID_PARAM, examId)
                putString(EXAM_PARAM, examName)
                putString(CLASS_PARAM, className)
                putString(SUBJECT_ID_PARAM, subjectId)
                putString(SUBJECT_PARAM, subjectName)
                putInt(GRADE_PARAM, grade)
                putString(MAX_MARKS_PARAM, maxMarks)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Lives in the companion object, so every instance shares these pending edits. Each entry
         * is keyed by admissionNo, and the list is cleared in onDestroyView.
         */
        var updatedEditMarks = ArrayList<MarksData>()
    }

    /**
     * Rows shown by the adapter; the marks observer refills this same list in place instead of
     * replacing it.
     */
    var marksList = ArrayList<MarksData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            examId = it.getString(EXAM_ID_PARAM)
            examName = it.getString(EXAM_PARAM)
            className = it.getString(CLASS_PARAM)
            subjectName = it.getString(SUBJECT_PARAM)
            isGrade = it.getInt(GRADE_PARAM)
            subjectId = it.getString(SUBJECT_ID_PARAM)
            maxMarks = it.getString(MAX_MARKS_PARAM)
        }

        Log.i(
            TAG,
            "examId-$examId, examName-$examName, className- $className, subjectId- $subjectId, subjectName- $subjectName, isGrade- $isGrade, maxMarks- $maxMarks"
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstTermExamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // CurrentFragment.
        currFragt = activity as CurrentFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Notify listener with the current fragment
        currFragt.currentFragmentListener(this)

        apiClient = ApiClient()

        // Initialize ViewModel with custom factory
        val apiService = apiClient.getApiService(requireContext())
        // Each view creation builds a new ApiClient, repository and factory, while
        // ViewModelProvider keyed on this fragment returns any existing view model.
        val repository = MainRepository(apiService)
        val factory = MyViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory).get(ReportCardActivityViewModel::class.java)


        // The non-null assertions throw if the fragment was created without the arguments from
        // newInstance.
        viewModel.getMarks(className!!, examId!!, subjectId!!)

        if (isGrade != null && isGrade!! == 1) {
            binding.txtSubject.text = subjectName + "(Grade Subject)"
        }

        binding.txtExam.text = examName + " (${className})"

        viewModel.marksList.observe(viewLifecycleOwner) { newMarksList ->
            // Warn when no marks came back
            if (newMarksList == null || newMarksList.isEmpty()) {
                SnackbarUtils.showErrorSnackbar(binding.root,"No Data Available")
            }

            // An empty response still clears the rows, so the list goes blank after the warning.
            marksList.clear()
            marksList.addAll(newMarksList)

            firstTermExamAdapter.notifyDataSetChanged()

            Log.i(TAG, newMarksList.toString())
        }

        viewModel.examMaxMarks.observe(viewLifecycleOwner) {maxMarks ->
            if (maxMarks.isNotEmpty() && isGrade != null && isGrade == 0) {
                firstTermExamAdapter.setMaxMarks(maxMarks.toInt())

                this.maxMarks = maxMarks

                binding.txtSubject.text = subjectName + "(Max Marks: ${this.maxMarks})"

            }

        }

        viewModel.updateMarksMessage.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                SnackbarUtils.showErrorSnackbar(binding.root,it.toString())
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            SnackbarUtils.showErrorSnackbar(binding.root, it)
        }

        // LiveData sends values only once the view lifecycle is started, which is after this call,
        // so firstTermExamAdapter is assigned before any observer reaches it.
        setupRecyclerView()
        Util().showDialogForImportant(requireContext()) { }
    }

    private fun setupRecyclerView() {
        binding.recyclerviewFirstTermExam.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The starting limit comes from the arguments, and a missing or non-numeric maxMarks
        // becomes 0.
        firstTermExamAdapter = FirstTermExamAdapter(marksList, isGrade ?: 0, this.maxMarks?.toIntOrNull() ?: 0) { marksData, editedMarks ->

            // Grades and "-1" are never above the maximum. A refused mark is not queued.
            if((editedMarks.toDoubleOrNull() ?: 0.0) > (this.maxMarks?.toIntOrNull() ?: 0)){
                SnackbarUtils.showWarningSnackbar(binding.root,"obtained marks can not be more than Max marks")
                // Redraws the rows after a refused edit.
                firstTermExamAdapter.notifyDataSetChanged()
                return@FirstTermExamAdapter
            }

            var existingUpdate = false

            // A second edit to the same row overwrites that row's editedMarks instead of adding
            // another entry, so each student is sent at most once. Students without marks yet all
            // have a null marksId, so rows are matched by admissionNo.
            for (student in updatedEditMarks) {
               if(student.admissionNo == marksData.admissionNo){
                   // Copies only editedMarks into the queued entry; its other fields stay as they
                   // were when it was first queued.
                   student.editedMarks = marksData.editedMarks
                   existingUpdate = true
               }
            }

            if(!existingUpdate){
                // Queues the adapter's own row object, not a new one.
                updatedEditMarks.add(marksData)
            }

            Log.i(TAG, "updated-$updatedEditMarks")
        }
        binding.recyclerviewFirstTermExam.adapter = firstTermExamAdapter
    }

    /**
     * Public so the host can trigger the upload; it sends only the queued edits, not marksList.
     */
    fun submitData() {

        Log.i(TAG, marksList.toString())
        Log.i(TAG, "updated---$updatedEditMarks")

        var className: String? = null
        var examId: Int? = null
        var subjectId: Int? = null
        var maxMarks: String? = null

        val marksDataList: ArrayList<UpdateMarksRequest.MarksData> = ArrayList()


        // The class, exam, subject and maximum are overwritten on each pass, so the request header
        // comes from the last queued entry. With an empty queue they stay null and marksData is
        // empty.
        for (data in updatedEditMarks) {
            className = data.className
            examId = data.examId
            subjectId = data.subjectId
            maxMarks = data.maxMarks


            // Each queued row becomes one entry keyed by admissionNo; isGrade is sent as text, so
            // 1 becomes "1" and null becomes "null".
            val marksData = UpdateMarksRequest.MarksData(
                studentUserId = data.admissionNo,
                isGrade = isGrade.toString(),
                marksObtained = data.editedMarks
            )
            marksDataList.add(marksData)

        }

        // Create the main data object
        val mainData = UpdateMarksRequest(
            className = className,
            examId = examId,
            subjectId = subjectId,
            maxMarks = maxMarks,
            marksData = marksDataList
        )

        Log.i(TAG,mainData.toString())


        viewModel.updateMarksData(mainData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Since the list is shared, this also drops edits queued by any other instance, and any
        // edits not yet submitted are lost.
        updatedEditMarks.clear()
    }

}
