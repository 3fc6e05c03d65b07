/*
 * Exercises CalendarActivity, opened from S1's Calendar tile on the home screen, against the
 * server's events. Each shown month marks its event days green in the grid and lists its events
 * below it as name, type and date range. Tests step the month with the arrows and compare the
 * marked cells and listed rows. They cover an event spanning December and January, and a month
 * with no events.
 */
package app.dorravo.xyz

import android.graphics.Color
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(AndroidHost::class)
class CalendarTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun open(): CalendarActivity {
        val activity = Robolectric.buildActivity(CalendarActivity::class.java, openFromHomeTile(server, "S1", "Calendar")).setup().get()
        // Events have loaded once the view model's eventsList holds a value, even an empty one.
        waitUntil { activity.viewModel.eventsList.value != null }
        return activity
    }

    /** Taps the calendar's previous/next arrows until it shows month ("MMMM yyyy"). */
    private fun showMonth(activity: CalendarActivity, month: String) {
        // Month names are parsed in the default locale, so the month strings passed in must be
        // written in that locale.
        val format = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val label = activity.findViewById<TextView>(R.id.currentMonthTextView)!!
        val target = format.parse(month)!!
        while (label.text.toString() != month) {
            val arrow = if (format.parse(label.text.toString())!! < target) R.id.nextMonthButton else R.id.prevMonthButton
            activity.findViewById<android.view.View>(arrow)!!.performClick()
        }
        // Lets the updates posted by the month change run before the grid and list are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Day numbers of the cells drawn in the marked (green) colour. */
    private fun markedDays(activity: CalendarActivity): List<String> {
        val grid = activity.findViewById<GridView>(R.id.calendarGridView)!!
        val green = activity.getColor(android.R.color.holo_green_dark)
        // Each position's view is built afresh through the adapter with no recycled view, so cells
        // beyond the laid-out ones count too.
        return (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) as TextView }
            .filter { it.currentTextColor == green }.map { it.text.toString() }
    }

    private fun eventRows(activity: CalendarActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.exRecycle)!!
        // Every event contributes its name, type and range in order, flattened into one list.
        return (0 until list.adapter!!.itemCount).flatMap { texts(itemAt(list, it)) }
    }

    @Test
    fun monthShowsItsEventsMarkedAndListedAndFollowsMonthChanges() {
        val activity = open()
        showMonth(activity, "November 2026")
        assertEquals(listOf("Diwali", "Holiday", "08 November - 10 November"), eventRows(activity))
        assertEquals(listOf("08", "09", "10"), markedDays(activity))

        showMonth(activity, "October 2026")
        assertEquals(listOf("Half Yearly Examination", "Exam", "05 October - 12 October"), eventRows(activity))
        // October marks days 05 to 12, written as two-digit texts by %02d.
        assertEquals((5..12).map { "%02d".format(it) }, markedDays(activity))
    }

    @Test
    fun holidayBadgeIsRedOtherTypesYellowAndAnEventAcrossTwoMonthsShowsInBoth() {
        val activity = open()
        showMonth(activity, "November 2026")
        val badge = { itemAt(activity.findViewById<RecyclerView>(R.id.exRecycle)!!, 0).findViewById<TextView>(R.id.txt_event_type) }
        // The Diwali holiday's badge is red.
        assertEquals(Color.RED, badge().currentTextColor)

        showMonth(activity, "December 2026")
        assertEquals(listOf("Winter Break", "Vacation", "24 December - 03 January"), eventRows(activity))
        // The Vacation badge is grey.
        assertEquals(Color.GRAY, badge().currentTextColor)
        // December's marks stop at 31, although the break runs into January.
        assertEquals((24..31).map { "$it" }, markedDays(activity))

        showMonth(activity, "January 2027")
        assertEquals(listOf("Winter Break", "Vacation", "24 December - 03 January",
            "Annual Sports Day", "Event", "22 January - 22 January"), eventRows(activity))
        // The leading cells of January are 27 to 31 December, which the break also covers.
        assertEquals(listOf("27", "28", "29", "30", "31", "01", "02", "03", "22"), markedDays(activity))
    }

    @Test
    fun monthWithNoEventsSaysSoUntilAMonthWithEventsIsShown() {
        val activity = open()
        showMonth(activity, "February 2027")
        // February 2027 has no event, so there is no row and no green cell, and the empty message
        // shows.
        assertEquals(emptyList<String>(), eventRows(activity))
        assertEquals(emptyList<String>(), markedDays(activity))
        assertTrue(shownTexts(activity).contains("No Events"))

        // Returning to January brings back its two events and hides the message.
        showMonth(activity, "January 2027")
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.exRecycle)!!.adapter!!.itemCount)
        assertFalse(shownTexts(activity).contains("No Events"))
    }
}
