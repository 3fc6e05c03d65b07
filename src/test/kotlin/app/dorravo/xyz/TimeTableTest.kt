/*
 * Robolectric tests of TimeTableActivity against a fresh stub server per test, signing in a
 * student or a teacher and choosing from the exam and class dropdowns with pick. Rows are read as
 * the flat list of visible texts under the RecyclerView, two per entry: the subject with its
 * bracketed label, then the date.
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
class TimeTableTest {
    private lateinit var server: StubServer

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() { server.stop() }

    private fun open(userId: String) = openAs(server, userId, TimeTableActivity::class.java)

    private fun rows(a: TimeTableActivity) = texts(a.findViewById(R.id.exRecycle)!!)

    @Test
    fun studentPicksAnExamAndSeesItsSubjectsAndDates() {
        val a = open("S1")
        assertEquals(false, a.findViewById<View>(R.id.autoCompleteTextViewSelectClass)!!.isShown)
        pick(a.findViewById(R.id.autoCompleteTextViewSelectExam)!!, "Half Yearly")
        // The rows arrive only once the server answers the exam pick, so the test waits instead of
        // reading at once.
        waitUntil { rows(a).isNotEmpty() }
        assertEquals(listOf("English (First)", "05/10/2026", "Mathematics (First)", "07/10/2026",
            "Science (First)", "09/10/2026", "Hindi (Second)", "12/10/2026"), rows(a))
    }

    @Test
    fun anEntryWhoseSubjectIsUnknownShowsNoSubjectName() {
        // Editing the server's state before the screen loads points entry 1 at subject id 99, so
        // its whole subject text, bracket included, comes out empty.
        server.state.timetable.first { it.timetableId == 1 }.subjectId = 99
        val a = open("S1")
        pick(a.findViewById(R.id.autoCompleteTextViewSelectExam)!!, "Half Yearly")
        waitUntil { rows(a).isNotEmpty() }
        assertEquals(listOf("", "05/10/2026", "Mathematics (First)"), rows(a).take(3))
    }

    @Test
    fun teacherNeedsBothAnExamAndAClass() {
        val a = open("T1")
        assertEquals(true, a.findViewById<View>(R.id.autoCompleteTextViewSelectClass)!!.isShown)
        pick(a.findViewById(R.id.autoCompleteTextViewSelectExam)!!, "Annual Examination")
        waitUntil { a.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewSelectClass)!!.adapter?.count == 2 }
        // After only an exam is picked, a teacher still sees no entries.
        assertEquals(emptyList<String>(), rows(a))
        pick(a.findViewById(R.id.autoCompleteTextViewSelectClass)!!, "VI-B")
        waitUntil { rows(a).isNotEmpty() }
        assertEquals(listOf("English (First)", "01/03/2027", "Mathematics (First)", "03/03/2027", "Science (First)", "05/03/2027"), rows(a))
    }
}
