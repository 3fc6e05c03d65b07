/*
 * Lets the user pick an exam, a class and a subject from dropdowns, then opens
 * FirstTermExamFragment with those choices. onViewCreated builds an ApiClient, a MainRepository
 * and a ReportCardActivityViewModel, and asks for class sections and exams. LiveData observers
 * fill the dropdowns, and item clicks copy the chosen values into the selection fields that the
 * next button checks. Choosing a class fetches that class's subjects and clears any earlier
 * subject choice. The exam and subject adapters are built over the shared examList and
 * subjectList, so each emission refills those lists in place and notifies the adapter.
 */
package app.dorravo.xyz.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.ExamDropDownAdapter
import app.dorravo.xyz.adapter.SubjectDropDownAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentAddMarksBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.Exams
import app.dorravo.xyz.model.SubjectsResponse
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.ReportCardActivityViewModel

class AddMarksFragment : Fragment() {

    private var _binding: FragmentAddMarksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    private val TAG = "AddMarksFragment"
    /**
     * An empty string means nothing has been chosen yet, and the next button rejects empty exam,
     * class and subject ids.
     */
    private var selectedClass: String = ""
    private var selectedExamId: String = ""
    private var selectedExamName: String = ""
    private var selectedSubjectId: String = ""
    private var selectedSubjectName: String = ""
    private var maxMarks: String = ""
    private lateinit var viewModel: ReportCardActivityViewModel
    private lateinit var classAdapter: ArrayAdapter<String>
    private lateinit var apiClient: ApiClient
    private lateinit var autoCompleteTextViewSelectExam: AutoCompleteTextView
    private lateinit var autoCompleteTextViewSelectSubject: AutoCompleteTextView
    private lateinit var subjectAdapter: SubjectDropDownAdapter
    private lateinit var examAdapter: ExamDropDownAdapter
    private val examList = arrayListOf<Exams>()
    private val subjectList = arrayListOf<SubjectsResponse.Subjects>()
    /**
     * Grade flag from the selected subject; it goes back to 0 whenever a new class is chosen.
     */
    private var isGrade: Int = 0
    lateinit var currFragt: CurrentFragment
    /**
     * Copied from the selected exam; any nonzero value blocks navigation.
     */
    private var isLocked: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddMarksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CurrentFragment, or this cast throws ClassCastException
        // during attach.
        currFragt = activity as CurrentFragment

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currFragt.currentFragmentListener(this)
        apiClient = ApiClient()
        val apiService = apiClient.getApiService(requireContext())
        val mainRepository = MainRepository(apiService)

        // The provider is scoped to this fragment, so the same view model survives view
        // recreation, while both fetches below still run on every onViewCreated.
        viewModel = ViewModelProvider(this,MyViewModelFactory(mainRepository))[ReportCardActivityViewModel::class.java]

         viewModel.getClassSection()
        viewModel.getAllExams()


        //click next button
        binding.buttonNext.setOnClickListener {

            // The checks run in this order and stop at the first failure. A locked exam is
            // reported before missing exam, class or subject choices.
            if (isLocked != 0){
                SnackbarUtils.showWarningSnackbar(binding.root,"Selected Exam is locked, Choose another exam")
                return@setOnClickListener
            }
            if (selectedExamId.isEmpty()) {
                SnackbarUtils.showWarningSnackbar(binding.root,"Select Exam")
                return@setOnClickListener
            }
            if (selectedClass.isEmpty()) {
                SnackbarUtils.showWarningSnackbar(binding.root,"Select Class")
                return@setOnClickListener
            }
            if (selectedSubjectId.isEmpty()) {
                SnackbarUtils.showWarningSnackbar(binding.root,"Select Subject")
                return@setOnClickListener
            }


           // The arguments are passed by position, so this order must match the parameter order of
           // newInstance.
           val fragment = FirstTermExamFragment.newInstance(
                selectedExamId,
                selectedExamName,
                selectedClass,
                selectedSubjectId,
                selectedSubjectName,
               isGrade,
               maxMarks
            )
            // Tagged and added to the back stack, so pressing back returns to these dropdowns.
            showFragment(parentFragmentManager,fragment, R.id.nav_host_fragment_activity_report_card, "FirstTermExamFragment", true)

        }


        //class dropdown setup
        viewModel.classSections.observe(viewLifecycleOwner) { result ->

            if(result.isNullOrEmpty()){
                SnackbarUtils.showErrorSnackbar(binding.root,"No Data Available")
            }
            Log.i(TAG,result.toString())
            // classAdapter is first assigned here, and the class click listener below reads it to
            // map a position to a class name.
            classAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_dropdown_item_1line, result)
            binding.autoCompleteTextViewSelectClass.setAdapter(classAdapter)
        }
        //error Message
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            SnackbarUtils.showErrorSnackbar(binding.root,it)
            Log.d(TAG,it)
        }

        //class selection
        binding.autoCompleteTextViewSelectClass.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = classAdapter.getItem(position)
            selectedItem?.let {
                selectedClass = it
                // Requests the subjects for this class; the subjectsList observer refills the
                // subject dropdown when they arrive.
                viewModel.getAllSubjects(selectedClass)
                selectedSubjectId = ""
                selectedSubjectName = ""
                isGrade =0
                // Clears the visible subject text so a subject from the previous class is not
                // shown as selected.
                autoCompleteTextViewSelectSubject.setSelection(0)
                autoCompleteTextViewSelectSubject.text.clear()
                autoCompleteTextViewSelectSubject.hint = "Select Subject"
            }
        }
        //subject list  Adapter
        autoCompleteTextViewSelectSubject = binding.autoCompleteTextViewSelectSubject
        // Must run after autoCompleteTextViewSelectSubject is assigned, because setSubjectList
        // attaches the adapter to that view.
        setSubjectList()
        autoCompleteTextViewSelectSubject.setOnItemClickListener { parent, view, position, id ->
           val selectedObject = subjectAdapter.getItem(position)
            Log.d("selectedSubjectObject",selectedObject?.subjectId.toString())
            selectedSubjectId = selectedObject?.subjectId.toString()
            // A non-null subNameOverride takes priority over subjectName.
            selectedSubjectName = selectedObject?.subNameOverride ?: selectedObject?.subjectName.toString()
            isGrade = selectedObject?.isGrade ?: 0
        }
        //exam list Adapter setup
        autoCompleteTextViewSelectExam = binding.autoCompleteTextViewSelectExam
        setExamsList()
        autoCompleteTextViewSelectExam.setOnItemClickListener { parent, view, position, id ->
            val selectedObject = examAdapter.getItem(position)
            Log.d("selectedExamObject",selectedObject?.examId.toString())
            selectedExamId = selectedObject?.examId.toString()
            selectedExamName = selectedObject?.examNameOverride ?: selectedObject?.examName.toString()
            // isLocked and maxMarks change only when the chosen exam supplies non-null values.
            selectedObject?.isLocked?.let { isLocked = it }
            selectedObject?.maxMarks?.let { maxMarks = it }
        }

        //livedata exam
        viewModel.examList.observe(viewLifecycleOwner){
            // The adapter is rebuilt over the same examList, and the list is then refilled in
            // place. notifyDataSetChanged makes the dropdown show the new exams.
            setExamsList()
            examList.clear()
            examList.addAll(it)
            examAdapter.notifyDataSetChanged()
        }

        //livedata subject
        viewModel.subjectsList.observe(viewLifecycleOwner){

            // The warning does not stop the refill, so an empty result still clears the previous
            // class's subjects from the dropdown.
            if(it.isEmpty()){
                SnackbarUtils.showWarningSnackbar(binding.root,"Subject is not available for selected class, Choose another class")
            }
            setSubjectList()
            subjectList.clear()
            subjectList.addAll(it)
            subjectAdapter.notifyDataSetChanged()
        }

    }

    /**
     * The adapter keeps a reference to examList, which is why the observer refills that list
     * instead of replacing it.
     */
    private fun setExamsList() {
        examAdapter = ExamDropDownAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, examList)
        autoCompleteTextViewSelectExam.setAdapter(examAdapter)
    }

    private fun setSubjectList() {
        subjectAdapter = SubjectDropDownAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, subjectList)
        autoCompleteTextViewSelectSubject.setAdapter(subjectAdapter)
    }

    /**
     * Replaces the report card container without a tag or back-stack entry. Returns the committed
     * transaction, or null when the fragment has no activity.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction? {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.nav_host_fragment_activity_report_card, fragment)
        fragmentTransaction?.commit()
        return fragmentTransaction
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold destroyed views.
        _binding = null
    }

    /**
     * Looks up the tag before replacing. If a fragment with that tag is already registered, it is
     * shown and the passed fragment is ignored. For example, a second tap on next with a different
     * subject shows the existing FirstTermExamFragment, built with the earlier selections.
     */
    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, fragmentTag: String, addToBackStack: Boolean) {
        val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)

        if (existingFragment == null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(containerId, fragment, fragmentTag)
            if (addToBackStack) {
                transaction.addToBackStack(fragmentTag)
            }
            transaction.commit()
        } else {
            fragmentManager.beginTransaction().show(existingFragment).commit()
        }
    }
}
