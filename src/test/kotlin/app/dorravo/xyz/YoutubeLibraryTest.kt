/*
 * Robolectric tests of YoutubeLibraryActivity, built with the intent that openFromHomeTile gives
 * for S1 and "YouTube". The first test checks each video row's title, its subject and chapter
 * line, and its view count. It then taps a video and a short and expects a player dialog whose
 * WebView loads the item's embed URL, while the stub server records S1 as a viewer. The second
 * test blanks a chapter and sets an unknown subject id, and expects an empty side beside the
 * colon.
 */
package app.dorravo.xyz

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidHost::class)
class YoutubeLibraryTest {
    /**
     * JUnit creates a new test instance, and so a new server, for each test; stop() ends it
     * afterwards.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun videosAndShortsShowWithViewCountsAndOpeningOnePlaysItAndRecordsAView() {
        val activity = Robolectric.buildActivity(YoutubeLibraryActivity::class.java, openFromHomeTile(server, "S1", "YouTube")).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.exRecycle)!!
        val shorts = activity.findViewById<RecyclerView>(R.id.recycler_short)!!
        waitUntil { videos.adapter!!.itemCount == 2 && shorts.adapter!!.itemCount == 2 }
        // Each row: title and subject: chapter first, the number of views last.
        fun titleSubjectViews(row: List<String>) = listOf(row[0], row[1], row.last())
        assertEquals(listOf("Fractions made easy", "Mathematics: Fractions", "1"), titleSubjectViews(texts(itemAt(videos, 0))))
        assertEquals(listOf("How plants make food", "Science: Plants", "0"), titleSubjectViews(texts(itemAt(videos, 1))))

        itemAt(videos, 1).performClick()
        // The view record reaches the server only after the tap's request is answered, so the test
        // polls for it.
        waitUntil { server.state.youtubeLinks[1].views.any { it.viewerId == "S1" } }
        val player = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webView)!!
        assertEquals(server.baseUrl + "embed/2", shadowOf(player).lastLoadedUrl)

        // Dismissed first, so the latest dialog below is the one the short opens.
        ShadowDialog.getLatestDialog().dismiss()
        itemAt(shorts, 1).performClick()
        waitUntil { server.state.shortLinks[1].views.any { it.viewerId == "S1" } }
        assertEquals(server.baseUrl + "embed/102", shadowOf(ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }

    @Test
    fun aVideoWithoutChapterOrSubjectShowsNoNullBesideTheColon() {
        server.state.youtubeLinks[0].chapter = null
        server.state.youtubeLinks[1].subjectId = 99
        val activity = Robolectric.buildActivity(YoutubeLibraryActivity::class.java, openFromHomeTile(server, "S1", "YouTube")).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.exRecycle)!!
        waitUntil { videos.adapter!!.itemCount == 2 }
        assertEquals(listOf("Mathematics: ", ": Plants"), (0..1).map { texts(itemAt(videos, it))[1] })
    }
}
