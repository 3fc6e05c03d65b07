/*
 * Supplies the cells of a month grid, each showing the two-digit day of one Date from the fixed
 * dates list. Colors are applied in order: today blue, selected green, disabled grey, then
 * selected green again, so a later rule wins. A tap reports the date through the callback, stores
 * it as clickedDate and redraws every cell, so only that cell gets the rounded background.
 * setSelectedDate swaps the selection and redraws.
 */
package app.dorravo.xyz.util.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.dorravo.xyz.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarAdapter(
    private val context: Context,
    private val dates: List<Date>,
    private var selectedDates: MutableList<Date>,
    private var disableDates: List<Date>,
    private val clickDatelistener: (Date) -> Unit
) : BaseAdapter() {

    /**
     * Captured once when the adapter is built, so a grid left open past midnight keeps marking the
     * earlier day.
     */
    private val today: Date = Calendar.getInstance().time
    /**
     * A cell gets the rounded background only when its Date equals this one to the millisecond;
     * the click handler stores the cell's own Date to meet that.
     */
    private var clickedDate: Date = Date()

    override fun getCount(): Int {
        return dates.size
    }

    override fun getItem(position: Int): Any {
        return dates[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        val view: View
        if (convertView == null) {
            view =
                LayoutInflater.from(context).inflate(R.layout.grid_cell_calendar, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
        viewHolder.dateTextView.text = dateFormat.format(dates[position])
        if (isSameDay(dates[position], today)) {
            viewHolder.dateTextView.setTextColor(context.getColor(android.R.color.holo_blue_dark))
        } else {
            viewHolder.dateTextView.setTextColor(context.getColor(android.R.color.black))
        }

        for (date in selectedDates) {
            if (isSameDay(dates[position], date)) {
                viewHolder.dateTextView.setTextColor(context.getColor(android.R.color.holo_green_dark))
                break
            }
        }

        // Set on every bind, so a recycled view always reports the date of its current position;
        // notifyDataSetChanged rebinds all cells, which moves the highlight.
        view.setOnClickListener {
            clickDatelistener(dates[position])
            clickedDate = dates[position]
            notifyDataSetChanged()
        }

        for (date in disableDates) {
            if (isSameDay(dates[position], date)) {
                // Setting a listener makes a view clickable, so the greyed day drops it first.
                viewHolder.dateTextView.setOnClickListener(null)
                viewHolder.dateTextView.isClickable = false
                viewHolder.dateTextView.isEnabled = false
                viewHolder.dateTextView.setTextColor(context.getColor(android.R.color.darker_gray))
                break
            }
        }

        // Repeated after the disabled pass so a date that is both disabled and selected ends up
        // green rather than grey.
        for (date in selectedDates) {
            if (isSameDay(dates[position], date)) {
                viewHolder.dateTextView.setTextColor(context.getColor(android.R.color.holo_green_dark))
                break
            }
        }


        if (dates[position] == clickedDate) {
            viewHolder.dateTextView.setBackgroundResource(R.drawable.calender_cell_round_corner)
        } else {
            // Default background
            viewHolder.dateTextView.setBackgroundResource(0)
        }

        return view
    }

    /**
     * Empties the list held so far, which is the same object the caller passed in, then keeps a
     * copy of the new dates and redraws.
     */
    fun setSelectedDate(dates: List<Date>) {
        this.selectedDates.clear()
        this.selectedDates = dates.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Compares year, month and day of month in the default time zone, so the time of day is
     * ignored; for example 9:00 and 23:30 on the same date match.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Caches the day TextView in the view's tag so recycled cells skip findViewById.
     */
    private class ViewHolder(view: View) {
        val dateTextView: TextView = view.findViewById(R.id.dateTextView)
    }


}
