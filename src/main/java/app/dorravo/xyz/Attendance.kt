/*
 * Hosts the attendance screens, switching among three fragment instances kept for the activity's
 * lifetime through a bottom navigation bar and the active user's role. On start, non-students see
 * the marking fragment, while students get the first tab disabled and the viewing fragment shown.
 * Fragments are reported back through currentFragmentListener, which retitles the toolbar and
 * wires its Save action to the marking fragment.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.dorravo.xyz.databinding.ActivityAttendanceBinding
import app.dorravo.xyz.fragment.AttendanceFragment
import app.dorravo.xyz.fragment.ViewAttendanceForStudentFragment
import app.dorravo.xyz.fragment.ViewAttendanceForTeacherFragment
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserRole
import com.google.android.material.bottomnavigation.BottomNavigationView

class Attendance : AppCompatActivity(), CurrentFragment {
    private lateinit var binding: ActivityAttendanceBinding
    /**
     * Each fragment is created once and reused on every tab switch, so its state lasts as long as
     * the activity.
     */
    val attendanceFragment = AttendanceFragment()
    val viewAttendanceForStudent = ViewAttendanceForStudentFragment()
    val viewAttendanceForTeacher = ViewAttendanceForTeacherFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarInclude.txtTitle.text = "Attendance"

        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }
        val navView: BottomNavigationView = binding.navView

            navView.setOnNavigationItemSelectedListener {

                when (it.itemId) {
                    R.id.home -> {
                        setCurrentFragment(attendanceFragment)

                    }
                    R.id.attendance_view -> {
                        // The role is read again on each tap, and any value other than the Student
                        // name, including null, opens the teacher view.
                        val userLevel = TokenManagement().activeUser()?.role
                        if (userLevel != UserRole.Student.name) {
                            setCurrentFragment(viewAttendanceForTeacher)
                        } else {
                            setCurrentFragment(viewAttendanceForStudent)
                        }
                    }


                }
                // Returning true marks the tapped item as selected.
                true
            }



        // With no active user, no fragment is placed and the container stays empty.
        if (TokenManagement().activeUser() != null) {
            val userLevel = TokenManagement().activeUser()?.role
            if (userLevel != UserRole.Student.name) {
                setCurrentFragment(attendanceFragment)

            } else {
                // Students can only view attendance, so the marking tab is disabled
                navView.run {
                    // Index 0 is taken to be the home tab handled above.
                    menu.getItem(0).let {
                        it.isEnabled = false
                        it.isVisible = true
                    }
                    menu.getItem(1).isChecked = true
                    setCurrentFragment(viewAttendanceForStudent)

                }

            }
        }



    }



    /**
     * replace removes whatever occupies the container, and commit only schedules the change, so
     * the returned transaction must not be committed again.
     */
    fun setCurrentFragment(fragment: Fragment):FragmentTransaction {

       val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.nav_host_fragment_activity_attendance,fragment)
        transaction.commit()
        return transaction


    }
   /**
    * The toolbar's title and action are updated here, after a fragment reports itself, rather than
    * when the tab is tapped.
    */
   override fun currentFragmentListener(curtFragment: Fragment) {

       if (curtFragment is AttendanceFragment) {
           binding.toolbarInclude.run {
               toolbarAction.visibility = View.VISIBLE
               toolbarAction.text = "Save"
               txtTitle.text = "Attendance"
           }
           binding.navView.run {
               menu.getItem(0).isChecked = true
           }
       }

       else if (curtFragment is ViewAttendanceForTeacherFragment) {
           binding.toolbarInclude.run {
               toolbarAction.visibility = View.INVISIBLE
               toolbarAction.text = ""
               txtTitle.text = "View Attendance"
           }
       }
       else if (curtFragment is ViewAttendanceForStudentFragment) {
           binding.toolbarInclude.run {
               toolbarAction.visibility = View.INVISIBLE
               toolbarAction.text = ""
               txtTitle.text = "View Attendance"
           }
       }
       binding.toolbarInclude.run {
           // Setting the listener replaces the one attached earlier, so Save submits only when the
           // last reported fragment is an AttendanceFragment, and it always submits through the
           // held attendanceFragment instance.
           toolbarAction.setOnClickListener {
               if (curtFragment is AttendanceFragment) {
                   attendanceFragment.submitAttendanceData()
               }
           }
       }
    }


}
