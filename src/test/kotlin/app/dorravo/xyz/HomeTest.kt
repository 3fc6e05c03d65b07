/*
 * Checks Home's tiles and cards for students and a teacher against stub server data. homeFor
 * reaches HomeFragment through the nav host's child fragment manager and waits until the bus label
 * is filled. tile lays out a horizontal list by hand at each position, so an off-screen tile gets
 * a view holder. The first test seeds notices and homework for S1, then checks the unread counts,
 * the screen each tile starts and the texts on the cards. The second compares what a student with
 * no due and no bus sees with what a teacher sees.
 */
package app.dorravo.xyz

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.fragment.HomeFragment
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.server.Homework
import stubs.server.Notice

@RunWith(AndroidHost::class)
class HomeTest {
    private val server = startServer()

    /**
     * Glide is torn down with the server so image loads from one test don't reach the next.
     */
    @After
    fun tearDown() { Glide.tearDown(); server.stop() }

    /** MainActivity's home screen for a signed-in user, once it shows the profile from the server. */
    private fun homeFor(userId: String): Pair<MainActivity, View> {
        val main = openAs(server, userId, MainActivity::class.java)
        // single() expects exactly one child in the nav host, and the cast fails if that start
        // destination is not a HomeFragment.
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as HomeFragment
        val view = home.requireView()
        waitUntil { text(view, R.id.txt_bus_no).startsWith("Bus: ") }
        return main to view
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /** The tile of a horizontal list with this title, scrolled into view. */
    private fun tile(list: RecyclerView, title: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            // Scrolling only records the position; measuring at the current width with unbounded
            // height and laying out again binds the row at i without running the looper.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            list.layout(list.left, list.top, list.right, list.top + list.measuredHeight)
            val item = list.findViewHolderForAdapterPosition(i)!!.itemView
            if (text(item, R.id.txt_title) == title) return item
        }
        error("No tile $title")
    }

    @Test
    fun tilesShowUnreadCountsAndOpenTheirScreensAndTheCardsShowDueAndBus() {
        // Two notices and one homework sent to S1 by T1 give the counts of 2 and 1 checked below.
        server.state.notices += listOf(1, 2).map { Notice(messageId = it, receiverIds = "S1", senderId = "T1", title = "Notice $it") }
        server.state.homeworks += Homework(homeworkId = 3, receiverIds = "S1", senderId = "T1", subject = "Maths")
        val (main, home) = homeFor("S1")
        val academics = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Empty texts are dropped, leaving the title, the update line and the badge: for Notice
        // that is Notice, 2 new updates, 2.
        assertEquals(listOf("Notice", "2 new updates", "2"), texts(tile(academics, "Notice")).filter { it.isNotEmpty() })
        assertEquals(listOf("Homework", "1 new updates", "1"), texts(tile(academics, "Homework")).filter { it.isNotEmpty() })
        assertEquals(listOf("Attendance", "1 new updates", "1"), texts(tile(academics, "Attendance")).filter { it.isNotEmpty() })

        // Each call looks the tile up again, clicks it and removes the one intent it started, so
        // one check never reads another's intent.
        fun opens(list: Int, title: String): Intent {
            tile(home.findViewById(list)!!, title).performClick()
            return shadowOf(main).nextStartedActivity
        }
        // Maps each list id to its tile titles and the screen each must start; Gallery shares the
        // report-card web screen and is told apart by its URL extra further down.
        val screens = mapOf(
            R.id.recyclerView to mapOf("Notice" to NoticeActivity::class, "Homework" to HomeWorkActivity::class, "Attendance" to Attendance::class),
            R.id.examRecyclerView to mapOf("Reportcard" to ReportCardWebviewActivity::class, "Syllabus" to SyllabusActivity::class, "Time-Table" to TimeTableActivity::class),
            R.id.mediaRecyclerView to mapOf("Gallery" to ReportCardWebviewActivity::class, "YouTube" to YoutubeLibraryActivity::class, "Socials" to SocialLinkActivity::class),
            R.id.moreRecyclerView to mapOf("Certificates" to CertificatesActivity::class, "Routine" to RoutineActivity::class, "Calendar" to CalendarActivity::class))
        for ((list, tiles) in screens) for ((title, screen) in tiles)
            // The title is the failure message, so a wrong screen names its tile.
            assertEquals(title, screen.java.name, opens(list, title).component!!.className)
        // Both web tiles pass their page in the same reportCardPageUrl extra, built from the
        // server base URL and the user id.
        assertEquals(server.baseUrl + "reportcard?userId=S1", opens(R.id.examRecyclerView, "Reportcard").getStringExtra("reportCardPageUrl"))
        assertEquals(server.baseUrl + "gallery?userId=S1", opens(R.id.mediaRecyclerView, "Gallery").getStringExtra("reportCardPageUrl"))
        assertEquals("https://greenfield-school.example.org", opens(R.id.moreRecyclerView, "Website").dataString)

        val banner = home.findViewById<View>(R.id.linearLayout_dorravo)!!
        // isShown needs the banner and every parent to be visible, and a positive height proves it
        // was laid out and not just present.
        assertTrue(banner.isShown && banner.height > 0)
        banner.performClick()
        assertEquals("https://www.company.example", shadowOf(main).nextStartedActivity.dataString)

        // The card reads label, currency sign, amount, button text and late-fee note.
        assertEquals(listOf("Amount due", "₹", "2500", "Pay now", "Pay before 10th of January month to avoid late fee"),
            texts(home.findViewById(R.id.include_amount_due)!!))
        home.findViewById<View>(R.id.linearLayoutAmountDue)!!.performClick()
        assertEquals(AmountDueActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("Bus: BUS-07", text(home, R.id.txt_bus_no))
        home.findViewById<View>(R.id.linearLayoutBusTracking)!!.performClick()
        assertEquals(BusTrackingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun noDueAndNoBusDependOnTheRole() {
        val (student, home) = homeFor("S2")
        assertEquals(listOf("No due", "₹", "0", "View now", "Pay before 10th of January month to avoid late fee"),
            texts(home.findViewById(R.id.include_amount_due)!!))
        assertEquals("Bus: Not Available", text(home, R.id.txt_bus_no))
        // Drops intents started while Home loaded, so the null below means the bus card itself
        // started nothing.
        shadowOf(student).clearNextStartedActivities()
        home.findViewById<View>(R.id.linearLayoutBusTracking)!!.performClick()
        assertNull(shadowOf(student).nextStartedActivity)
        waitUntil { shownTexts(student).contains("No GPS found. Contact School for more details.") }

        val (_, teacherHome) = homeFor("T1")
        // For a teacher every text is empty except the button, which reads View report.
        assertEquals(listOf("", "", "", "View report", ""), texts(teacherHome.findViewById(R.id.include_amount_due)!!))
    }
}
