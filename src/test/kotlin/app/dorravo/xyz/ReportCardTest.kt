/*
 * Drives the Reportcard tile of MainActivity and the ReportCardActivity it opens: pick a class,
 * exam and subject, type marks into each student's row and save them to the server's mark records.
 * Other tests cover the report history tab, a locked exam, grade subjects, input checks and an
 * unreachable server. setUp gives each test a fresh server and empties
 * FirstTermExamFragment.updatedEditMarks. The helpers build on one another. marksScreen taps the
 * tile and builds the activity from the recorded intent, and choose fills in the selection. rows,
 * type and save then work on the marks list that follows, and mark reads the result from
 * server.state.
 */
package app.dorravo.xyz

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.fragment.FirstTermExamFragment
import app.dorravo.xyz.viewmodel.ReportCardActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.MarkRec
import stubs.server.StubServer
import java.time.Duration

/** A tall screen, so every row of a class fits without scrolling. */
@Config(qualifiers = "h2000dp")
@RunWith(AndroidHost::class)
class ReportCardTest {
    /**
     * Assigned in setUp rather than at construction, next to the reset of the shared edits.
     */
    private lateinit var server: StubServer

    // The pending edits live in a companion object, which outlives one test's activity.
    @Before fun setUp() { server = startServer(); FirstTermExamFragment.updatedEditMarks.clear() }
    @After fun tearDown() { server.stop() }

    private fun home(userId: String) = openAs(server, userId, MainActivity::class.java)

    private fun tapTile(main: MainActivity, title: String): Intent {
        val tiles = main.findViewById<RecyclerView>(R.id.examRecyclerView)!!
        // Waits for tiles to exist, since first throws NoSuchElementException when nothing
        // matches.
        waitUntil { tiles.childCount > 0 }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { title in texts(it) }.performClick()
        // Robolectric records the started activity without launching it, so the intent is handed
        // back for the caller to build from.
        return shadowOf(main).nextStartedActivity
    }

    private fun marksScreen(userId: String): ReportCardActivity {
        // Fails if a teacher's tile leads anywhere but the marks screen.
        val intent = tapTile(home(userId), "Reportcard")
        assertEquals(ReportCardActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReportCardActivity::class.java, intent).setup().get()
    }

    /** Picks the entry shown as label, as a tap on it in the open dropdown does. */
    private fun choose(a: ReportCardActivity, cls: String, exam: String, subject: String) {
        val (c, e, s) = listOf(R.id.autoCompleteTextViewSelectClass, R.id.autoCompleteTextViewSelectExam,
            R.id.autoCompleteTextViewSelectSubject).map { a.findViewById<AutoCompleteTextView>(it)!! }
        // Class and exam must each hold their 2 entries before picking; the subject list is waited
        // on separately, for its 5 entries.
        waitUntil { c.adapter?.count == 2 && e.adapter.count == 2 }
        pick(c, cls)
        pick(e, exam)
        waitUntil { s.adapter.count == 5 }
        pick(s, subject)
        // Next moves from the selection to the marks list.
        a.findViewById<View>(R.id.buttonNext)!!.performClick()
    }

    /**
     * Only attached rows are children of the RecyclerView, which is why the class asks for a tall
     * screen.
     */
    private fun rows(a: ReportCardActivity) = a.findViewById<RecyclerView>(R.id.recyclerview_first_term_exam)!!
        .let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
    /**
     * Finds the row with a text that starts with the student's name, which is followed by the
     * saved mark in brackets.
     */
    private fun type(a: ReportCardActivity, name: String, marks: String) =
        rows(a).first { texts(it).any { t -> t.startsWith(name) } }.findViewById<EditText>(R.id.edittext_marks).setText(marks)
    /**
     * The toolbar action saves the marks list.
     */
    private fun save(a: ReportCardActivity) = a.findViewById<View>(R.id.toolbar_action)!!.performClick()
    /**
     * Null when the server holds no record for that exam, subject and student.
     */
    private fun mark(examId: Int, subjectId: Int, userId: String) =
        server.state.marks.firstOrNull { it.examId == examId && it.subjectId == subjectId && it.studentUserId == userId }?.marksObtained

    /** Snackbars replace each other only after the last one's exit animation, which needs the clock to move. */
    private fun waitShown(a: ReportCardActivity, text: String) = waitUntil {
        // Each evaluation advances the clock 50 ms so a queued snackbar can take the place of the
        // one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); text in shownTexts(a) }

    @Test
    fun teacherOpensMarksFromHomeAndSavesTheClassMarks() {
        // A saved 70 for exam 2, subject 2 and S1, so the list opens with that mark already in
        // place.
        server.state.marks += MarkRec(server.state.nextId(), 2, 2, "S1", "70")
        val a = marksScreen("T1")
        // Before any choice, the screen is titled for adding marks.
        assertTrue("Add Marks" in shownTexts(a))
        choose(a, "VI-A", "Annual Examination", "Mathematics")
        // Rows show the saved mark in brackets, and the header shows the subject with its max
        // marks.
        waitUntil { "Aarav Sharma (70)" in shownTexts(a) && "Mathematics(Max Marks: 80)" in shownTexts(a) }
        assertEquals("70", rows(a)[0].findViewById<EditText>(R.id.edittext_marks).text.toString())
        // With marks already saved, the title becomes Update Marks, along with the exam and class.
        assertTrue("Update Marks" in shownTexts(a) && "Annual Examination (VI-A)" in shownTexts(a))
        type(a, "Aarav Sharma", "75")
        type(a, "Diya Verma", "65")
        type(a, "Kabir Singh", "58")
        save(a)
        // The count is 3 because all three typed rows are sent.
        waitShown(a, "Marks saved for 3 student(s)")
        // S1's 70 becomes 75, and S2 and S3 get new records.
        assertEquals(listOf("75", "65", "58"), listOf("S1", "S2", "S3").map { mark(2, 2, it) })
    }

    @Test
    fun marksSavedWhileTheServerIsUnreachableShowTheNetworkError() {
        val a = marksScreen("T1")
        choose(a, "VI-A", "Annual Examination", "Mathematics")
        waitUntil { rows(a).isNotEmpty() }
        type(a, "Aarav Sharma", "75")
        // Stopping after the list has loaded means only the save request fails.
        server.stop()
        save(a)
        waitShown(a, a.getString(R.string.E_AT_NET))
        // Nothing reached the server, so no record exists.
        assertNull(mark(2, 2, "S1"))
    }

    @Test
    fun listsThatCannotLoadWhileTheServerIsUnreachableShowTheNetworkError() {
        val intent = tapTile(home("T1"), "Reportcard")
        // Stopped after the tile tap but before the activity is built, so its first list requests
        // fail.
        server.stop()
        val a = Robolectric.buildActivity(ReportCardActivity::class.java, intent).setup().get()
        waitShown(a, a.getString(R.string.E_AT_NET))
    }

    @Test
    fun reportCardTabShowsTheHistoryList() {
        val a = marksScreen("T1")
        // The marks tab's lists arrive first, as for a user who looks at them before switching.
        for (id in listOf(R.id.autoCompleteTextViewSelectClass, R.id.autoCompleteTextViewSelectExam))
            waitUntil { (a.findViewById<AutoCompleteTextView>(id)!!.adapter?.count ?: 0) > 0 }
        // The attendance_view control switches to the report card tab.
        a.findViewById<View>(R.id.attendance_view)!!.performClick()
        waitUntil { "Report Card" in shownTexts(a) }
        val history = texts(a.findViewById(R.id.reportHistoryRecyclerView)!!)
        // Only the entries ending in /2023 are dates; there are three, in this order.
        assertEquals(listOf("22/02/2023", "23/02/2023", "24/02/2023"), history.filter { it.endsWith("/2023") })
        // Each of the three entries shows the same file name.
        assertEquals(3, history.count { it == "v_FIRST_TERM_EXAM_RC.PDF" })
    }

    @Test
    fun studentsReportcardTileOpensTheReportCardPage() {
        val main = home("S1")
        // Waiting for the bus text makes sure the student's home data has loaded before the tile
        // tap.
        waitUntil { "Bus: BUS-07" in shownTexts(main) }
        val intent = tapTile(main, "Reportcard")
        // A student's Reportcard tile opens a web page screen, not the marks screen.
        assertEquals(ReportCardWebviewActivity::class.java.name, intent.component?.className)
        // The page URL is the server's base URL plus reportcard, with the user ID as a query
        // parameter.
        assertEquals(server.baseUrl + "reportcard?userId=S1", intent.getStringExtra("reportCardPageUrl"))
    }

    @Test
    fun lockedExamIsRefused() {
        // This exam is locked on the server, so Next is refused.
        val a = marksScreen("A1")
        choose(a, "VI-B", "Half Yearly", "English")
        waitShown(a, "Selected Exam is locked, Choose another exam")
        // The screen stays on the selection, and no marks fragment is added.
        assertTrue("Add Marks" in shownTexts(a))
        assertNull(a.supportFragmentManager.findFragmentByTag("FirstTermExamFragment"))
    }

    @Test
    fun marksOverTheMaximumAreRefusedWhileMinusOneMarksAnAbsence() {
        // S2 already has 70 for exam 2, subject 3 and is never retyped, so that record stays as it
        // was.
        server.state.marks += MarkRec(server.state.nextId(), 2, 3, "S2", "70")
        val a = marksScreen("T1")
        choose(a, "VI-A", "Annual Examination", "Science")
        // "(null)" in a row means no saved mark; seeing it means the list is in.
        waitUntil { "Kabir Singh (null)" in shownTexts(a) }
        // 81 is over the exam's maximum, so a message is shown and the value is not saved.
        type(a, "Diya Verma", "81")
        waitShown(a, "obtained marks can not be more than Max marks")
        // A decimal is refused too, and the row then shows empty brackets.
        type(a, "Aarav Sharma", "80.5")
        waitUntil { "Aarav Sharma ()" in shownTexts(a) }
        // An over-long number is refused as well, which leaves S1 unsaved.
        type(a, "Aarav Sharma", "99999999999")
        // -1 is accepted as the mark for an absent student, which makes 1 saved student.
        type(a, "Kabir Singh", "-1")
        save(a)
        waitShown(a, "Marks saved for 1 student(s)")
        // S1 has no record, S2 keeps its earlier 70, and S3 has -1.
        assertEquals(listOf(null, "70", "-1"), listOf("S1", "S2", "S3").map { mark(2, 3, it) })
    }

    @Test
    fun gradesAreSavedForAnExamWithoutMaxMarks() {
        // With no max marks on exam 2, a letter grade for Art is still saved.
        server.state.exam(2)!!.maxMarks = null
        val a = marksScreen("T1")
        choose(a, "VI-A", "Annual Examination", "Art")
        waitUntil { "Art(Grade Subject)" in shownTexts(a) && "Kabir Singh (null)" in shownTexts(a) }
        type(a, "Aarav Sharma", "A")
        save(a)
        waitShown(a, "Marks saved for 1 student(s)")
        // Subject 5 is Art.
        assertEquals("A", mark(2, 5, "S1"))
    }

    @Test
    fun anErrorArrivingAfterMovingOnToTheMarksIsNotShownOnTheClosedSelectionView() {
        val a = marksScreen("T1")
        choose(a, "VI-A", "Annual Examination", "Science")
        waitUntil { "Kabir Singh (null)" in shownTexts(a) }
        // The selection fragment stays in the manager after Next, and its view model stays
        // reachable through it.
        val selection = a.supportFragmentManager.findFragmentByTag("AddMarksFragment")!!
        // Setting the error on that view model acts as a late failure from the selection's
        // requests.
        ViewModelProvider(selection)[ReportCardActivityViewModel::class.java].errorMessage.value = "Server busy"
        // Lets any work posted by the change run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The marks list is still the screen shown.
        assertTrue("Update Marks" in shownTexts(a))
    }

    @Test
    fun gradesOfAGradeSubjectAreSavedAndLowercaseIsRejected() {
        val a = marksScreen("T1")
        choose(a, "VI-A", "Annual Examination", "Art")
        waitUntil { "Art(Grade Subject)" in shownTexts(a) && "Kabir Singh (null)" in shownTexts(a) }
        type(a, "Aarav Sharma", "A")
        type(a, "Diya Verma", "B+")
        // The lowercase grade is rejected as it is typed, leaving the field empty, as the next
        // line checks.
        type(a, "Kabir Singh", "c")
        assertEquals("", rows(a)[2].findViewById<EditText>(R.id.edittext_marks).text.toString())
        save(a)
        waitShown(a, "Marks saved for 2 student(s)")
        // Only the two accepted grades are saved.
        assertEquals(listOf("A", "B+", null), listOf("S1", "S2", "S3").map { mark(2, 5, it) })
    }
}
