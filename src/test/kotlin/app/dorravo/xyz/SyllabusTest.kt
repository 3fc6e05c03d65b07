/*
 * Robolectric tests of SyllabusActivity against a stub server, signing in as a student or a
 * teacher through openAs. Each test drives the exam and class dropdowns with pick. It then spins
 * the main looper with waitUntil until the RecyclerView holds the expected rows, whose texts are
 * read by view id. A student gets rows from the exam alone, a teacher only after also choosing a
 * class, and a stopped server shows the network error string.
 */
package app.dorravo.xyz

import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** A tall screen, so every subject's syllabus fits without scrolling. */
@Config(qualifiers = "h2000dp")
@RunWith(AndroidHost::class)
class SyllabusTest {
    private lateinit var server: StubServer

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() { server.stop() }

    private fun open(userId: String) = openAs(server, userId, SyllabusActivity::class.java)

    /**
     * Reads only attached children, so rows scrolled off screen would be missed; the tall screen
     * keeps all of them attached.
     */
    private fun rows(a: SyllabusActivity) = a.findViewById<RecyclerView>(R.id.exRecycle)!!.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text

    @Test
    fun studentPicksAnExamAndSeesEachSubjectsSyllabusAsHtml() {
        val a = open("S1")
        assertEquals(false, a.findViewById<View>(R.id.autoCompleteTextViewSelectClass)!!.isShown)
        pick(a.findViewById(R.id.autoCompleteTextViewSelectExam)!!, "Half Yearly")
        waitUntil { rows(a).size == 3 }
        assertEquals(listOf("English", "Mathematics", "Science"), rows(a).map { text(it, R.id.txt_subject).toString() })
        assertEquals(listOf("VI", "VI", "VI"), rows(a).map { text(it, R.id.txt_class).toString() })
        // A Spanned description means the syllabus HTML was parsed: no raw tags remain, and its
        // one StyleSpan covers exactly the word Fractions.
        val maths = text(rows(a)[1], R.id.txt_desc) as Spanned
        assertTrue(maths.toString().contains("Whole numbers") && !maths.toString().contains("<li>"))
        assertEquals("Fractions", maths.getSpans(0, maths.length, StyleSpan::class.java).single().let { maths.substring(maths.getSpanStart(it), maths.getSpanEnd(it)) })
    }

    @Test
    fun teacherNeedsBothAnExamAndAClass() {
        val a = open("T1")
        assertEquals(true, a.findViewById<View>(R.id.autoCompleteTextViewSelectClass)!!.isShown)
        pick(a.findViewById(R.id.autoCompleteTextViewSelectExam)!!, "Annual Examination")
        // The class list fills only after an exam is picked, and no rows show until a class is
        // chosen too.
        waitUntil { a.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewSelectClass)!!.adapter?.count == 2 }
        assertEquals(0, rows(a).size)
        pick(a.findViewById(R.id.autoCompleteTextViewSelectClass)!!, "VI-B")
        waitUntil { rows(a).size == 1 }
        assertEquals("Mathematics", text(rows(a)[0], R.id.txt_subject).toString())
        assertTrue(text(rows(a)[0], R.id.txt_desc).toString().contains("Decimals"))
    }

    @Test
    fun examsAndSyllabusThatCannotLoadWhileTheServerIsUnreachableShowTheNetworkError() {
        val a = open("S1")
        val exam = a.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewSelectExam)!!
        waitUntil { (exam.adapter?.count ?: 0) > 0 }
        // Stopped after the exams loaded, so only the syllabus request that the pick sends can
        // fail.
        server.stop()
        pick(exam, "Half Yearly")
        waitUntil { a.getString(R.string.E_AT_NET) in shownTexts(a) }
        // Built with the server already down, so this screen fails on its exam request as well.
        val offline = Robolectric.buildActivity(SyllabusActivity::class.java).setup().get()
        waitUntil { a.getString(R.string.E_AT_NET) in shownTexts(offline) }
    }
}
