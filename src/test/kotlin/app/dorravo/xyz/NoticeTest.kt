/*
 * Exercises NoticeActivity's notice flow for teacher T1 and student S1: composing and sending,
 * attaching and removing files, picking receivers, the inbox and sent lists, and opening a
 * received notice's image, link and PDF. Each test signs in, builds the activity, acts on its
 * views and polls with waitUntil until the screen text or server.state shows the result. addNotice
 * writes notices straight into server state so list tests begin from known content. stop halts the
 * server and Glide after each test.
 */
package app.dorravo.xyz

import android.content.Intent
import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import app.dorravo.xyz.adapter.NoticeDataAdapter
import app.dorravo.xyz.fragment.ViewPdfFragment
import app.dorravo.xyz.model.Notice
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import org.robolectric.RuntimeEnvironment
import stubs.server.MessageView
import stubs.server.StoredFile
import stubs.server.nowTs
import java.io.File
import java.time.Duration
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.fragment.SentNoticeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(AndroidHost::class)
class NoticeTest {
    private val server: StubServer = startServer()

    @After
    fun stop() {
        server.stop()
        Glide.tearDown()
    }

    @Test
    fun teacherSendsNoticeThatTheReceiverFindsInItsInbox() {
        signIn(server, "T1")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup()
        val a = notice.get()
        // Picking one person puts id-name, here S1-Aarav Sharma (VI-A), in the form's to-list.
        pickReceivers(notice, MultiSelectReceiversActivity::class.java, "Aarav Sharma (VI-A)")
        assertEquals("S1-Aarav Sharma (VI-A)", a.findViewById<TextView>(R.id.txt_select_toList)!!.text.toString())
        a.type(R.id.edit_text_title, "Sports day")
        a.type(R.id.edit_text_desc, "Wear white")
        a.type(R.id.edit_text_url, "sports.example.org")
        // Kept before sending so the test can check afterwards that all three fields were cleared.
        val fields = listOf(R.id.edit_text_title, R.id.edit_text_desc, R.id.edit_text_url).map { a.findViewById<EditText>(it)!! }
        a.findViewById<TextView>(R.id.toolbar_action)!!.performClick()
        // The count in the message is 1 for the one receiver picked.
        waitUntil { "Notice sent to 1 receiver(s)" in shownTexts(a) }
        assertEquals(listOf("", "", ""), fields.map { it.text.toString() })
        // After a send the host switches to SentNoticeFragment.
        waitUntil { a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_attendance) is SentNoticeFragment }
        val sent = server.state.notices.single()
        // The link is stored as typed, with no scheme added.
        assertEquals(listOf("S1", "sports.example.org"), listOf(sent.receiverIds, sent.link))

        signIn(server, "S1")
        val inbox = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        // A fresh activity for S1 shows the new title in its inbox.
        waitUntil { "Sports day" in shownTexts(inbox) }
    }

    @Test
    fun noticeAttachmentsUploadPreviewRemoveAndTravelWithTheNotice() {
        signIn(server, "T1")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup()
        val a = notice.get()
        // Close icons of the compose form; they are looked up again after the form is rebuilt
        // below.
        val close = a.findViewById<View>(R.id.imageView_close)!!
        val closePdf = a.findViewById<View>(R.id.imageView_close_pdf)!!
        takePhoto(a, a.findViewById(R.id.imageview_select)!!)
        // An upload is done once the server holds one file and the close icon shows.
        waitUntil { server.state.files.size == 1 && close.visibility == View.VISIBLE }
        assertTrue("File Uploaded." in shownTexts(a))
        // Closing removes the file from the server and hides the icon as INVISIBLE, not GONE.
        close.performClick()
        waitUntil { server.state.files.isEmpty() && "Image Deleted" in shownTexts(a) }
        assertEquals(View.INVISIBLE, close.visibility)
        pickPdf(a, a.findViewById(R.id.imageview_select_pdf)!!)
        waitUntil { server.state.files.size == 1 && closePdf.visibility == View.VISIBLE }
        closePdf.performClick()
        waitUntil { server.state.files.isEmpty() && "PDF Deleted" in shownTexts(a) }
        assertEquals(View.INVISIBLE, closePdf.visibility)

        // Second round: a gallery image and a PDF stay attached and go out with the notice.
        pickFromGallery(a, a.findViewById(R.id.imageview_select)!!)
        waitUntil { close.visibility == View.VISIBLE }
        pickPdf(a, a.findViewById(R.id.imageview_select_pdf)!!)
        waitUntil { closePdf.visibility == View.VISIBLE }
        // Named in upload order: the image was picked before the PDF.
        val (image, pdf) = server.state.files.keys.toList()
        pickReceivers(notice, MultiSelectReceiversActivity::class.java, "Class VI-A")
        a.type(R.id.edit_text_title, "Trip")
        a.type(R.id.edit_text_desc, "Forms attached")
        a.findViewById<TextView>(R.id.toolbar_action)!!.performClick()
        waitUntil { server.state.notices.isNotEmpty() }
        val sent = server.state.notices.single()
        // Each attachment link is baseUrl plus files/ plus the stored file key.
        assertEquals(server.baseUrl + "files/" + image, sent.imageAttachmentLink)
        assertEquals(server.baseUrl + "files/" + pdf, sent.pdfAttachmentLink)

        // The next notice's form starts empty and sends none of the last notice's attachments.
        waitUntil { a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_attendance) is SentNoticeFragment }
        // Going back to the home tab rebuilds the compose form, replacing the views found earlier.
        a.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.home
        // Waits until the rebuilt form's views exist again.
        waitUntil { a.findViewById<View>(R.id.imageView_close) != null }
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(R.id.imageView_close, R.id.imageView_close_pdf).map { a.findViewById<View>(it)!!.visibility })
        pickReceivers(notice, MultiSelectReceiversActivity::class.java, "Class VI-A")
        a.type(R.id.edit_text_title, "Trip reminder")
        a.type(R.id.edit_text_desc, "Forms due Friday")
        a.findViewById<TextView>(R.id.toolbar_action)!!.performClick()
        waitUntil { server.state.notices.size == 2 }
        assertEquals(listOf(null, null), server.state.notices.last().let { listOf(it.imageAttachmentLink, it.pdfAttachmentLink) })
        // Sending the second notice deletes neither of the first notice's stored files.
        assertEquals(setOf(image, pdf), server.state.files.keys)
    }

    @Test
    fun removingAnAttachmentOrSendingWhileTheServerIsUnreachableShowsTheNetworkError() {
        signIn(server, "T1")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup()
        val a = notice.get()
        takePhoto(a, a.findViewById(R.id.imageview_select)!!)
        val close = a.findViewById<View>(R.id.imageView_close)!!
        waitUntil { close.visibility == View.VISIBLE }
        pickReceivers(notice, MultiSelectReceiversActivity::class.java, "Class VI-A")
        a.type(R.id.edit_text_title, "Sports day")
        a.type(R.id.edit_text_desc, "Wear white")
        // Stops the server after the form is filled; server.state stays readable for the checks
        // below.
        server.stop()
        val offline = "Network error: Please check your internet connectivity."
        close.performClick()
        // Each poll advances the main looper 50 ms so queued callbacks and timed messages run.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); offline in shownTexts(a) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Five seconds later the network message is no longer shown.
        assertFalse(offline in shownTexts(a))
        a.findViewById<TextView>(R.id.toolbar_action)!!.performClick()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); offline in shownTexts(a) }
        // The failed send stored nothing.
        assertTrue(server.state.notices.isEmpty())
    }

    @Test
    fun receiverPickerListsServerReceiversFiltersByNameAndHandsTheCheckedOnesToTheForm() {
        signIn(server, "T1")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup()
        val a = notice.get()
        a.findViewById<View>(R.id.txt_select_group)!!.performClick()
        // The picker's intent is captured and the form paused, as if the picker had come in front.
        val intent = shadowOf(a).nextStartedActivity
        notice.pause()
        val picker = Robolectric.buildActivity(MultiSelectReceiversActivity::class.java, intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { checkBoxes(grid).any { it.text == "Class VI-A" } }
        // The filter ignores case: SHARMA matches both Sharma entries and nothing else.
        picker.type(R.id.textview_date, "SHARMA")
        waitUntil { checkBoxes(grid).map { it.text.toString() } == listOf("Aarav Sharma (VI-A)", "Anaya Sharma (VI-B)") }
        // Checks Anaya Sharma (VI-B), the second match.
        checkBoxes(grid)[1].performClick()
        // Clearing the filter brings the full list back, and the test then finds the class group
        // in it.
        picker.type(R.id.textview_date, "")
        waitUntil { checkBoxes(grid).size > 2 }
        checkBoxes(grid).first { it.text == "Class VI-A" }.performClick()
        picker.findViewById<View>(R.id.buttonConfirm)!!.performClick()
        // Resuming lets the form read the picked receivers. A person shows as id-name and the
        // class group as cs_VI-A-Class VI-A, joined by commas.
        notice.resume()
        assertEquals("S4-Anaya Sharma (VI-B), cs_VI-A-Class VI-A", a.findViewById<TextView>(R.id.txt_select_toList)!!.text.toString())
        waitUntil { texts(a.findViewById(R.id.exRecycle)!!) == listOf("Anaya Sharma (VI-B)", "Class VI-A") }

        // With the server gone, the picker still shows the copy it cached.
        server.stop()
        // A second picker from the same intent, built while the server is down.
        val offline = Robolectric.buildActivity(MultiSelectReceiversActivity::class.java, intent).setup().get()
        waitUntil { "Network error: Please check your internet connectivity." in shownTexts(offline) }
        assertTrue("Class VI-A" in checkBoxes(offline.findViewById(R.id.exRecycle)!!).map { it.text })
    }

    @Test
    fun aRecycledCardShowsTheDefaultPictureNotTheLastSenders() {
        signIn(server, "S1")
        val parent = Robolectric.buildActivity(NoticeActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.exRecycle)!!
        // Builds a Notice from JSON with just a sender picture and a timestamp.
        val notice = { pic: String -> Gson().fromJson("""{"senderProfilePic":"$pic","timestamp":"${nowTs()}"}""", Notice::class.java) }
        // The first notice has a picture on the server and the second none, so a card rebound from
        // one to the other must not keep the first sender's picture.
        rebound(NoticeDataAdapter(listOf(notice(server.baseUrl + "img/recycled.png"), notice("")), false, { _, _ -> }, { _, _ -> }, { _, _ -> }, { _, _ -> }), parent)
    }

    @Test
    fun sendIsRefusedWithoutReceiversTitleOrDescription() {
        signIn(server, "T1")
        assertSendRefusedWithoutReceiversTitleOrDescription(Robolectric.buildActivity(NoticeActivity::class.java).setup(),
            MultiSelectReceiversActivity::class.java)
        // No refused attempt reached the server.
        assertTrue(server.state.notices.isEmpty())
    }

    @Test
    fun studentInboxShowsUnseenFirstAndHighlightedSearchesAndMarksAnOpenedNoticeViewed() {
        // Picnic is already viewed by S1 and Exam dates is not, so Exam dates must come first even
        // though it was added later.
        addNotice("Picnic", "Bring lunch", viewedBy = "S1")
        addNotice("Exam dates", "Starts Monday")
        signIn(server, "S1")
        val a = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { list.childCount == 2 }
        val (unseen, seen) = (0..1).map { list.getChildAt(it) as MaterialCardView }
        assertEquals("Exam dates", unseen.findViewById<TextView>(R.id.txt_name).text.toString())
        // Unseen cards get a 1-pixel outline and seen ones none.
        assertEquals(1, unseen.strokeWidth)
        // The tint goes on the card, which keeps its rounded, outlined background.
        assertEquals(a.getColor(R.color.x_blue_light3), unseen.cardBackgroundColor.defaultColor)
        assertTrue(unseen.background !is ColorDrawable)
        assertEquals("Picnic", seen.findViewById<TextView>(R.id.txt_name).text.toString())
        assertEquals(0, seen.strokeWidth)
        // Keeps the shown date text after its first space, used below as a search term.
        val shownTime = seen.findViewById<TextView>(R.id.txt_date).text.toString().substringAfter(' ')

        // lunch appears only in Picnic's text, so one card stays.
        a.type(R.id.textview_date, "lunch")
        waitUntil { list.childCount == 1 && "Picnic" in texts(list) }
        a.type(R.id.textview_date, shownTime)
        // Searching for the shown time still finds at least one notice.
        assertTrue(list.adapter!!.itemCount > 0)
        a.type(R.id.textview_date, "")
        waitUntil { list.childCount == 2 }
        // The keyboard left open by the search closes when a notice is tapped.
        val keyboard = a.getSystemService(InputMethodManager::class.java)
        // Focus and an open keyboard are set up by hand, as if the search field had been used.
        a.findViewById<EditText>(R.id.textview_date)!!.let { shadowOf(a).setCurrentFocus(it); keyboard.showSoftInput(it, 0) }
        list.getChildAt(0).performClick()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        // The tapped card expands to show its message.
        waitUntil { "Starts Monday" in texts(list) }
        // Opening the notice records a view by S1 on the server.
        waitUntil { server.state.notices.first { it.title == "Exam dates" }.messageViews.any { it.viewerId == "S1" } }
    }

    @Test
    fun sentListShowsTheSendersNoticesWithTheirViewCountsFindsThemByShownTimeAndSaysWhenNoAppOpensALink() {
        // A notice from T1, already viewed once, with a link.
        addNotice("Picnic", "Bring lunch", viewedBy = "S1", link = "picnic.example.org")
        signIn(server, "T1")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup()
        val a = notice.get()
        // The attendance_view tab shows a Sent toolbar action, whose tap opens SentNoticeFragment.
        a.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.attendance_view
        waitUntil { a.findViewById<TextView>(R.id.toolbar_action)!!.text == "Sent" }
        a.findViewById<TextView>(R.id.toolbar_action)!!.performClick()
        waitUntil { a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_attendance) is SentNoticeFragment }
        val list = a.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { list.childCount == 1 }
        assertEquals("Picnic", list.getChildAt(0).findViewById<TextView>(R.id.txt_name).text.toString())
        // txt_view shows the view count, 1 for the one recorded view.
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.txt_view).text.toString())
        val row = list.getChildAt(0)
        a.type(R.id.textview_date, row.findViewById<TextView>(R.id.txt_date).text.toString().substringAfter(' '))
        // Searching by the shown time leaves exactly this notice.
        assertEquals(1, list.adapter!!.itemCount)

        row.performClick()
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // installed activity handles, so opening the link reaches the No App Available path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        row.findViewById<View>(R.id.txt_open_link).performClick()
        waitUntil { "No App Available" in shownTexts(a) }
    }

    @Test
    fun receivedNoticeOpensItsImageWithSaveItsPdfAndItsLink() {
        // Granting POST_NOTIFICATIONS lets the Image Saved notification be posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Stores a small PDF body under the key trip.pdf, the name the notice's PDF link points
        // to.
        server.state.files["trip.pdf"] = StoredFile("trip.pdf", "pdf", "application/pdf", "%PDF-1.4\n%%EOF\n".toByteArray(), null, "T1", "notice", nowTs())
        val pdf = server.baseUrl + "files/trip.pdf"
        addNotice("Trip", "Details inside", image = server.baseUrl + "img/trip.png", pdf = pdf, link = "trip.example.org/plan")
        signIn(server, "S1")
        val a = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Tapping expands the card, which then shows a View PDF entry.
        waitUntil { "View PDF" in texts(list) }
        val card = list.getChildAt(0)

        card.findViewById<View>(R.id.imageview_notice).performClick()
        // Tapping the picture opens a popup with save and close buttons.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.button_save).performClick()
        val notifications = shadowOf(a.getSystemService(NotificationManager::class.java))
        waitUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Image Saved", shadowOf(notifications.allNotifications[0]).contentTitle)
        popup.contentView.findViewById<View>(R.id.button_close).performClick()

        card.findViewById<View>(R.id.txt_open_link).performClick()
        val browse = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("http://trip.example.org/plan", browse.dataString)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        card.findViewById<View>(R.id.txt_open_link).performClick()
        waitUntil { "No App Available" in shownTexts(a) }
        // Turned off again so later starts are only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)

        card.findViewById<View>(R.id.txt_view_pdf).performClick()
        waitUntil { a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_attendance) is ViewPdfFragment }
        a.findViewById<View>(R.id.btn_pdf_save)!!.performClick()
        val download = shadowOf(a.getSystemService(DownloadManager::class.java))
        // Saving queues a DownloadManager request for the PDF's server address.
        assertEquals(pdf, shadowOf(download.getRequest(0)).uri.toString())
    }

    /**
     * Adds a notice from T1 to S1 straight into server state under the next id. viewedBy adds one
     * view with id id+100 and a count of 1; for example, id 5 gives view 105. Without it the
     * notice is unseen with count 0.
     */
    private fun addNotice(title: String, text: String, viewedBy: String? = null, image: String? = null, pdf: String? = null, link: String? = null) {
        val id = server.state.nextId()
        server.state.notices += stubs.server.Notice(messageId = id, receivers = "S1", receiverIds = "S1", senderId = "T1",
            title = title, message = text, imageAttachmentLink = image, pdfAttachmentLink = pdf, link = link,
            timestamp = nowTs(), messageViews = listOfNotNull(viewedBy).map { MessageView(id + 100, id, it) }.toMutableList(),
            messageViewsCount = if (viewedBy == null) 0 else 1)
    }
}
