/*
 * Shows the events of one month in a list and marks their days on a custom calendar view. onCreate
 * builds ApiClient, MainRepository and the view model factory, then asks the view model for
 * events. Each list it publishes is stored whole in calendarEventList and filtered to the present
 * month. The calendar view's month callbacks filter the stored list again for the month they pass
 * in. Filtering and day marking both parse startDate and endDate as dd/MM/yyyy and walk the range
 * one day at a time.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dorravo.xyz.adapter.CalenderEventAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityCalendarBinding
import app.dorravo.xyz.model.CalendarEvents
import app.dorravo.xyz.util.calendar.CustomCalendarView
import app.dorravo.xyz.util.calendar.MonthNavigationListener
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.CalendarActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarActivity : AppCompatActivity(),MonthNavigationListener {
    private val TAG="CalendarActivity"
    private var _binding: ActivityCalendarBinding? = null
    /**
     * Throws once onDestroy has set _binding to null, so it must not be read after that.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: CalenderEventAdapter
    /**
     * Holds the unfiltered list from the latest emission so month navigation can filter again
     * without a new request.
     */
    private var calendarEventList = listOf<CalendarEvents>()
    private lateinit var apiClient: ApiClient
    lateinit var viewModel: CalendarActivityViewModel
    lateinit var calendarView: CustomCalendarView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarInclude.txtTitle.text = "Calendar"
        binding.toolbarInclude.backButton.setOnClickListener { super.onBackPressed() }
        apiClient = ApiClient()
        val apiService = apiClient.getApiService(this)
        val repository = MainRepository(apiService)
        val viewModelFactory = MyViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory)[CalendarActivityViewModel::class.java]
        viewModel.getCalendarEvent()

        setupRecyclerView()
        viewModel.eventsList.observe(this) {
            Log.d(TAG, "----event list: $it")
            calendarEventList = it
            // The default currentDate is now, so every new emission shows the real current month,
            // whatever month the calendar was moved to.
            setSelectedDateToCalendar(getDataForCurrentMonth(it))
        }

        viewModel.errorMessage.observe(this) {
            Log.d(TAG, "----youtubeSoList: $it")
        }


        calendarView = findViewById(R.id.calendarView)
        calendarView.monthNavigationListener = this
    }

    private fun setupRecyclerView() {
        binding.exRecycle.layoutManager = LinearLayoutManager(this)
        // The list is still empty here, so the adapter's content arrives later through setList;
        // the click lambda does nothing.
        adapter = CalenderEventAdapter(calendarEventList) { event, i ->

        }

        binding.exRecycle.adapter = adapter

    }

    private fun setSelectedDateToCalendar(filteredEventsBasedOnMonth: List<CalendarEvents>) {
        adapter.setList(filteredEventsBasedOnMonth)
        // Marks every day covered by the filtered events, not just their start days.
        calendarView.setSelectedDate(getAllDatefromEventList(filteredEventsBasedOnMonth))

        // An empty string hides the message whenever the month has events.
        binding.txtMessage.text = if (filteredEventsBasedOnMonth.isEmpty()) "No Events" else ""

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onNextMonthClicked(currentDate: Calendar) {
        // currentDate is the month the view moved to; only the stored list is filtered, with no
        // new fetch.
        setSelectedDateToCalendar(getDataForCurrentMonth(calendarEventList, currentDate))

    }

    override fun onPreviousMonthClicked(currentDate: Calendar) {
        setSelectedDateToCalendar(getDataForCurrentMonth(calendarEventList, currentDate))

    }

    private fun getCurrentMonthName(currentDate: Calendar): String {
        // Calendar.MONTH counts from 0, which matches the indexes of the months array.
        val monthIndex = currentDate.get(Calendar.MONTH)
        val months = DateFormatSymbols().months
        return months[monthIndex]
    }

    // Keeps the events that have at least one day in the month and year of currentDate
    private fun getDataForCurrentMonth(
        dataList: List<CalendarEvents>,
        currentDate: Calendar = Calendar.getInstance()
    ): List<CalendarEvents> {
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val currentMonth = currentDate.get(Calendar.MONTH)
        val currentYear = currentDate.get(Calendar.YEAR)
        val result = mutableListOf<CalendarEvents>()

        for (item in dataList) {
            val calendar = Calendar.getInstance()
            // parse throws ParseException for text not in dd/MM/yyyy form, which would end this
            // loop.
            val startDate = sdf.parse(item.startDate)
            val endDate = sdf.parse(item.endDate)

            // An event running from the 28th of one month to the 3rd of the next spans both
            // months, so it is kept when either month is shown.
            val datesInRange = getDateList(startDate, endDate)
            var isInCurrentMonth = false

            for (date in datesInRange) {
                calendar.time = date
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)

                // Month and year must both match, so the same month in another year is left out.
                if (month == currentMonth && year == currentYear) {
                    isInCurrentMonth = true
                    break
                }
            }

            if (isInCurrentMonth) result.add(item)
        }

        return result;
    }

    private fun getAllDatefromEventList(events: List<CalendarEvents>): List<Date> {
        val allDates = mutableListOf<Date>()
        var result: MutableList<Date> = mutableListOf()
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        for (item in events) {
            val startDate = sdf.parse(item.startDate)
            val endDate = sdf.parse(item.endDate)
            allDates.addAll(getDateList(startDate, endDate))
        }

        // With no events the empty result list is returned unchanged.
        if (allDates.isNotEmpty()) {
            result = removeDuplicates(allDates).toMutableList()
        }



        return result
    }

    private fun removeDuplicates(dateList: List<Date>): List<Date> {
        // Date equality compares exact milliseconds, and parsed dates fall at midnight, so a day
        // shared by overlapping events appears once; HashSet does not keep the original order.
        return HashSet(dateList).toList()
    }

    private fun getDateList(startDate: Date, endDate: Date): List<Date> {
        val dateList = mutableListOf<Date>()
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        // The range includes endDate; if endDate is earlier than startDate, the result is empty.
        while (calendar.time <= endDate) {
            // getTime returns a new Date each call, so later add calls do not change entries
            // already stored.
            dateList.add(calendar.time)
            calendar.add(Calendar.DATE, 1)
        }
        return dateList
    }
}
