/*
 * Shows one month as a grid under a row of weekday names and a month-and-year title, backed by a
 * CalendarAdapter. currentDate is the shared state: setCurrentDate and the previous and next
 * buttons change it and then rebuild the grid, and the buttons afterwards tell
 * monthNavigationListener the new month. Each rebuild creates a fresh adapter over the view's
 * selectedDates list, so a clicked highlight does not survive a month change. Cell taps reach
 * dateClickListener through handleDateClick.
 */
package app.dorravo.xyz.util.calendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.dorravo.xyz.R
import app.dorravo.xyz.interfaceList.OnDateClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CustomCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val calendarGridView: GridView
    private val currentMonthTextView: TextView
    private val prevMonthButton: ImageButton
    private val nextMonthButton: ImageButton
    private var currentDate: Calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    private val calendar = Calendar.getInstance()
    private val daysOfWeek = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    var monthNavigationListener: MonthNavigationListener? = null
    private var selectedDates = mutableListOf<Date>()
    private var dateClickListener: OnDateClickListener? = null
    /**
     * Set by setupCalendarGridView during init, before any public method can run.
     */
    private lateinit var adapter: CalendarAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_calendar_view, this, true)
        calendarGridView = findViewById(R.id.calendarGridView)
        currentMonthTextView = findViewById(R.id.currentMonthTextView)
        prevMonthButton = findViewById(R.id.prevMonthButton)
        nextMonthButton = findViewById(R.id.nextMonthButton)
        setupDayHeaders()
        setupCalendarGridView()
        prevMonthButton.setOnClickListener { showPreviousMonth() }
        nextMonthButton.setOnClickListener { showNextMonth() }
    }

    /**
     * Keeps its own copy and hands it to the current adapter; later rebuilds pass the same copy to
     * each new adapter.
     */
    fun setSelectedDate(dates: List<Date>) {
        selectedDates = dates.toMutableList()
        adapter.setSelectedDate(selectedDates)
    }

    fun setOnDateClickListener(listener: OnDateClickListener) {
        this.dateClickListener = listener
    }

    private fun handleDateClick(date: Date) {
        dateClickListener?.onDateClicked(date)
    }

    fun setCurrentDate(date: Calendar) {
        currentDate.time = date.time
        setupCalendarGridView()
    }

    /**
     * Builds leading days from the previous month, passed as disabled, followed by every day of
     * the current month; nothing follows the last day, so the cell count is leadingDays plus the
     * month's length.
     */
    private fun setupCalendarGridView() {
        currentMonthTextView.text =
            SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentDate.time)

        calendarGridView.removeAllViewsInLayout()

        val calendar = Calendar.getInstance()
        calendar.time = currentDate.time
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Number of leading cells before the 1st, counted from the locale's first day of the week
        val leadingDays =
            (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7

        val calendarDates = mutableListOf<Date>()
        val disableDateList = mutableListOf<Date>()
        // Steps back to the 1st of the previous month, then forward by its length minus
        // leadingDays; e.g. a Wednesday 1st with Sunday first gives leadingDays 3, and a 30-day
        // previous month lands on day 1 + 30 - 3 = 28, giving cells 28, 29, 30.
        calendar.add(Calendar.MONTH, -1)
        calendar.add(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - leadingDays)

        for (i in 0 until leadingDays) {
            calendarDates.add(calendar.time)
            disableDateList.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        calendar.time = currentDate.time
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val daysInMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH)

        for (i in 0 until daysInMonth) {
            calendarDates.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        adapter = CalendarAdapter(context, calendarDates, selectedDates, disableDateList) { date ->
            handleDateClick(date)
        }
        calendarGridView.adapter = adapter

    }

    private fun showPreviousMonth() {
        currentDate.add(Calendar.MONTH, -1)
        setupCalendarGridView()
        // Called after the rebuild with the live currentDate object, so any change the listener
        // makes to it affects later navigation.
        monthNavigationListener?.onPreviousMonthClicked(currentDate)
    }

    private fun showNextMonth() {
        currentDate.add(Calendar.MONTH, 1)
        setupCalendarGridView()
        monthNavigationListener?.onNextMonthClicked(currentDate)
    }

    private fun setupDayHeaders() {
        val headersLayout = findViewById<LinearLayout>(R.id.dayHeadersLayout)

        // Get the first day of the week based on the default locale
        val firstDayOfWeek =
            Calendar.getInstance().firstDayOfWeek - 1 // Subtract 1 since days of the week start from 1

        // Starts at the locale's first weekday and the second loop wraps to the earlier names;
        // with Monday first the offset is 1, giving Mon through Sat then Sun, and with Sunday
        // first the second loop adds nothing. The grid's leading-day count reads the same default
        // locale, so the columns line up.
        for (i in firstDayOfWeek until daysOfWeek.size) {
            val textView = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            textView.layoutParams = layoutParams
            textView.text = daysOfWeek[i]
            textView.gravity = Gravity.CENTER
            textView.textSize = 16f
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            headersLayout.addView(textView)
        }

        // Wrap around to the days before the first day of the week
        for (i in 0 until firstDayOfWeek) {
            val textView = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            textView.layoutParams = layoutParams
            textView.text = daysOfWeek[i]
            textView.gravity = Gravity.CENTER
            textView.textSize = 16f
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            headersLayout.addView(textView)
        }
    }


}
