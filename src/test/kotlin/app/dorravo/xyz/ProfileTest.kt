/*
 * Checks the profile tab of MainActivity, reached through the bottom bar, for a student and a
 * non-student, using the server's seeded data. The tests read it back from text views, the
 * attendance and report charts and the report list. Two tests skip the server: they take the
 * cached profile JSON from SessionManager, edit it with Gson and pass it to
 * initializedUserDataBinding. That checks a missing working-days total and a class teacher that
 * only a later binding supplies. tearDown resets Glide as well as stopping the server.
 */
package app.dorravo.xyz

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.fragment.ViewProfileFragment
import app.dorravo.xyz.model.User
import app.dorravo.xyz.util.networkservice.SessionManager
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidHost::class)
class ProfileTest {
    private val server = startServer()

    @After
    fun tearDown() { Glide.tearDown(); server.stop() }

    /** The profile tab, opened from the bottom bar, once it shows the user's name. */
    private fun profileFor(userId: String): ViewProfileFragment {
        val main = openAs(server, userId, MainActivity::class.java)
        // Setting selectedItemId runs the bar's selection listener, as a tap on the profile item
        // does.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.person
        lateinit var profile: ViewProfileFragment
        waitUntil {
            // The wait gets false while the fragment is not attached; singleOrNull also gives
            // false if more than one is.
            profile = main.supportFragmentManager.fragments.filterIsInstance<ViewProfileFragment>().singleOrNull() ?: return@waitUntil false
            // Done once the name view matches the server's record for the user, meaning the
            // profile has been bound.
            profile.view?.let { text(it, R.id.txt_name_value) } == server.state.user(userId)!!.name
        }
        return profile
    }

    /**
     * Fails with a NullPointerException if the id is not in the view.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aStudentSeesDetailsClassTeacherAttendanceAndReportCards() {
        val view = profileFor("S1").requireView()
        assertEquals(listOf("S1", "1", "VI-A", "12/04/2015", "B+", "Rajesh Sharma", "Sunita Sharma", "9000000001", "9000000001", "12 Lake Road"),
            listOf(R.id.txtAdminNo, R.id.txt_roll_no_value, R.id.txt_class_sec_value, R.id.txt_dob_value, R.id.txt_blood_group,
                R.id.txt_father_name, R.id.txt_mother_name, R.id.txt_mobile_no, R.id.txt_whatsapp_no, R.id.txt_address).map { text(view, it) })
        assertEquals(listOf("Meera Iyer", "Mathematics", "Class Teacher (VI-A)"), texts(view.findViewById(R.id.cardviewTeacher)!!))
        assertEquals(listOf("5", "4", "1"), listOf(R.id.txt_twd, R.id.txt_present, R.id.txt_absent).map { text(view, it) })
        // Present and absent as percentages of the 5 working days: 4/5 gives 80 and 1/5 gives 20.
        assertEquals(listOf(80f, 20f), view.findViewById<PieChart>(R.id.pieChartAttendance)!!.data.getDataSetByIndex(0).entries.map { it.y })
        // A single report point, matching the 80.0% row checked below.
        assertEquals(listOf(80f), view.findViewById<LineChart>(R.id.lineChartReport)!!.data.getDataSetByIndex(0).entries.map { it.y })
        val reports = view.findViewById<RecyclerView>(R.id.reportRecyclerView)!!
        // Measured at its own width with unbounded height, then laid out to the measured height,
        // so its rows exist as children before the first is read.
        reports.measure(View.MeasureSpec.makeMeasureSpec(reports.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        reports.layout(reports.left, reports.top, reports.right, reports.top + reports.measuredHeight)
        assertEquals(listOf("Half Yearly", "80.0%"), texts(reports.getChildAt(0)))
    }

    @Test
    fun nonStudentsSeeNoStudentCardsAndMissingWorkingDaysDoNotCrash() {
        val profile = profileFor("T1")
        val view = profile.requireView()
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // parent card also passes.
        for (part in listOf(R.id.pieChartAttendance, R.id.txt_twd, R.id.lineChartReport, R.id.reportRecyclerView, R.id.txt_teacher_name))
            assertFalse(view.findViewById<View>(part)!!.isShown)

        // The stats are replaced with attendance that has present and absent counts but no
        // working-days total.
        val json = Gson().fromJson(SessionManager().fetchAPIData("T1APIDATA_USER_PROFILE"), JsonObject::class.java).apply {
            add("stats", Gson().fromJson("""{"attendance":{"daysPresent":3,"daysAbsent":1}}""", JsonObject::class.java)) }
        profile.initializedUserDataBinding(Gson().fromJson(json, User::class.java))
        // Both slices come out 0 when the total is missing.
        assertEquals(listOf(0f, 0f), view.findViewById<PieChart>(R.id.pieChartAttendance)!!.data.getDataSetByIndex(0).entries.map { it.y })
        assertEquals(listOf("null", "3", "1"), listOf(R.id.txt_twd, R.id.txt_present, R.id.txt_absent).map { text(view, it) })
    }

    @Test
    fun aClassTeacherOrSubjectMissingFromAnEarlierProfileShowsOnceTheFreshProfileHasIt() {
        val profile = profileFor("S1")
        val json = SessionManager().fetchAPIData("S1APIDATA_USER_PROFILE")
        // First binding: a class teacher without a subject.
        val cached = Gson().fromJson(json, JsonObject::class.java).apply { getAsJsonObject("classTeacher").remove("subject") }
        profile.initializedUserDataBinding(Gson().fromJson(cached, User::class.java))
        // Second binding: no class teacher at all; apply changes cached in place, and cached is
        // not used afterwards.
        profile.initializedUserDataBinding(Gson().fromJson(cached.apply { add("classTeacher", JsonNull.INSTANCE) }, User::class.java))
        // Third binding: the full profile, whose teacher and subject must replace what the earlier
        // bindings left.
        profile.initializedUserDataBinding(Gson().fromJson(json, User::class.java))
        assertEquals(listOf("Meera Iyer", "Mathematics", "Class Teacher (VI-A)"), texts(profile.requireView().findViewById(R.id.cardviewTeacher)!!))
    }
}
