/*
 * Shows the absentees recorded for one date in a list, using data from a view model. The user
 * picks the date on a custom calendar, and an admin also picks a class section from a spinner.
 * Setup in onViewCreated wires the calendar callbacks, builds the repository and view model, and
 * registers observers. It then either asks for class sections (admin) or loads the day's absentees
 * at once. Date taps and spinner picks update shared state and call getAttendanceData, whose
 * results come back through the absenteeBasedOnDate observer. Month navigation highlights present
 * dates taken from attendMonthlyStatusList, and the edit icon hands the shown date to the host's
 * marking fragment.
 */
package app.dorravo.xyz.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dorravo.xyz.Attendance
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.AttendanceAbsenteeAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentViewAttendanceForTeacherBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.interfaceList.OnDateClickListener
import app.dorravo.xyz.model.AttendMonthlyStatus
import app.dorravo.xyz.model.AttendanceDataResponse
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserRole
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.calendar.CustomCalendarView
import app.dorravo.xyz.util.calendar.MonthNavigationListener
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.AttendanceActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ViewAttendanceForTeacherFragment : Fragment(), MonthNavigationListener, OnDateClickListener {

    /**
     * Set in onAttach by casting the host activity, so attaching to an activity that does not
     * implement CurrentFragment throws ClassCastException.
     */
    private lateinit var currFragt: CurrentFragment

    private val TAG = "ViewAttendanceForTeacherFragment"

    private var _binding: FragmentViewAttendanceForTeacherBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!
    lateinit var calendarView: CustomCalendarView
    private lateinit var apiClient: ApiClient
    private var sessionManager: SessionManager? = null
    /**
     * Source of the present dates highlighted when the month changes; while it is empty,
     * navigation highlights no dates.
     */
    private var attendMonthlyStatusList: List<AttendMonthlyStatus> = emptyList()

    private lateinit var viewModel: AttendanceActivityViewModel
    /**
     * Date whose absentees are requested; it starts as the moment the fragment is created and
     * changes on each calendar tap.
     */
    var currentSelectedDate: Date = Date()

    var totalDaysPresent: Int? = null
    var totalDaysAbsent: Int? = null
    var totalWorkingDays: Int? = null
    /**
     * Section sent with the admin query; it stays empty until the spinner reports a selection.
     */
    var selectedClassSection = ""

    private lateinit var adapterAttendance: AttendanceAbsenteeAdapter
    /**
     * Backing list given to the adapter when it is built in setupRecyclerView.
     */
    private var absentees = ArrayList<AttendanceDataResponse.Absentees>()
    private lateinit var classAdapter: ArrayAdapter<Any>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currFragt = activity as CurrentFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentViewAttendanceForTeacherBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the host activity that this fragment is now the current one.
        currFragt.currentFragmentListener(this)

        // Initialize CalendarView and set listener
        calendarView = binding.calendarView
        // Month arrows call back into onNextMonthClicked and onPreviousMonthClicked, and day taps
        // call onDateClicked, all on this fragment.
        calendarView.monthNavigationListener = this
        calendarView.setOnDateClickListener(this)


        apiClient = ApiClient()
        sessionManager = SessionManager()

        val mainRepository = MainRepository(apiClient.getApiService(requireContext()))
        // The factory injects the repository; scoping the view model to this fragment ties its
        // lifetime to the fragment's.
        viewModel =
            ViewModelProvider(this, MyViewModelFactory(mainRepository))[AttendanceActivityViewModel::class.java]

        classAdapter =
            ArrayAdapter<Any>(requireContext(), android.R.layout.simple_list_item_activated_1)
        binding.spinnerSelectClassGroup.adapter = classAdapter
        binding.spinnerSelectClassGroup.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    selectedView: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Items must be Strings or this cast throws. Admins get their first absentee
                    // load through this callback, since onViewCreated only requests sections for
                    // them.
                    selectedClassSection = parent.getItemAtPosition(position) as String
                    getAttendanceData()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }

        viewModel.absenteeBasedOnDate.observe(viewLifecycleOwner, Observer { attendanceData ->
            absentees.addAll(attendanceData)
            adapterAttendance.setDataList(attendanceData)
            SnackbarUtils.showWarningSnackbar(view, "Received")
            Log.i(TAG,"absenteeBasedOnDate: $attendanceData")
        })

        // Observe classSection updates
        viewModel.classSections.observe(viewLifecycleOwner, Observer {
            // Clears before adding so a new batch of sections replaces the old entries instead of
            // appending to them.
            classAdapter.clear()
            classAdapter.addAll(it)
            classAdapter.notifyDataSetChanged()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            SnackbarUtils.showErrorSnackbar(view, it.toString())
        })


        binding.imageviewEditAttend.setOnClickListener {
            // Marking opens on the date whose absentees are shown.
            (requireActivity() as Attendance).attendanceFragment.cal.time = currentSelectedDate
            // Assumes the host is an Attendance activity; any other host makes this cast throw
            // ClassCastException.
            setCurrentFragment((requireActivity() as Attendance).attendanceFragment)
        }

        setupRecyclerView()

        val activeUser = TokenManagement().activeUser()
        // Admins must choose a section before absentees can be queried; other users query straight
        // away without one.
        if (activeUser?.role == UserRole.Admin.name) {
            viewModel.getClassSection()
        } else {
            getAttendanceData()
        }
    }

    private fun getAttendanceData() {
        // Day-month-year with dashes, formatted in the US locale so the digits do not depend on
        // the device locale.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        SnackbarUtils.showProgress(requireView(), "Please wait...")

        // With no active user, no request is sent, but the progress message is still shown and the
        // date label is still updated.
        if (TokenManagement().activeUser() != null) {
            val activeUser = TokenManagement().activeUser()
            if (activeUser?.role == UserRole.Admin.name) {
                viewModel.getAttendanceBasedOnDate(sdf.format(currentSelectedDate), selectedClassSection)
            } else {
                // Users who are not admins get no section picker.
                binding.classGroupMaterial.visibility = View.GONE
                viewModel.getAttendanceBasedOnDate(sdf.format(currentSelectedDate))
            }
        }
        binding.txtSelectedDate.text = "Absentee(${sdf.format(currentSelectedDate)})"
    }

    private fun setupRecyclerView() {
        binding.exRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false)

        // Set up adapter
        adapterAttendance =
            AttendanceAbsenteeAdapter(absentees) { item, position ->
                Toast.makeText(
                    context,
                    "Clicked: ${item.name}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        binding.exRecyclerView.adapter = adapterAttendance
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding reference to avoid memory leaks
        _binding = null
    }

    /**
     * Both month callbacks recompute the highlighted dates for the month now shown.
     */
    override fun onNextMonthClicked(currentMonth: Calendar) {
        val eventDates = getDataForCurrentMonth(attendMonthlyStatusList, currentMonth)
        calendarView.setSelectedDate(eventDates)
    }

    override fun onPreviousMonthClicked(currentMonth: Calendar) {
        // Handle previous month clicked event here
        val eventDates = getDataForCurrentMonth(attendMonthlyStatusList, currentMonth)
        calendarView.setSelectedDate(eventDates)
    }

    /**
     * Calendar.MONTH is zero-based, which matches the order of DateFormatSymbols.months, so index
     * 0 gives January in the default locale.
     */
    private fun getCurrentMonthName(currentDate: Calendar): String {
        val monthIndex = currentDate.get(Calendar.MONTH)
        val dateFormatSymbols = DateFormatSymbols()
        val months = dateFormatSymbols.months
        return months[monthIndex]
    }

    private fun getDataForCurrentMonth(
        dataList: List<AttendMonthlyStatus>,
        currentDate: Calendar = Calendar.getInstance(),
    ): List<Date> {
        // Present dates come as slash-separated day/month/year strings, unlike the dash format
        // used for requests.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val monthLabelFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

        // Get current month and year
        val currentMonth = currentDate.get(Calendar.MONTH)
        val currentYear = currentDate.get(Calendar.YEAR)

        // Filter data for current month and year
        val currentMonthData = dataList.filter { data ->
            val monthDate = Calendar.getInstance().apply {
                // Labels are parsed as the full month name plus the year in the default locale; a
                // label that does not parse throws ParseException and stops the whole filter.
                time = monthLabelFormat.parse(data.monthLabel)
            }
            val month = monthDate.get(Calendar.MONTH)
            val year = monthDate.get(Calendar.YEAR)
            month == currentMonth && year == currentYear
        }

        // The last matching entry with present dates is used
        var datesPresent: ArrayList<String> = ArrayList()
        // Later matching entries overwrite earlier ones, and entries with null datesPresent are
        // skipped. No match gives an empty list.
        for (data in currentMonthData) {
            data.datesPresent?.let { datesPresent = it }
        }
        return datesPresent.map { dateFormat.parse(it) }
    }

    override fun onDateClicked(date: Date) {
        // Stores the tapped date first, so getAttendanceData queries and labels that date.
        currentSelectedDate = date
        getAttendanceData()
    }

    fun setCurrentFragment(fragment: Fragment): FragmentTransaction? {
        // Replaces the fragment in the activity's nav host container without adding to the back
        // stack. It returns null when the fragment is detached, and the transaction it returns is
        // already committed.
        val transaction: FragmentTransaction? = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.nav_host_fragment_activity_attendance, // Container view ID
            fragment // New fragment to replace current one
        )
        transaction?.commit()
        return transaction
    }
}
