/*
 * Tests the day timetable of RoutineActivity against a StubServer. A student picks a day and sees
 * that day's subjects with their times. A teacher must also pick a class before any periods show.
 * A day that fails to load while the server is stopped clears the earlier list and shows the
 * network error string.
 */
package app.dorravo.xyz

import android.view.View
import android.widget.AutoCompleteTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.StubServer

@RunWith(AndroidHost::class)
class RoutineTest {
    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private lateinit var server: StubServer

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() { server.stop() }

    private fun open(userId: String) = openAs(server, userId, RoutineActivity::class.java)

    /**
     * Every text in the list, read as a subject and then its time for each period.
     */
    private fun periods(a: RoutineActivity) = texts(a.findViewById(R.id.exRecycle)!!)

    @Test
    fun studentPicksADayAndSeesItsPeriods() {
        val a = open("S1")
        // A student has no class picker; isShown is false for the hidden field.
        assertEquals(false, a.findViewById<View>(R.id.autoCompleteTextViewSelectClass)!!.isShown)
        pick(a.findViewById(R.id.autoCompleteTextViewSelectDay)!!, "Tuesday")
        waitUntil { periods(a).isNotEmpty() }
        assertEquals(listOf("Mathematics", "09:00 - 09:40", "Science", "09:40 - 10:20",
            "English", "10:40 - 11:20", "Art", "11:20 - 12:00"), periods(a))
    }

    @Test
    fun teacherNeedsBothAClassAndADay() {
        val a = open("T1")
        val cls = a.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewSelectClass)!!
        assertEquals(true, a.findViewById<View>(R.id.autoCompleteTextViewSelectClass)!!.isShown)
        pick(a.findViewById(R.id.autoCompleteTextViewSelectDay)!!, "Friday")
        // Picking a day fills the class list with two classes, and with no class chosen no periods
        // appear.
        waitUntil { cls.adapter?.count == 2 }
        assertEquals(emptyList<String>(), periods(a))
        pick(cls, "VI-B")
        waitUntil { periods(a).isNotEmpty() }
        // VI-B's Friday periods, in list order.
        assertEquals(listOf("Mathematics", "09:00 - 09:40", "English", "09:40 - 10:20", "Art", "10:40 - 11:20"), periods(a))
    }

    @Test
    fun aDayThatCannotLoadWhileTheServerIsUnreachableShowsTheErrorInsteadOfTheLastDaysPeriods() {
        val a = open("S1")
        pick(a.findViewById(R.id.autoCompleteTextViewSelectDay)!!, "Tuesday")
        waitUntil { periods(a).isNotEmpty() }
        // Stopped after Tuesday has loaded, so only the Wednesday request fails.
        server.stop()
        pick(a.findViewById(R.id.autoCompleteTextViewSelectDay)!!, "Wednesday")
        waitUntil { a.getString(R.string.E_AT_NET) in shownTexts(a) }
        // The Tuesday periods are cleared rather than left beside the error.
        assertEquals(emptyList<String>(), periods(a))
    }
}
