/*
 * Builds an attendance screen where the user picks a date (and, for admins, a class section),
 * loads that day's attendance, lets each row's presence be toggled, and sends the result.
 * onViewCreated wires the spinner and date picker so that both call updateDateInView, which
 * formats the date and asks the view model for data. The observers refill attendanceList in place.
 * That same list is held by the adapter and later read by submitAttendanceData, which joins
 * present and absent user IDs and submits them. A cached copy of the last sent attendance is also
 * restored from session storage when the view is created.
 */
package app.dorravo.xyz.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.Attendance
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.AttendanceAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentAttendanceBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.AttendanceDataResponse
import app.dorravo.xyz.model.AttendanceDataResponse.StudentAttendance
import app.dorravo.xyz.model.ExtendedAttendance
import app.dorravo.xyz.model.SendAttendance
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserRole
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.AttendanceActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AttendanceFragment : Fragment() {
    private var _binding: FragmentAttendanceBinding? = null
    private lateinit var adapterAttendance: AttendanceAdapter
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; using it outside that
     * window throws on the null backing field.
     */
    private val binding: FragmentAttendanceBinding get() = _binding!!
    private val TAG = "AttendanceFragment"

    lateinit var currFragt: CurrentFragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CurrentFragment; any other host makes this cast throw.
        currFragt = activity as CurrentFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttendanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed view; binding must
        // not be read after this.
        _binding = null
    }

    private lateinit var viewModel: AttendanceActivityViewModel
    private lateinit var apiClient: ApiClient
    private lateinit var sessionManager: SessionManager
    private lateinit var classAdapter: ArrayAdapter<Any>

    var cal: Calendar = Calendar.getInstance()
    /**
     * One shared instance: the adapter receives this exact list, observers and the cache restore
     * clear and refill it, and submit reads presence from it.
     */
    private val attendanceList = ArrayList<StudentAttendance>()
    var textview_date: TextView? = null
    var date_Layout: LinearLayout? = null
    /**
     * Stays empty until updateDateInView runs; submitAttendanceData refuses to send while it is
     * empty.
     */
    var selectedDate: String = ""
    /**
     * Only filled from the spinner, so it stays empty for users whose spinner is hidden.
     */
    var selectedClassSection: String = ""
    lateinit var rootView: View


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currFragt.currentFragmentListener(this)
        rootView = view

        apiClient = ApiClient()
        sessionManager = SessionManager()

        viewModel = ViewModelProvider(
            this,
            MyViewModelFactory(
                MainRepository(
                    apiClient.getApiService(
                        requireContext()
                    )
                )
            )
        )[AttendanceActivityViewModel::class.java]

        textview_date = view.findViewById(R.id.textview_date)
        date_Layout = view.findViewById(R.id.date_layout)

        classAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_activated_1
            )
        binding.spinnerSelectClassGroup.adapter = classAdapter
        binding.spinnerSelectClassGroup.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // The cast assumes every spinner item is a String; each selection refetches
                    // attendance for the current calendar date and this section.
                    selectedClassSection = parent.getItemAtPosition(position) as String
                    updateDateInView()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }

            }

        // Writes the picked date into cal, so the next picker opens on it; monthOfYear is
        // zero-based, so March arrives as 2.
        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                updateDateInView()
            }

        date_Layout?.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                date,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            ).show()
        }

        // Must run before the observers and the cache restore below, since both use the lateinit
        // adapterAttendance.
        setupRecyclerView()


        viewModel.attendanceBasedOnDate.observe(viewLifecycleOwner) {
            attendanceList.clear()
            attendanceList.addAll(it)
            for (myElem in attendanceList) {
                // "Not Recorded" counts as present, so an unrecorded day starts with everyone
                // marked present; any other status starts absent.
                myElem.isPresent = myElem.status == "Present" || myElem.status == "Not Recorded"
            }
            SnackbarUtils.showWarningSnackbar(requireView(),"Received")
            adapterAttendance.setDataList(attendanceList)
        }

        // Replaces all spinner entries with the received section list.
        viewModel.classSections.observe(viewLifecycleOwner) { classSectionsList ->
            classAdapter.clear()
            classAdapter.addAll(classSectionsList)
            classAdapter.notifyDataSetChanged()

        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            SnackbarUtils.showErrorSnackbar(view,errorMessage.toString())
        }

        viewModel.sendAttendance.observe(viewLifecycleOwner){
            // After a send is confirmed, the screen switches to the view-attendance fragment. The
            // host must be an Attendance activity. The message is a toast, since the view's own
            // progress snackbar would replace a snackbar before it shows.
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            (requireActivity() as Attendance).setCurrentFragment((requireActivity() as Attendance).viewAttendanceForTeacher)
        }

        // Admins load class sections first, and fetching then follows spinner selection. Other
        // roles hide the section picker and fetch today's attendance at once.
        if (TokenManagement().activeUser() != null) {
            if (TokenManagement().activeUser()?.role == UserRole.Admin.name) {
                viewModel.getClassSection()
            } else{
                binding.classGroupMaterial.visibility = View.GONE
                updateDateInView()
            }
        }


        // Restore the last sent attendance cached for the active user
        if( sessionManager.getActiveUserID() != null){
            // The key is the active user ID followed by the suffix, so user ID 42 reads
            // "42APIDATA_ATTENDANCE_TEACHER_SENT". This runs after the fetch has only been
            // requested, so a later network response replaces the restored rows.
            val savedAttendanceData = sessionManager.fetchAPIData("${sessionManager.getActiveUserID()}APIDATA_ATTENDANCE_TEACHER_SENT")
            if(!savedAttendanceData.isNullOrEmpty()){
                val gson = GsonBuilder().serializeNulls().create()
                val response = gson.fromJson(savedAttendanceData, AttendanceDataResponse::class.java)
                val data: List<StudentAttendance> = response.attendanceData
                attendanceList.clear()
                attendanceList.addAll(data)
                for (myElem in attendanceList) {
                    // Unlike the network observer, only "Present" counts here, so a cached "Not
                    // Recorded" shows as absent.
                    myElem.isPresent = myElem.status == "Present"
                }
                adapterAttendance.setDataList(attendanceList)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.attendanceRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapterAttendance = AttendanceAdapter(
            attendanceList
        )
        { attendanceData, position ->
            attendanceData.isPresent = attendanceData.isPresent != true
            // Only the change to absent is announced; marking present is silent.
            if(attendanceData.isPresent == false) Toast.makeText(requireContext(),"Marked Absent",Toast.LENGTH_SHORT).show()
            adapterAttendance.notifyItemChanged(position)

            Log.i(TAG, "attendanceData2: ${attendanceList.toString()}")
        }
        binding.attendanceRecyclerView.adapter = adapterAttendance
    }

    private fun updateDateInView() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        // The "dd-MM-yyyy" pattern pads day and month, so day 5 of March prints as "05-03-" plus
        // the four-digit year. The !! throws if the date view was not found.
        textview_date!!.text = sdf.format(cal.time)
        selectedDate = sdf.format(cal.time)

        // The progress snackbar is shown before the request; the sendAttendance observer uses a
        // toast so that this snackbar does not displace its message.
        SnackbarUtils.showProgress(requireView(),"Please wait...")
        if (TokenManagement().activeUser() != null) {
            // Any role other than Teacher sends the selected section with the date; teachers send
            // only the date.
            if (TokenManagement().activeUser()?.role != UserRole.Teacher.name) {
                viewModel.getAttendanceBasedOnDate(sdf.format(cal.time), selectedClassSection)
            } else{
                viewModel.getAttendanceBasedOnDate(sdf.format(cal.time))
            }
        }
    }

    fun submitAttendanceData() {
        // An empty list means nothing has been loaded yet, so nothing is sent.
        if (attendanceList.isEmpty()) {
            Toast.makeText(context, "Select Groups", Toast.LENGTH_SHORT).show()
            return
        }

        if (selectedDate.isEmpty()) {
            Toast.makeText(context, "Select Date", Toast.LENGTH_SHORT).show()
            return
        }

        val attendee = StringBuffer()
        val absentee = StringBuffer()

        // Builds comma-space separated ID lists; with IDs 3 and 7 present and 9 absent this gives
        // "3, 7" and "9". A null isPresent counts as absent.
        for (myElem in attendanceList) {

            if (myElem.isPresent == true) {
                if (attendee.toString() != "") attendee.append(", ")
                attendee.append(myElem.userId)
            } else {
                if (absentee.toString() != "") absentee.append(", ")
                absentee.append(myElem.userId)
            }
        }

        Log.i(TAG, "attendee - $attendee")
        Log.i(TAG, "absentee - $absentee")

        if (TokenManagement().activeUser() != null) {
            // Non-admins send SendAttendance with date and both lists. Admins send
            // ExtendedAttendance, which also carries selectedClassSection. In both cases the
            // sendAttendance observer then switches fragments.
            if (TokenManagement().activeUser()?.role != UserRole.Admin.name) {
                val attendanceData = SendAttendance(
                    date = selectedDate,
                    attendee.toString(),
                    absentee.toString()
                )

                SnackbarUtils.showProgress(rootView,"Please wait...")
                viewModel.submitAttendance(attendanceData)
            } else{
                val attendanceData = ExtendedAttendance(
                    date = selectedDate,
                    attendee.toString(),
                    absentee.toString(),
                    selectedClassSection
                )

                SnackbarUtils.showProgress(rootView,"Please wait...")
                viewModel.submitAttendance(attendanceData)
            }
        }


    }



}
