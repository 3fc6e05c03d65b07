/*
 * Checks MainActivity's shell for a signed-in student and a teacher: drawer header and items,
 * bottom bar, toolbar avatar and the student-profile page. mainFor opens the activity through
 * openAs and waits until the header name matches the user in server state, so later checks run
 * after the profile has loaded. header reads a TextView from the drawer's first header view.
 */
package app.dorravo.xyz

import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import app.dorravo.xyz.fragment.HomeFragment
import app.dorravo.xyz.fragment.ViewProfileFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidHost::class)
class MainShellTest {
    private val server = startServer()

    @After
    fun tearDown() { Glide.tearDown(); server.stop() }

    /** MainActivity of a signed-in user, once its header shows the name from user/profile. */
    private fun mainFor(userId: String): MainActivity {
        val main = openAs(server, userId, MainActivity::class.java)
        // !! fails the test if server state has no such user.
        waitUntil { header(main, R.id.txt_name) == server.state.user(userId)!!.name }
        return main
    }

    private fun header(main: MainActivity, id: Int) =
        main.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun headerDrawerBottomBarAndAvatarServeTheSignedInStudent() {
        val main = mainFor("S1")
        assertEquals("rajesh.sharma@example.org", header(main, R.id.txt_email))
        // The student-profile drawer item is hidden for a student and shown for the teacher below.
        assertFalse(main.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.nav_student_profile).isVisible)
        // The nav host's only child fragment at start is HomeFragment.
        assertTrue(main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() is HomeFragment)

        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
        // Setting selectedItemId runs the bar's selection handling as a tap would.
        bar.selectedItemId = R.id.person
        waitUntil { main.supportFragmentManager.fragments.any { it is ViewProfileFragment && it.isResumed } }
        bar.selectedItemId = R.id.home
        // Returning home removes ViewProfileFragment altogether instead of only pausing it.
        waitUntil { main.supportFragmentManager.fragments.none { it is ViewProfileFragment } }
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed })

        main.findViewById<ImageView>(R.id.toolbar_profile_image)!!.performClick()
        assertEquals(AccountManagementActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTeacherSeesStudentProfilesWhichOpenUnderTheErpAddress() {
        val main = mainFor("T1")
        val drawer = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertTrue(drawer.findItem(R.id.nav_student_profile).isVisible)
        drawer.performIdentifierAction(R.id.nav_student_profile, 0)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ReportCardWebviewActivity::class.java.name, next.component!!.className)
        // Robolectric records but does not launch the intent, so the page is built from it by hand
        // to see what it loads.
        val page = Robolectric.buildActivity(ReportCardWebviewActivity::class.java, next).setup().get()
        // The page opens under the erp.portal.example address, not the server's baseUrl.
        assertEquals("https://erp.portal.example/mo/student-profiles",
            shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }
}
