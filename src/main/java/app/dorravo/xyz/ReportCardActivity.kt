/*
 * Hosts the report-card screens in one activity, where a bottom navigation bar switches between
 * the marks-entry screen and the report-card view. The marks-entry screen is opened only for users
 * whose role is not Student. Fragments report themselves through currentFragmentListener, which
 * retitles the shared toolbar and rewires its action button, so the toolbar follows whichever
 * fragment called last. A global layout listener compares the content frame's height with its
 * first measured height to tell when the soft keyboard is open, and hides the bottom bar
 * meanwhile.
 */
package app.dorravo.xyz

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dorravo.xyz.databinding.ActivityReportCardBinding
import app.dorravo.xyz.fragment.AddMarksFragment
import app.dorravo.xyz.fragment.FirstTermExamFragment
import app.dorravo.xyz.fragment.ReportCardFragment
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserRole
import app.dorravo.xyz.util.FragmentUtils

class ReportCardActivity : AppCompatActivity(), CurrentFragment {
    private lateinit var binding: ActivityReportCardBinding
    var addMarksFragmentObj = AddMarksFragment()
    /**
     * Selecting the view item hands this same instance to replace each time, so no new fragment
     * object is created.
     */
    var reportCardFragmentObj = ReportCardFragment()

    var firstTermExamFragmentObj = FirstTermExamFragment()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityReportCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }

        binding.toolbarInclude.toolbarAction.visibility = View.VISIBLE

        // The listener always returns true, so the tapped item shows as selected even when the
        // home branch does nothing for a Student.
        binding.navView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.home -> {
                    var activeUser= TokenManagement().activeUser()
                        if (activeUser?.role != UserRole.Student.name){
                            val backStackEntryCount = supportFragmentManager.backStackEntryCount

                            // popBackStack is asynchronous and each call queues one pop, so with 3
                            // entries three pops are queued before the marks screen is shown.
                            for (i in 0 until backStackEntryCount) {
                                supportFragmentManager.popBackStack()
                            }
                            FragmentUtils.showFragment(
                                this,
                                R.id.nav_host_fragment_activity_report_card,
                                AddMarksFragment::class.java,
                                "example_param"
                            )

                        }
                }
                R.id.attendance_view -> setCurrentFragment(reportCardFragmentObj)

            }

            true

        }

        binding.root.setOnClickListener {
            hideKeyboard()
        }

        // With no active user, nothing is placed in the container. The Student branch only adjusts
        // the menu, leaving item 0 visible but disabled and item 1 checked.
        if (TokenManagement().activeUser() != null) {
            var activeUser = TokenManagement().activeUser()
            if (activeUser?.role != UserRole.Student.name) {
                FragmentUtils.showFragment(
                    this,
                    R.id.nav_host_fragment_activity_report_card,
                    AddMarksFragment::class.java,
                    "example_param"
                )
            } else {
                val menu: Menu = binding.navView.menu
                val addItem = menu.getItem(0)
                addItem.isEnabled = false
                addItem.isVisible = true

                val viewItem = menu.getItem(1)

                // Set the menu item as checked
                viewItem.setChecked(true);
            }
        }


        val activityRootView = findViewById<FrameLayout>(android.R.id.content)
        // These locals are captured by the listener below and keep their values between layout
        // passes; initialHeight stays 0 until the first pass records it.
        var wasResized = false
        var initialHeight = 0
        var isInitializedHeight = false


        // Hides the bottom navigation while the keyboard shrinks the content view
        val keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val newHeight = activityRootView.height
                // Trace: the first pass measures 1800 against 0, so it reaches the else branch and
                // stores 1800. The keyboard then shrinks the frame to 1000, which is below 1800
                // while wasResized is false, so the bar is hidden. Returning to 1800 with
                // wasResized true shows the bar again.
                if (newHeight < initialHeight && !wasResized) {

                    hideBottomNavigation()
                } else if (newHeight == initialHeight && wasResized) {
                    // The keyboard is closed

                    showBottomNavigation()

                } else {
                    // Store the initial height if not set yet
                    if (!isInitializedHeight) {
                        initialHeight = activityRootView.height
                        isInitializedHeight = true
                    }
                }

                // Recomputed on every pass, so hide and show each fire only once per resize rather
                // than on every layout.
                wasResized = newHeight != initialHeight
            }
        }

        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

    }

    fun hideBottomNavigation() {
        binding.navView.visibility = View.GONE
    }

    fun showBottomNavigation() {
        binding.navView.visibility = View.VISIBLE
    }


    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus

        // Nothing happens when no view holds focus; the flag 0 requests no special hiding options.
        view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }


    /**
     * Replaces without adding to the back stack and returns a transaction that is already
     * committed.
     */
    private fun setCurrentFragment(fragment: Fragment): FragmentTransaction {
        return supportFragmentManager.beginTransaction().apply {
            replace(R.id.nav_host_fragment_activity_report_card, fragment)
            commit()
        }
    }

    /**
     * Each call overwrites the toolbar texts and the click listener. The listener captures
     * curtFragment, so Save acts only while the last reported fragment is a FirstTermExamFragment.
     */
    override fun currentFragmentListener(curtFragment: Fragment) {


        if (curtFragment is AddMarksFragment) {
            binding.toolbarInclude.toolbarAction.text = ""
            binding.toolbarInclude.txtTitle.text = "Add Marks"
        } else if (curtFragment is ReportCardFragment) {
            binding.toolbarInclude.toolbarAction.text = ""
            binding.toolbarInclude.txtTitle.text = "Report Card"
        }
        else if (curtFragment is FirstTermExamFragment) {
            binding.toolbarInclude.toolbarAction.text = "Save"
            binding.toolbarInclude.txtTitle.text = "Update Marks"
        }

        binding.toolbarInclude.toolbarAction.setOnClickListener {
            if (curtFragment is FirstTermExamFragment) {
                // Looks the fragment up by tag, so it must have been added with the tag
                // "FirstTermExamFragment"; otherwise the cast throws.
                val firstTermFragment =
                    supportFragmentManager.findFragmentByTag("FirstTermExamFragment") as FirstTermExamFragment
                firstTermFragment.submitData()
            }
        }
    }

    fun showFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        fragmentTag: String,
        addToBackStack: Boolean
    ) {
        // When the tag already exists, detaching and reattaching rebuilds that fragment's view and
        // the fragment argument is ignored.
        val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
        if (existingFragment == null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(containerId, fragment, fragmentTag)
            if (addToBackStack) {
                transaction.addToBackStack(fragmentTag)
            }
            transaction.commit()
        } else {
            fragmentManager.beginTransaction().detach(existingFragment).attach(existingFragment)
                .commit()
        }
    }
}
