package app.dorravo.xyz

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class YoutubeLibraryTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** The row at position p, scrolled into view as the user would. */
    private fun row(list: RecyclerView, p: Int): View {
        list.scrollToPosition(p)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.layoutManager!!.findViewByPosition(p)!!
    }

    @Test
    fun videosAndShortsShowWithViewCountsAndOpeningOnePlaysItAndRecordsAView() {
        val activity = Robolectric.buildActivity(YoutubeLibraryActivity::class.java, openFromHomeTile(server, "S1", "YouTube")).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.exRecycle)!!
        val shorts = activity.findViewById<RecyclerView>(R.id.recycler_short)!!
        waitUntil { videos.adapter!!.itemCount == 2 && shorts.adapter!!.itemCount == 2 }
        // Each row: title, subject: chapter, number of views.
        assertEquals(listOf("Fractions made easy", "Mathematics: Fractions", "1"), texts(row(videos, 0)).takeLast(3))
        assertEquals(listOf("How plants make food", "Science: Plants", "0"), texts(row(videos, 1)).takeLast(3))

        row(videos, 1).performClick()
        waitUntil { server.state.youtubeLinks[1].views.any { it.viewerId == "S1" } }
        val player = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webView)!!
        assertEquals(server.baseUrl + "embed/2", shadowOf(player).lastLoadedUrl)

        ShadowDialog.getLatestDialog().dismiss()
        row(shorts, 1).performClick()
        waitUntil { server.state.shortLinks[1].views.any { it.viewerId == "S1" } }
        assertEquals(server.baseUrl + "embed/102", shadowOf(ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }
}
