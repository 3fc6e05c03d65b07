/*
 * Drives the certificates screen against a stub server, reaching it the way a user does. homeAs
 * signs in and waits for Home's profile. openFromHomeTile searches the four Home lists for a tile
 * by title, clicks it and returns the intent it started. itemAt scrolls a RecyclerView until the
 * row at a position has a view. Each test builds CertificatesActivity from that intent, so the
 * screen gets the extras Home adds.
 */
package app.dorravo.xyz

import android.content.Intent
import android.os.Looper
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/** Signs userId in and opens MainActivity, whose Home screen is shown once the profile has arrived. */
fun homeAs(server: StubServer, userId: String): MainActivity {
    val main = openAs(server, userId, MainActivity::class.java)
    // The ?. chain counts a missing view or a null text as not yet loaded instead of throwing;
    // only the "Bus: " prefix, filled from the profile, ends the wait.
    waitUntil { main.findViewById<TextView>(R.id.txt_bus_no)?.text?.startsWith("Bus: ") == true }
    return main
}

/** Opens Home as userId, scrolls its lists to the tile titled title and taps it; returns the intent it starts. */
fun openFromHomeTile(server: StubServer, userId: String, title: String): Intent {
    val main = homeAs(server, userId)
    val lists = listOf(R.id.recyclerView, R.id.examRecyclerView, R.id.mediaRecyclerView, R.id.moreRecyclerView)
        .map { main.findViewById<RecyclerView>(it)!! }
    // Rows go through itemAt because a RecyclerView only has views for rows on screen; the lists
    // are searched in order, so the first tile with the title wins.
    for (list in lists) for (p in 0 until list.adapter!!.itemCount) {
        val tile = itemAt(list, p)
        if (title in texts(tile)) {
            tile.performClick()
            return shadowOf(main).nextStartedActivity
        }
    }
    throw AssertionError("No Home tile $title")
}

/** The item at position p of list, scrolled into view as the user would. */
fun itemAt(list: RecyclerView, p: Int): View {
    var item: View? = null
    // The block is rerun until it returns true: each pass scrolls again and runs 50 ms of the main
    // looper, because the scroll is only laid out when posted work runs.
    waitUntil {
        list.scrollToPosition(p)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        item = list.layoutManager!!.findViewByPosition(p)
        item != null
    }
    return item!!
}

@RunWith(AndroidHost::class)
class CertificatesTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun downloadSavesTheCertificatePdfIntoDownloads() {
        val intent = openFromHomeTile(server, "S1", "Certificates")
        val activity = Robolectric.buildActivity(CertificatesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Merit Certificate", "Download"), texts(itemAt(list, 0)))
        assertEquals(listOf("Sports Participation Certificate", "Download"), texts(itemAt(list, 1)))

        itemAt(list, 0).findViewById<View>(R.id.txt_action).performClick()
        waitUntil { shownTexts(activity).contains("Certificate downloaded in download folder") }
        // single() throws on zero or several files, so one tap must save exactly one; the name
        // pattern wants certificate_1_, then eight digits, an underscore and six digits.
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!.single()
        assertTrue(saved.name, saved.name.matches(Regex("certificate_1_\\d{8}_\\d{6}\\.pdf")))
        // ISO-8859-1 maps each byte to one char, so the binary file reads without decoding errors
        // and its plain-text markers can be searched.
        val pdf = saved.readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "Merit Certificate" in pdf && "Awarded to Aarav Sharma" in pdf)
    }

    @Test
    fun turningTheScreenAfterADownloadDoesNotSaveItAgain() {
        val screen = Robolectric.buildActivity(CertificatesActivity::class.java, openFromHomeTile(server, "S1", "Certificates")).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { list.adapter!!.itemCount == 2 }
        itemAt(list, 0).findViewById<View>(R.id.txt_action).performClick()
        waitUntil { shownTexts(screen.get()).contains("Certificate downloaded in download folder") }
        // recreate() rebuilds the activity as a rotation does; screen.get() then returns the new
        // instance, hence the fresh get() calls below.
        screen.recreate()
        // The real sleep lets work restarted off the main thread by the new instance post its
        // results before the looper is drained.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shownTexts(screen.get()).contains("Unable to download"))
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!.single()
        assertTrue(saved.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun aStudentWithNoCertificatesIsToldSo() {
        val activity = Robolectric.buildActivity(CertificatesActivity::class.java, openFromHomeTile(server, "S3", "Certificates")).setup().get()
        waitUntil { shownTexts(activity).contains("No data Available") }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.exRecycle)!!.adapter!!.itemCount)
    }
}
