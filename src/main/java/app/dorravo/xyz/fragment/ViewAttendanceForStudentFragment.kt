/*
 * Shows a student's attendance as three totals, a bar chart of days present per month, and the
 * present dates marked on a month calendar. onViewCreated builds the view model, requests the
 * attendance and observes attendanceStatus. Each emission stores the monthly list, fills the
 * totals, redraws the chart and marks the present dates for today's month. The fragment is also
 * the calendar's month navigation listener, so next and previous taps reuse the stored list to
 * mark the month then shown. View model errors appear as a snackbar.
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
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentViewAttendanceForStudentBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.AttendMonthlyStatus
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.calendar.CustomCalendarView
import app.dorravo.xyz.util.calendar.MonthNavigationListener
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.AttendanceActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ViewAttendanceForStudentFragment : Fragment(), MonthNavigationListener {


    private var _binding: FragmentViewAttendanceForStudentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: AttendanceActivityViewModel
    private lateinit var apiClient: ApiClient
    private val TAG: String = "ViewAttendanceForStudentFragment"
    private lateinit var sessionManager: SessionManager
    var totalDaysPresent: Int? = null
    var totalDaysAbsent: Int? = null
    var totalWorkingDays: Int? = null
    private lateinit var currFragt: CurrentFragment
    /**
     * Starts empty, so month navigation before the first emission marks no dates and the chart
     * would have no bars.
     */
    private var attendMonthlyStatusList: List<AttendMonthlyStatus> = emptyList()

    lateinit var calendarView: CustomCalendarView


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here so it is ready by onViewCreated. Throws ClassCastException if the host
        // activity does not implement CurrentFragment.
        currFragt = activity as CurrentFragment
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentViewAttendanceForStudentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports this fragment to the host activity as the one now shown.
        currFragt.currentFragmentListener(this)
        calendarView = binding.calendarView
        // Without this assignment the calendar's next and previous taps would not reach
        // onNextMonthClicked or onPreviousMonthClicked.
        calendarView.monthNavigationListener = this
        apiClient = ApiClient()
        sessionManager = SessionManager()
        // The view model is scoped to this fragment, and the factory gives it a repository built
        // on the API service for this context.
        viewModel =
            ViewModelProvider(
                this, MyViewModelFactory(
                    MainRepository(
                        apiClient.getApiService(requireContext())
                    )
                )
            )[AttendanceActivityViewModel::class.java]

        viewModel.getAttendanceForStudent()

        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so the observer
        // never touches the binding once it is null.
        viewModel.attendanceStatus.observe(viewLifecycleOwner) {
            attendMonthlyStatusList = it.monthlyStatus
            Log.i(TAG, it.toString())
            val daysAbsent: Int? = it.totalDaysAbsent
            // A null total is shown as the text "null", because toString is called on a nullable
            // Int.
            binding.textViewAbsentDay.text = daysAbsent.toString()
            val daysPresent = it.totalDaysPresent
            binding.textViewPresentDay.text = daysPresent.toString()
            totalDaysPresent = daysPresent
            val workingDays = it.totalWorkingDays
            binding.textViewWorkingDay.text = workingDays.toString()
            totalWorkingDays = workingDays
            // setupBarChart and getDataForCurrentMonth both read attendMonthlyStatusList, so the
            // assignment above must run first.
            setupBarChart()
            // Uses the default Calendar, so the marked dates are for today's month and year.
            val dates: List<Date> = getDataForCurrentMonth(attendMonthlyStatusList)
            calendarView.setSelectedDate(dates)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            SnackbarUtils.showErrorSnackbar(view, it.toString())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }


    /**
     * Builds one bar per monthly status. The bar's x is the list index and its height is
     * daysPresent, or 0 when that is null. For example, statuses with 18, null and 20 days give
     * bars of 18, 0 and 20 at x 0, 1 and 2.
     */
    private fun setupBarChart() {
        val barChart: BarChart = binding.barChartAttendance
        val entries = mutableListOf<BarEntry>()
        val xValuesPresent = mutableListOf<Float>()
        val months = mutableListOf<String>() // To store the abbreviated month names

        // Populate the xValuesPresent list and months list based on attendMonthlyStatusList
        attendMonthlyStatusList.forEach { status ->
            status.daysPresent?.let { xValuesPresent.add(it.toFloat()) } ?: xValuesPresent.add(0f)
            // Keeps the first three characters as the label, so "September" becomes "Sep". A null
            // month adds no label.
            status.month?.let {
                months.add(
                    it.substring(0, 3)
                )
            } // Add the abbreviated month name
        }

        // Creating entries for each data point
        xValuesPresent.forEachIndexed { index, value ->
            entries.add(BarEntry(index.toFloat(), value))
        }

        // No label is given to the data set.
        val dataSet = BarDataSet(entries, "")
        dataSet.color = android.graphics.Color.BLUE // Setting custom color for the bars

        val barData = BarData(dataSet)
        barChart.data = barData

        val xAxis: XAxis = barChart.xAxis
        // IndexAxisValueFormatter maps each bar's x index to the label at the same position in
        // months.
        xAxis.valueFormatter = IndexAxisValueFormatter(months) // Applying the formatter
        xAxis.position = XAxis.XAxisPosition.BOTTOM // Ensuring X-axis is at the bottom

        // Configure the X-axis to show all month labels
        xAxis.granularity = 1f // Minimum interval between two labels
        xAxis.isGranularityEnabled = true
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.labelCount = months.size // One label per month
        xAxis.labelRotationAngle = 45f // Rotate labels to prevent overlapping

        // Style the BarChart
        barChart.description.isEnabled = false // Removing the description label on bottom-right


        val leftAxis: YAxis = barChart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)

        val rightAxis: YAxis = barChart.axisRight
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)
        // The right axis draws no labels, so values are read only from the left axis and from the
        // text above each bar.
        rightAxis.setDrawTopYLabelEntry(false)
        rightAxis.setDrawLabels(false)

        barChart.setDrawValueAboveBar(true) // Show values on top of bars

        barChart.invalidate() // Refresh the chart with the new data
    }


    /**
     * Only re-marks the month now shown, using the stored list. No new request is made.
     */
    override fun onNextMonthClicked(currentMonth: Calendar) {
        // Handle the event when next month button is clicked
        val dates: List<Date> = getDataForCurrentMonth(attendMonthlyStatusList, currentMonth)
        calendarView.setSelectedDate(dates)
    }

    override fun onPreviousMonthClicked(currentMonth: Calendar) {
        // Handle the event when previous month button is clicked
        val dates: List<Date> = getDataForCurrentMonth(attendMonthlyStatusList, currentMonth)
        calendarView.setSelectedDate(dates)
    }

    /**
     * Calendar.MONTH is zero-based like the DateFormatSymbols months array, so index 2 gives
     * "March" in the default locale.
     */
    private fun getCurrentMonthName(currentDate: Calendar): String {
        val dfs = DateFormatSymbols()
        val months: Array<String> = dfs.months
        val monthIndex: Int = currentDate.get(Calendar.MONTH)
        return months[monthIndex]
    }

    /**
     * Each status's monthLabel is parsed with "MMMM yyyy", for example "March 2024" gives month 2
     * and year 2024. A status is kept only when both values match the given calendar. A label that
     * does not parse makes parse throw ParseException.
     */
    private fun getDataForCurrentMonth(
        dataList: List<AttendMonthlyStatus>,
        currentDate: Calendar = Calendar.getInstance()
    ): List<Date> {
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Uses the device locale, so month names in monthLabel must be in the device language to
        // parse.
        val monthLabelFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val parsedDates: MutableList<Date> = mutableListOf()

        val currentMonth = currentDate[Calendar.MONTH]
        val currentYear = currentDate[Calendar.YEAR]

        val filteredList = dataList.filter { status ->
            val calendar = Calendar.getInstance().apply {
                time = monthLabelFormat.parse(status.monthLabel)
            }
            val statusMonth = calendar[Calendar.MONTH]
            val statusYear = calendar[Calendar.YEAR]
            statusMonth == currentMonth && statusYear == currentYear
        }
        // Stays empty when no status matches the month, and the calendar then marks no dates.
        var datesPresent: MutableList<String> = mutableListOf()

        // The last matching entry with present dates wins
        filteredList.forEach { status ->
            status.datesPresent?.let { dates ->
                datesPresent = dates
            }
        }

        datesPresent.forEach {
            // Each date string is read as day, month and year, so "05/03/2024" is 5 March 2024 at
            // midnight local time.
            parsedDates.add(sdf.parse(it))
        }
        return parsedDates
    }

}
