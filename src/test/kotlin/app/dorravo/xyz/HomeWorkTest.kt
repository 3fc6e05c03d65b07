/*
 * Exercises the homework screen from both sides against the stub server: a teacher composing,
 * sending, listing, swiping away and inspecting homework, and a student's inbox and the details it
 * opens. Tests sign in, build HomeWorkActivity and use shown() to read which fragment its nav host
 * holds. openSentList switches the bottom bar to the sent list, swipe fakes a sideways drag that
 * raises the delete dialog, and tile scrolls the detail screen's attachment strip. addHomework
 * writes straight into the server's state, and assertions read that state back to check what the
 * app sent, viewed or deleted.
 */
package app.dorravo.xyz

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dorravo.xyz.adapter.HomeWorkDataAdapter
import app.dorravo.xyz.adapter.HomeWorkReceiversAdapter
import app.dorravo.xyz.fragment.HomeWorkDetailFragment
import app.dorravo.xyz.fragment.ImageAttachmentFragment
import app.dorravo.xyz.fragment.SentHomeWorkFragment
import app.dorravo.xyz.fragment.ViewPdfFragment
import app.dorravo.xyz.model.HomeworksInboxResponse
import app.dorravo.xyz.model.HomeworksInboxResponse.ReceiverProfiles
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Homework
import stubs.server.HomeworkView
import stubs.server.StoredFile
import stubs.server.StubServer
import stubs.server.nowTs
import java.time.Duration

/** A phone's screen, so the sent list's three rows are all on it. */
@RunWith(AndroidHost::class)
@Config(qualifiers = "w360dp-h740dp")
class HomeWorkTest {
    /**
     * JUnit builds a fresh instance for each test, so each test has its own server.
     */
    private val server: StubServer = startServer()

    @After
    fun stop() {
        server.stop()
        // Clears Glide's singleton so image loads from one test don't reach the next test's views.
        Glide.tearDown()
    }

    @Test
    fun teacherSendsHomeworkWithFiveAttachmentsThatTheReceiverFindsInItsInbox() {
        signIn(server, "T1")
        val hw = Robolectric.buildActivity(HomeWorkActivity::class.java).setup()
        val a = hw.get()
        pickReceivers(hw, MultiSelectReceiversHomeWorkActivity::class.java, "Aarav Sharma (VI-A)")
        assertEquals("Aarav Sharma (VI-A)", a.text(R.id.txt_select_toList))
        a.type(R.id.edit_text_title, "Fractions")
        a.type(R.id.edit_text_desc, "Exercise 3.1")
        a.type(R.id.edit_text_url, "https://www.youtube.com/watch?v=frac")
        // Each slot's close icon turns visible once its attachment is taken, so each wait below
        // confirms one slot filled: a photo, two gallery images, then two PDFs.
        val closes = listOf(R.id.imageView_close, R.id.imageView_close2, R.id.imageView_close3, R.id.imageView_close_pdf, R.id.imageView_close_pdf2)
            .map { a.findViewById<View>(it)!! }
        takePhoto(a, a.findViewById(R.id.imageview_select)!!)
        waitUntil { closes[0].visibility == View.VISIBLE }
        pickFromGallery(a, a.findViewById(R.id.imageview_select2)!!)
        waitUntil { closes[1].visibility == View.VISIBLE }
        pickFromGallery(a, a.findViewById(R.id.imageview_select3)!!)
        waitUntil { closes[2].visibility == View.VISIBLE }
        pickPdf(a, a.findViewById(R.id.imageview_select_pdf)!!)
        waitUntil { closes[3].visibility == View.VISIBLE }
        pickPdf(a, a.findViewById(R.id.imageview_select_pdf2)!!)
        waitUntil { closes[4].visibility == View.VISIBLE }
        // Captured before sending, to check afterwards that every field was cleared.
        val fields = listOf(R.id.edit_text_title, R.id.edit_text_desc, R.id.edit_text_url, R.id.txt_select_toList).map { a.findViewById<TextView>(it)!! }

        a.findViewById<View>(R.id.toolbar_action)!!.performClick()
        // The confirmation carries the receiver count: 1 for the single receiver picked.
        waitUntil { "Homework sent to 1 receiver(s)" in shownTexts(a) }
        assertEquals(listOf("", "", "", ""), fields.map { it.text.toString() })
        // A successful send empties the form, leaving four blank fields and every close icon
        // INVISIBLE rather than GONE.
        assertTrue(closes.all { it.visibility == View.INVISIBLE })
        waitUntil { a.shown() is SentHomeWorkFragment }
        val sent = server.state.homeworks.single()
        // Every stored file's URL, in the map's key order, must appear in the homework's links
        // joined by ", "; five uploads give five links.
        assertEquals(server.state.files.keys.map { server.baseUrl + "files/" + it }, sent.attachmentLinks!!.split(", "))
        assertEquals(listOf("S1", "Fractions", "https://www.youtube.com/watch?v=frac"), listOf(sent.receiverIds, sent.subject, sent.youtubeLink))

        // Signing in as the receiver and building a new activity shows that homework in S1's
        // inbox.
        signIn(server, "S1")
        val inbox = Robolectric.buildActivity(HomeWorkActivity::class.java).setup().get()
        waitUntil { "Fractions" in shownTexts(inbox) }
    }

    @Test
    fun uploadAnsweredByAGatewayErrorPageShowsAnError() {
        signIn(server, "T1")
        // A second server that serves a gateway error page; the finally block stops it even when
        // the wait fails.
        val gateway = startGatewayErrorPage()
        try {
            val a = Robolectric.buildActivity(HomeWorkActivity::class.java).setup().get()
            takePhoto(a, a.findViewById(R.id.imageview_select)!!)
            // Each pass runs 50 ms of the main looper so the upload's result can post; the error
            // shown must carry the 502 status.
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); "Server error: 502" in shownTexts(a) }
        } finally { gateway.stop(0) }
    }

    @Test
    fun homeworkPickerListsServerReceiversFiltersByNameAndHandsTheCheckedOnesToTheForm() {
        signIn(server, "T1")
        val hw = Robolectric.buildActivity(HomeWorkActivity::class.java).setup()
        val a = hw.get()
        a.findViewById<View>(R.id.txt_select_group)!!.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(MultiSelectReceiversHomeWorkActivity::class.java.name, intent.component!!.className)
        // Pausing the form mirrors it sitting behind the picker until the resume further down.
        hw.pause()
        val picker = Robolectric.buildActivity(MultiSelectReceiversHomeWorkActivity::class.java, intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.exRecycle)!!
        // A class entry appearing shows that the server's list, groups and students alike, has
        // been bound.
        waitUntil { checkBoxes(grid).any { it.text == "Class VI-B" } }
        // Typing into textview_date narrows the grid without regard to case: the lowercase query
        // leaves only the one student whose name matches.
        picker.type(R.id.textview_date, "verma")
        waitUntil { checkBoxes(grid).map { it.text.toString() } == listOf("Diya Verma (VI-A)") }
        checkBoxes(grid)[0].performClick()
        // Clearing the filter must keep the earlier check, since both picks reach the form.
        picker.type(R.id.textview_date, "")
        waitUntil { checkBoxes(grid).size > 1 }
        checkBoxes(grid).first { it.text == "Class VI-B" }.performClick()
        picker.findViewById<View>(R.id.buttonConfirm)!!.performClick()
        assertTrue(picker.isFinishing)
        hw.resume()
        // The picks reach the form joined by a comma and a space.
        assertEquals("Diya Verma (VI-A), Class VI-B", a.text(R.id.txt_select_toList))

        // With the server gone, the picker still shows the copy it cached.
        server.stop()
        // A new picker with the server stopped shows the network error but still lists the classes
        // cached from the first load.
        val offline = Robolectric.buildActivity(MultiSelectReceiversHomeWorkActivity::class.java, intent).setup().get()
        waitUntil { offline.getString(R.string.E_AT_NET) in shownTexts(offline) }
        assertTrue("Class VI-B" in checkBoxes(offline.findViewById(R.id.exRecycle)!!).map { it.text })
    }

    @Test
    fun sendIsRefusedWithoutReceiversSubjectOrDescription() {
        signIn(server, "T1")
        assertSendRefusedWithoutReceiversTitleOrDescription(Robolectric.buildActivity(HomeWorkActivity::class.java).setup(),
            MultiSelectReceiversHomeWorkActivity::class.java)
        // A refused send never reaches the server, so the stored homework list stays empty.
        assertTrue(server.state.homeworks.isEmpty())
    }

    @Test
    fun studentInboxShowsUnseenFirstAndHighlightedWithAttachmentIconsAndOpeningOneMarksItViewed() {
        // For S2, Maths is already viewed and has an image, while Science is unseen and has no
        // attachment.
        addHomework("Maths", attachments = server.baseUrl + "img/sum.png", viewedBy = "S2")
        addHomework("Science")
        signIn(server, "S2")
        val a = Robolectric.buildActivity(HomeWorkActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { list.childCount == 2 }
        // Rows are in layout order: the unseen Science must come first even though Maths was added
        // first.
        val (unseen, seen) = (0..1).map { list.getChildAt(it) }
        assertEquals("Science", unseen.findViewById<TextView>(R.id.txt_subject).text.toString())
        // Unseen rows get a 1 px stroke and the x_blue_light3 background; seen rows have no
        // stroke.
        assertEquals(1, unseen.findViewById<MaterialCardView>(R.id.cardview).strokeWidth)
        assertEquals(a.getColor(R.color.x_blue_light3), unseen.findViewById<MaterialCardView>(R.id.cardview).cardBackgroundColor.defaultColor)
        // The attachment icon follows the links: INVISIBLE when there are none, VISIBLE for the
        // Maths image.
        assertEquals(View.INVISIBLE, unseen.findViewById<View>(R.id.imageview_attachment).visibility)
        assertEquals("Maths", seen.findViewById<TextView>(R.id.txt_subject).text.toString())
        assertEquals(0, seen.findViewById<MaterialCardView>(R.id.cardview).strokeWidth)
        assertEquals(View.VISIBLE, seen.findViewById<View>(R.id.imageview_attachment).visibility)

        // The lowercase math matches Maths, so the filter ignores case.
        a.type(R.id.textview_date, "math")
        waitUntil { list.childCount == 1 && "Maths" in texts(list) }
        a.type(R.id.textview_date, "")
        waitUntil { list.childCount == 2 }
        list.getChildAt(0).performClick()
        waitUntil { a.shown() is HomeWorkDetailFragment && "Exercise for Science" in shownTexts(a) }
        // The student's detail view has no Sent to line; only the teacher's side shows it.
        assertFalse(shownTexts(a).any { it.startsWith("Sent to") })
        // Opening the entry records a view by S2 on the server, and the wait reads the server's
        // state.
        waitUntil { server.state.homeworks.first { it.subject == "Science" }.homeworkViews.any { it.viewerId == "S2" } }
    }

    @Test
    fun sentHomeworkSwipedAndConfirmedIsDeletedOnTheServerWhileNoPutsTheRowBack() {
        addHomework("Maths")
        addHomework("Science")
        val (a, list) = openSentList()
        // Declining puts the row back, and the list stays newest first, with Science above Maths.
        swipe(list, 0).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("Science", "Maths"), subjects(list))
        assertEquals(2, server.state.homeworks.size)

        // Confirming deletes the entry on the server and removes its row.
        swipe(list, 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { "Homework deleted" in shownTexts(a) }
        assertEquals(listOf("Maths"), server.state.homeworks.map { it.subject })
        waitUntil { list.childCount == 1 }
        assertEquals(listOf("Maths"), subjects(list))
    }

    @Test
    fun deletingWhileSearchingDeletesTheSwipedHomeworkAndIsNotReplayedOnReturn() {
        addHomework("English")
        addHomework("Maths")
        addHomework("Science")
        val (a, list) = openSentList()
        // Filtered, position 0 holds Maths while position 0 of the full list holds Science, so the
        // delete must act on the swiped entry and not on an unfiltered position.
        a.type(R.id.textview_date, "math")
        waitUntil { list.childCount == 1 }
        swipe(list, 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { "Homework deleted" in shownTexts(a) }
        assertEquals(listOf("English", "Science"), server.state.homeworks.map { it.subject })
        waitUntil { list.childCount == 0 }

        a.type(R.id.textview_date, "")
        waitUntil { list.childCount == 2 }
        list.getChildAt(0).performClick()
        waitUntil { a.shown() is HomeWorkDetailFragment }
        // Offline, the list that comes back is the one the screen kept.
        server.stop()
        a.onBackPressedDispatcher.onBackPressed()
        waitUntil { a.shown() is SentHomeWorkFragment }
        val back = a.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { a.getString(R.string.E_AT_NET) in shownTexts(a) }
        // Two entries remain, so the deleted Maths did not come back from that kept copy.
        assertEquals(2, back.adapter!!.itemCount)
    }

    @Test
    fun homeworkSentWithoutAttachmentsAfterAnEarlierSendShowsNoAttachmentIcon() {
        signIn(server, "T1")
        val hw = Robolectric.buildActivity(HomeWorkActivity::class.java).setup()
        val a = hw.get()
        for (subject in listOf("Maths", "Science")) {
            // Each round returns to the compose form through the home item, and the toolbar action
            // reading Send marks that form as shown.
            a.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.home
            waitUntil { a.text(R.id.toolbar_action) == "Send" }
            pickReceivers(hw, MultiSelectReceiversHomeWorkActivity::class.java, "Aarav Sharma (VI-A)")
            a.type(R.id.edit_text_title, subject)
            a.type(R.id.edit_text_desc, "Read chapter 2")
            a.findViewById<View>(R.id.toolbar_action)!!.performClick()
            // The expected count is 1 after the Maths round and 2 after Science.
            waitUntil { a.shown() is SentHomeWorkFragment && server.state.homeworks.size == if (subject == "Maths") 1 else 2 }
        }
        signIn(server, "S1")
        val inbox = Robolectric.buildActivity(HomeWorkActivity::class.java).setup().get()
        val list = inbox.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { list.childCount == 2 }
        // Neither send had attachments, so both rows hide the icon with INVISIBLE.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), (0..1).map { list.getChildAt(it).findViewById<View>(R.id.imageview_attachment).visibility })
    }

    @Test
    fun homeworkDetailsShowTheAttachmentsThatOpenAndWhoOfTheReceiversViewedIt() {
        // Newer Android versions need this runtime permission to post notifications, and the image
        // save below posts one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A minimal PDF is stored so the files/hw.pdf link resolves on the stub server.
        server.state.files["hw.pdf"] = StoredFile("hw.pdf", "pdf", "application/pdf", "%PDF-1.4\n%%EOF\n".toByteArray(), null, "T1", "homework", nowTs())
        val pdf = server.baseUrl + "files/hw.pdf"
        val image = server.baseUrl + "img/hw.png"
        // The links in order, pdf then image, plus the video give the strip positions 0 for the
        // pdf, 1 for the image and 2 for the video.
        addHomework("Maths", attachments = "$pdf, $image", video = "https://www.youtube.com/watch?v=sum", viewedBy = "S2", to = "cs_VI-A")
        val (a, list) = openSentList()
        list.getChildAt(0).performClick()
        // Sent to 3 students matches the three receiver ids S1, S2 and S3.
        waitUntil { a.shown() is HomeWorkDetailFragment && "Sent to 3 students" in shownTexts(a) }
        assertEquals("Details", a.text(R.id.txt_title))
        // txt_name shows the sender id, and txt_status_view shows the count from the one seeded
        // view.
        assertEquals(listOf("T1", "Maths", "Exercise for Maths", "1"), listOf(R.id.txt_name, R.id.txt_subject, R.id.txt_desc, R.id.txt_status_view).map { a.text(it) })
        val receivers = a.findViewById<RecyclerView>(R.id.exRecycle)!!
        val seenBy = (0 until receivers.childCount).map { receivers.getChildAt(it) }.map { it.findViewById<TextView>(R.id.txt_name).text.toString() to it.findViewById<TextView>(R.id.txt_seen).text.toString() }
        assertEquals(listOf("Aarav Sharma", "Diya Verma", "Kabir Singh"), seenBy.map { it.first })
        // Only the single viewer's row reads anything other than Not seen.
        assertEquals(listOf("Diya Verma"), seenBy.filter { it.second != "Not seen" }.map { it.first })
        tile(a, 1).performClick()
        waitUntil { a.shown() is ImageAttachmentFragment }
        val pager = a.findViewById<ViewPager2>(R.id.view_pager)!!
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; one page is bound
        // for the single image.
        waitUntil { (pager.getChildAt(0) as RecyclerView).childCount == 1 }
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<View>(R.id.imageView1).performClick()
        // Tapping the image opens a popup window that holds the save and close buttons.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.button_save).performClick()
        val notifications = shadowOf(a.getSystemService(NotificationManager::class.java))
        // A posted notification confirms that the image was saved.
        waitUntil { notifications.allNotifications.isNotEmpty() }
        popup.contentView.findViewById<View>(R.id.button_close).performClick()

        a.onBackPressedDispatcher.onBackPressed()
        waitUntil { a.shown() is HomeWorkDetailFragment }
        tile(a, 0).performClick()
        waitUntil { a.shown() is ViewPdfFragment }
        a.findViewById<View>(R.id.btn_pdf_save)!!.performClick()
        // Saving the PDF enqueues a DownloadManager request for the attachment's own URL.
        assertEquals(pdf, shadowOf(shadowOf(a.getSystemService(DownloadManager::class.java)).getRequest(0)).uri.toString())

        a.onBackPressedDispatcher.onBackPressed()
        waitUntil { a.shown() is HomeWorkDetailFragment }
        tile(a, 2).performClick()
        // The video tile starts a view intent on the link rather than one of the app's screens.
        val video = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("https://www.youtube.com/watch?v=sum", video.dataString)

        // With no app that opens the link, a message instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // The same tap now finds no activity that resolves the link.
        tile(a, 2).performClick()
        waitUntil { "No App Available" in shownTexts(a) }
    }

    @Test
    fun aRecycledRowShowsNeitherThePictureNorTheSeenTimeOfTheEntryItShowedBefore() {
        signIn(server, "S2")
        val parent = Robolectric.buildActivity(HomeWorkActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.exRecycle)!!
        val pic = server.baseUrl + "img/recycled.png"
        // The first entry has a picture, and for receivers also a seen time; the second entry has
        // neither.
        rebound(HomeWorkDataAdapter(listOf(HomeworksInboxResponse.Homework(senderProfilePic = pic), HomeworksInboxResponse.Homework())) { _, _ -> }, parent)
        val receiver = rebound(HomeWorkReceiversAdapter(listOf(ReceiverProfiles(profilePic = pic, homeworkViewId = "7", seenAt = "01/12/2026 09:30"),
            ReceiverProfiles())) { _, _ -> }, parent)
        // The row returned for the bare second entry must read Not seen rather than keep the first
        // entry's seen time.
        assertEquals("Not seen", receiver.findViewById<TextView>(R.id.txt_seen).text.toString())
    }

    /**
     * Writes a homework straight into server state under the next id; a viewer, if given, gets one
     * view record whose id is the homework id plus 100, so homework 5 gets view 105.
     */
    private fun addHomework(subject: String, attachments: String? = null, video: String? = null, viewedBy: String? = null, to: String = "cs_VI-A") {
        val id = server.state.nextId()
        server.state.homeworks += Homework(homeworkId = id, receivers = to, receiverIds = "S1,S2,S3", senderId = "T1", subject = subject,
            description = "Exercise for $subject", attachmentLinks = attachments, youtubeLink = video, timestamp = nowTs(),
            homeworkViews = listOfNotNull(viewedBy).map { HomeworkView(id + 100, id, it, timestamp = nowTs()) }.toMutableList())
    }

    /** The teacher's sent list, reached from the bottom bar's View item. */
    private fun openSentList(): Pair<HomeWorkActivity, RecyclerView> {
        signIn(server, "T1")
        val a = Robolectric.buildActivity(HomeWorkActivity::class.java).setup().get()
        // The bottom bar's attendance_view item opens the sent list.
        a.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.attendance_view
        waitUntil { a.shown() is SentHomeWorkFragment }
        val list = a.findViewById<RecyclerView>(R.id.exRecycle)!!
        // Waits until every stored homework has a row, which the phone-sized screen set on the
        // class allows.
        waitUntil { list.childCount == server.state.homeworks.size }
        return a to list
    }

    /** Drags a row sideways across most of the list's width, as a finger does. */
    private fun swipe(list: RecyclerView, index: Int): AlertDialog {
        val row = list.getChildAt(index)
        // The touches stay at the row's vertical centre so they remain on that row.
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        // Every event shares the same down time, which marks them as one gesture.
        fun send(action: Int, at: Long, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(start, at, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, start, 5f)
        // Ten moves, 10 ms apart, each 9% of the width further: on a 1000 px list they go 95, 185
        // and on to 905.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, start + i * 10L, 5f + i * list.width * 0.09f)
        // Lifting at 110 ms at the last move's x ends a drag across 90% of the width.
        send(MotionEvent.ACTION_UP, start + 110L, 5f + list.width * 0.9f)
        // Two seconds of looper time let the swipe settle and the dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }
    }

    /** The attachment strip's tile at position, scrolled into view: the links in order, the video link last. */
    private fun tile(a: Activity, position: Int): View {
        val strip = a.findViewById<RecyclerView>(R.id.exRecycleAttachemnt)!!
        // The one test that uses this seeds two links plus a video, hence three tiles.
        waitUntil { strip.adapter!!.itemCount == 3 }
        strip.scrollToPosition(position)
        // The holder exists only once the scroll has been laid out, hence the wait.
        waitUntil { strip.findViewHolderForAdapterPosition(position) != null }
        return strip.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.imageview_select)
    }

    private fun subjects(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_subject).text.toString() }

    /**
     * Returns the nav host's current fragment; the cast limits this to HomeWorkActivity.
     */
    private fun Activity.shown() = (this as HomeWorkActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home_work)

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
}
