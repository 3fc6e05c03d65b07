/*
 * Drives the Attendance screen under Robolectric as teacher T1, student S2 and admin A1, with a
 * fresh StubServer per test. Teachers and admins toggle students and save; the tests then read the
 * toasts, the records the server holds and the absentee view that follows. The student sees
 * totals, a monthly bar chart and present days shown in green. Helpers find rows by student name,
 * tap through the window like a finger, step the calendar month by month and look up stored
 * records.
 */
package app.dorravo.xyz

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.adapter.AttendanceAbsenteeAdapter
import app.dorravo.xyz.adapter.AttendanceAdapter
import app.dorravo.xyz.fragment.ViewAttendanceForTeacherFragment
import app.dorravo.xyz.model.AttendanceDataResponse.Absentees
import app.dorravo.xyz.model.AttendanceDataResponse.StudentAttendance
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.DMY_DASH
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale

/** A tall screen, so every row of a class fits without scrolling. */
@Config(qualifiers = "h2000dp")
@RunWith(AndroidHost::class)
class AttendanceTest {
    private lateinit var server: StubServer
    /**
     * Today's date in the screen's dd-MM-yyyy form, matching labels such as Absentee(<today>).
     */
    private val today = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date())

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() { server.stop() }

    private fun open(userId: String) = openAs(server, userId, Attendance::class.java)

    private fun recycler(a: Attendance, id: Int) = a.findViewById<RecyclerView>(id)!!
    /**
     * Returns the first laid-out row whose texts include name; it throws if that row has no view,
     * which the tall screen prevents.
     */
    private fun row(list: RecyclerView, name: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }
    private fun toggle(a: Attendance, name: String) =
        row(recycler(a, R.id.attendanceRecyclerView), name).findViewById<View>(R.id.imageview_action).performClick()
    /**
     * The resource id the action icon was created from, compared with R.drawable.present or
     * R.drawable.absent.
     */
    private fun iconOf(a: Attendance, name: String) = shadowOf(
        row(recycler(a, R.id.attendanceRecyclerView), name).findViewById<ImageView>(R.id.imageview_action).drawable).createdFromResId
    private fun save(a: Attendance) = a.findViewById<View>(R.id.toolbar_action)!!.performClick()

    /** A finger's tap on the middle of view: the touch goes to whatever the screen shows there. */
    private fun tapOn(a: Attendance, view: View) {
        // Window coordinates of the view's centre: a 200 by 60 view at (40, 300) is tapped at
        // (140, 330).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events share down time t and go through the decor view, so hit-testing decides
            // which view receives them, unlike performClick.
            a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickDate(a: Attendance, date: String) {
        val d = LocalDate.parse(date, DMY_DASH)
        tapOn(a, a.findViewById<TextView>(R.id.textview_date)!!)
        // The cast fails when the tap did not open a date picker.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero: 04-12-2026 becomes updateDate(2026, 11, 4).
        dialog.updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Status by student id of the record held for that date and class, or null when none was
     * saved.
     */
    private fun held(date: String, cls: String) =
        server.state.attendance.firstOrNull { it.date == LocalDate.parse(date, DMY_DASH) && it.className == cls }?.status

    private fun cells(a: Attendance) = a.findViewById<GridView>(R.id.calendarGridView)!!.let { g ->
        (0 until g.childCount).map { g.getChildAt(it) as TextView } }
    /**
     * isEnabled skips greyed days of a neighbouring month that carry the same number.
     */
    private fun cell(a: Attendance, day: String) = cells(a).first { it.text == day && it.isEnabled }
    private fun showMonth(a: Attendance, label: String) {
        val target = SimpleDateFormat("MMMM yyyy", Locale.US).parse(label)!!
        val header = a.findViewById<TextView>(R.id.currentMonthTextView)!!
        // Steps one month per click toward label; for example, from October 2026 two next clicks
        // reach December 2026. A label the header never shows keeps it looping.
        while (header.text != label) {
            val before = SimpleDateFormat("MMMM yyyy", Locale.US).parse(header.text.toString())!!
            a.findViewById<View>(if (before < target) R.id.nextMonthButton else R.id.prevMonthButton)!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun isGreen(a: Attendance, cell: TextView) = cell.currentTextColor == a.getColor(android.R.color.holo_green_dark)

    @Test
    fun teacherMarksADateAndSeesTheServerMessageThenTheAbsenteeView() {
        val a = open("T1")
        waitUntil { "[S1] [Not Recorded]" in shownTexts(a) }
        pickDate(a, "04-12-2026")
        waitUntil { "04-12-2026" in shownTexts(a) && "Diya Verma" in texts(recycler(a, R.id.attendanceRecyclerView)) }
        toggle(a, "Diya Verma")
        // Diya starts present, so her toggle marks her absent, as the toast says.
        assertEquals("Marked Absent", ShadowToast.getTextOfLatestToast())
        save(a)
        waitUntil { ShadowToast.showedToast("Attendance saved for VI-A on 04-12-2026: 2 present, 1 absent") }
        // Only Diya Verma, S2, was toggled; the other students are saved present.
        assertEquals(mapOf("S1" to "Present", "S2" to "Absent", "S3" to "Present"), held("04-12-2026", "VI-A"))
        // After saving, the screen turns to the teacher's view fragment, which shows today's
        // absentees.
        waitUntil { "Absentee($today)" in shownTexts(a) }
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_attendance) is ViewAttendanceForTeacherFragment)
        assertTrue("View Attendance" in shownTexts(a))
    }

    @Test
    fun teacherTapsADayToSeeItsAbsenteesAndTheEditIconMarksThatDay() {
        val a = open("T1")
        waitUntil { "[S1] [Not Recorded]" in shownTexts(a) }
        a.findViewById<View>(R.id.attendance_view)!!.performClick()
        waitUntil { "Absentee($today)" in shownTexts(a) }
        showMonth(a, "December 2026")
        cell(a, "02").performClick()
        val absentees = { texts(recycler(a, R.id.exRecyclerView)) }
        waitUntil { "Absentee(02-12-2026)" in shownTexts(a) && "Diya Verma" in absentees() }
        assertEquals(listOf("Diya Verma", "Roll 2", "[S2] [Absent]"), absentees())

        // The edit icon opens marking for the date viewed, where Diya's recorded absence shows
        // before she is toggled back to present.
        a.findViewById<View>(R.id.imageview_edit_attend)!!.performClick()
        waitUntil { "02-12-2026" in shownTexts(a) && "[S2] [Absent]" in shownTexts(a) }
        toggle(a, "Diya Verma")
        save(a)
        waitUntil { ShadowToast.showedToast("Attendance saved for VI-A on 02-12-2026: 3 present, 0 absent") }
        assertEquals("Present", held("02-12-2026", "VI-A")!!["S2"])
    }

    @Test
    fun studentSeesTotalsMonthlyBarsAndPresentDaysOfTheMonthShown() {
        val a = open("S2")
        // Waits for the totals to load, signalled by the working-day count 5.
        waitUntil { "5" in shownTexts(a) }
        assertEquals("1", a.findViewById<TextView>(R.id.textView_absent_day)!!.text)
        assertEquals("4", a.findViewById<TextView>(R.id.textView_present_day)!!.text)
        assertEquals("5", a.findViewById<TextView>(R.id.textView_working_day)!!.text)
        val chart = a.findViewById<BarChart>(R.id.barChartAttendance)!!
        // One bar per month, in label order: three present days in November and one in December.
        assertEquals(listOf(3f, 1f), chart.data.getDataSetByIndex(0).entries.map { it.y })
        assertEquals(listOf("Nov", "Dec"), (chart.xAxis.valueFormatter as IndexAxisValueFormatter).values)

        val green = { cells(a).filter { isGreen(a, it) }.map { it.text.toString() } }
        showMonth(a, "December 2026")
        assertEquals(listOf("01"), green())
        showMonth(a, "November 2026")
        assertEquals(listOf("02", "03", "04"), green())
        showMonth(a, "January 2027")
        // A month with no recorded presence colours no day green.
        assertEquals(emptyList<String>(), green())
    }

    @Test
    fun adminMarksTheClassItChoseNotTheFirstOne() {
        val a = open("A1")
        val spinner = a.findViewById<Spinner>(R.id.spinner_select_class_group)!!
        // Both class groups are listed, and the first group's students have loaded, before the
        // second group is chosen.
        waitUntil { spinner.adapter.count == 2 && "[S1] [Not Recorded]" in shownTexts(a) }
        spinner.setSelection(1)
        waitUntil { "Anaya Sharma" in texts(recycler(a, R.id.attendanceRecyclerView)) }
        // Toggling Rohan Das is what records S5 as Absent for VI-B, while VI-A gets no record for
        // today.
        toggle(a, "Rohan Das")
        save(a)
        waitUntil { held(today, "VI-B") != null }
        assertEquals(mapOf("S4" to "Present", "S5" to "Absent"), held(today, "VI-B"))
        assertNull(held(today, "VI-A"))
    }

    @Test
    fun recordedAbsentStartsAbsentAndRecordedOrUnrecordedStartPresent() {
        val a = open("T1")
        waitUntil { "[S1] [Not Recorded]" in shownTexts(a) }
        assertEquals(R.drawable.present, iconOf(a, "Aarav Sharma"))
        pickDate(a, "03-11-2026")
        waitUntil { "[S3] [Absent]" in shownTexts(a) }
        assertEquals(R.drawable.present, iconOf(a, "Diya Verma"))
        // On 03-11-2026 Kabir Singh, S3, has a recorded absence, so his icon starts absent.
        assertEquals(R.drawable.absent, iconOf(a, "Kabir Singh"))
        // Saving without a toggle stores the starting states, hence 2 present and 1 absent.
        save(a)
        waitUntil { ShadowToast.showedToast("Attendance saved for VI-A on 03-11-2026: 2 present, 1 absent") }
    }

    @Test
    fun aRecycledRowShowsItsOwnIconColourAndPictureAndAbsenteesCanBeSetToTheListTheyHold() {
        // The screen's list serves only as the parent for adapters built here with made-up rows.
        val parent = recycler(open("T1"), R.id.attendanceRecyclerView)
        val absentees = arrayListOf(Absentees(name = "Aarav Sharma", status = "present"), Absentees(name = "Diya Verma", status = "Absent"))
        val absent = AttendanceAbsenteeAdapter(absentees) { _, _ -> }
        val row = absent.createViewHolder(parent, 0)
        absent.bindViewHolder(row, 0)
        // Binding a second item into the same holder mimics recycling; afterwards the icon must
        // carry no colour filter.
        absent.bindViewHolder(row, 1)
        assertNull(row.attendanceItemsBinding.imageviewAction.colorFilter)
        // Setting the list the adapter already holds keeps both items.
        absent.setDataList(absentees)
        assertEquals(2, absent.itemCount)

        // The same check for the marking adapter, using one row with a picture on the server and
        // one without.
        rebound(AttendanceAdapter(listOf(StudentAttendance(name = "Aarav Sharma", profilePic = server.baseUrl + "img/recycled.png"),
            StudentAttendance(name = "Diya Verma"))) { _, _ -> }, parent)
    }

    @Test
    fun greyedDaysOfThePreviousMonthCannotBeTapped() {
        val a = open("T1")
        a.findViewById<View>(R.id.attendance_view)!!.performClick()
        waitUntil { "Absentee($today)" in shownTexts(a) }
        showMonth(a, "December 2026")
        // December 2026's first cell is a greyed, disabled day of the month before.
        val leading = cells(a).first()
        assertTrue(!leading.isEnabled && leading.currentTextColor == a.getColor(android.R.color.darker_gray))
        leading.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap changes nothing: the label keeps today's date, and the cell gets no selection
        // background.
        assertTrue("Absentee($today)" in shownTexts(a))
        assertNull(cells(a).first().background)
    }
}
