/*
 * Drives AccountManagementActivity under Robolectric against the server from startServer. Accounts
 * are signed in first; then the tests switch between or add sibling accounts through the screen.
 * They check the list rows, SessionManager's active user id and token, and the profile it caches.
 * Rows are read after forcing a full layout, and waits poll until the screen shows a given text.
 */
package app.dorravo.xyz

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.model.User
import com.bumptech.glide.Glide
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AndroidHost::class)
class AccountsTest {
    /**
     * Each test gets a new server, because JUnit builds a fresh instance for every test; tearDown
     * stops it and Glide's singleton.
     */
    private val server = startServer()

    @After
    fun tearDown() { Glide.tearDown(); server.stop() }

    private fun accounts() = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()

    /** Each saved account's visible row texts, in list order. */
    private fun rows(activity: AccountManagementActivity): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.exRecycle)!!
        // Measuring with an unbounded height and laying out at the measured height makes the list
        // bind every item, so childCount matches the number of saved accounts.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(list.left, list.top, list.right, list.top + list.measuredHeight)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun addAccount(activity: AccountManagementActivity, userId: String, password: String) {
        activity.findViewById<View>(R.id.toolbar_action)!!.performClick()
        // The toolbar action opens the add-account dialog; its fields and login button are reached
        // through the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editTextUsername)!!.setText(userId)
        dialog.findViewById<EditText>(R.id.editTextPassword)!!.setText(password)
        dialog.findViewById<View>(R.id.button_login)!!.performClick()
    }

    @Test
    fun switchMakesAnotherSavedAccountActiveAndLaterCallsUseItsToken() {
        signIn(server, "S1")
        signIn(server, "S4")
        val activity = accounts()
        assertEquals(listOf(listOf("Aarav Sharma", "UserId: S1", "Switch"), listOf("Anaya Sharma", "UserId: S4", "Active")), rows(activity))
        // Tapping Switch on the first row, S1, makes it active at once; the profile reload that
        // follows is awaited through the Completed text.
        activity.findViewById<RecyclerView>(R.id.exRecycle)!!.getChildAt(0).findViewById<View>(R.id.txt_switch)!!.performClick()
        assertEquals("S1", SessionManager().getActiveUserID())
        assertEquals(server.tokenFor("S1"), SessionManager().fetchAuthToken())
        waitUntil { shownTexts(activity).contains("Completed") }
        // The profile cached under S1's key must belong to S1, not be left over from S4.
        assertEquals("S1", Gson().fromJson(SessionManager().fetchAPIData("S1APIDATA_USER_PROFILE"), User::class.java).userId)
        assertEquals(listOf(listOf("Aarav Sharma", "UserId: S1", "Active"), listOf("Anaya Sharma", "UserId: S4", "Switch")), rows(activity))
    }

    @Test
    fun addAccountSignsASiblingInAndMakesItActive() {
        signIn(server, "S1")
        val activity = accounts()
        addAccount(activity, "S4", "sharma123")
        waitUntil { shownTexts(activity).contains("Completed") }
        assertEquals("S4", SessionManager().getActiveUserID())
        // The token must be the one the server issued to S4; single fails if it issued none or
        // several.
        assertEquals(server.state.tokens.filterValues { it == "S4" }.keys.single(), SessionManager().fetchAuthToken())
        assertEquals(listOf(listOf("Aarav Sharma", "UserId: S1", "Switch"), listOf("Anaya Sharma", "UserId: S4", "Active")), rows(activity))
    }

    @Test
    fun addAccountWithAWrongPasswordShowsTheServersMessage() {
        signIn(server, "S1")
        val activity = accounts()
        addAccount(activity, "S4", "wrong")
        // A rejected password changes nothing: S1 stays active and the list keeps one row.
        waitUntil { shownTexts(activity).contains("Invalid user id or password") }
        assertEquals("S1", SessionManager().getActiveUserID())
        assertEquals(listOf(listOf("Aarav Sharma", "UserId: S1", "Active")), rows(activity))
    }

    @Test
    fun addAccountAnsweredByAGatewayErrorPageShowsAnError() {
        signIn(server, "S1")
        val gateway = startGatewayErrorPage()
        // The gateway server is stopped in finally, so a failed wait cannot leave it running into
        // the next test.
        try {
            val activity = accounts()
            addAccount(activity, "S4", "sharma123")
            // Each check also advances the main looper's clock by 50 ms, so tasks the screen
            // posted with a delay get to run between checks.
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                activity.getString(R.string.PR_AD_SI_b) in shownTexts(activity) }
            assertEquals("S1", SessionManager().getActiveUserID())
        } finally { gateway.stop(0) }
    }
}
