/*
 * Tests SocialLinkActivity, opened from the Socials tile for S1. A card shows only for a network
 * with a non-empty link, and a click on it opens that URL with ACTION_VIEW. Blank or absent links
 * leave only the unavailable text, and a list with no entry also brings a snackbar. An unreachable
 * server shows the network error.
 */
package app.dorravo.xyz

import android.content.Intent
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidHost::class)
class SocialLinkTest {
    private val server = startServer()
    /**
     * Card titles, used to filter the shown texts down to the cards.
     */
    private val cards = listOf("Facebook", "Instagram", "YouTube", "Twitter")

    @After
    fun stop() = server.stop()

    private fun open(): SocialLinkActivity {
        // The activity is built from the tile's intent, so it carries whatever the tile set.
        val activity = Robolectric.buildActivity(SocialLinkActivity::class.java, openFromHomeTile(server, "S1", "Socials")).setup().get()
        // socialLinks turning non-null marks the end of the load.
        waitUntil { activity.viewModel.socialLinks.value != null }
        return activity
    }

    @Test
    fun onlyCardsWithALinkShowAndEachOpensItsLink() {
        val activity = open()
        // Three of the four titles show; the fourth has no link in the seeded data.
        assertEquals(listOf("Facebook", "Instagram", "YouTube"), shownTexts(activity).filter { it in cards })
        // Any visibility other than VISIBLE passes, GONE or INVISIBLE.
        assertTrue(activity.findViewById<View>(R.id.txt_social_unavailable)!!.visibility != View.VISIBLE)

        activity.findViewById<View>(R.id.linear_instagram)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // A card click sends ACTION_VIEW with its link as the data.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://instagram.example.org/greenfield", opened.dataString)
        activity.findViewById<View>(R.id.linear_youtube)!!.performClick()
        assertEquals("https://video.example.org/@greenfield", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun withNoLinksOnlyTheUnavailableTextShows() {
        // Empty strings and null both count as no link.
        server.state.socialLinks[0].apply { facebook = ""; youtube = null; instagram = ""; twitter = "" }
        var activity = open()
        assertEquals(emptyList<String>(), shownTexts(activity).filter { it in cards })
        assertTrue(shownTexts(activity).contains("Social links are not available"))

        // No entry at all: the same screen, and the reason in a snackbar.
        server.state.socialLinks.clear()
        activity = open()
        // The snackbar text checked here differs from the screen text checked below, and both must
        // appear.
        waitUntil { shownTexts(activity).contains("Social links is not available") }
        assertEquals(emptyList<String>(), shownTexts(activity).filter { it in cards })
        assertTrue(shownTexts(activity).contains("Social links are not available"))
    }

    @Test
    fun linksThatCannotLoadWhileTheServerIsUnreachableShowTheNetworkError() {
        val intent = openFromHomeTile(server, "S1", "Socials")
        // Stopped between taking the tile's intent and building the activity, so the load fails.
        server.stop()
        val activity = Robolectric.buildActivity(SocialLinkActivity::class.java, intent).setup().get()
        waitUntil { activity.getString(R.string.E_AT_NET) in shownTexts(activity) }
    }
}
