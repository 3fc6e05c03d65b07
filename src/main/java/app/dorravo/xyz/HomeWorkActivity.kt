/*
 * Hosts the homework screens: a bottom navigation bar and a toolbar action button swap between
 * homework fragments, and the choice depends on whether the active user's role is Student.
 * onCreate wires the listeners and picks the first fragment from the role. It then adds a layout
 * listener that hides the bottom bar while the window is shrunk by the keyboard, and asks for
 * camera and storage permissions. Every switch goes through setCurrentFragment, which replaces the
 * container's content without adding back-stack entries. currentFragmentListener retitles the
 * toolbar and rebinds its action button for whichever fragment is reported, and the three fragment
 * fields are reused as single instances across switches.
 */
package app.dorravo.xyz

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.dorravo.xyz.databinding.ActivityHomeWorkBinding
import app.dorravo.xyz.fragment.HomeWorkDetailFragment
import app.dorravo.xyz.fragment.HomeWorkFragment
import app.dorravo.xyz.fragment.SentHomeWorkFragment
import app.dorravo.xyz.fragment.ViewHomeWorkFragment
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserRole

class HomeWorkActivity : AppCompatActivity(), CurrentFragment {
    private lateinit var binding: ActivityHomeWorkBinding
    /**
     * One instance of each fragment is kept for the activity's lifetime, so switching back shows
     * the same object rather than a fresh one.
     */
    var viewHomeWorkFragmentObj = ViewHomeWorkFragment()
    var sendHomeWorkFragmentObj = HomeWorkFragment()
    var sentHomeWorkFragmentObj = SentHomeWorkFragment()
    private val REQUEST_PERMISSION_CODE = 123

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //set on back button click listener
        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }


        //show toolbar action button
        binding.toolbarInclude.toolbarAction.visibility = View.VISIBLE


        binding.navView.setOnNavigationItemSelectedListener {


            when (it.itemId) {
                R.id.home -> {
                    // The role is compared as a string with the enum name; a null active user
                    // yields a null role and so counts as non-student here. For students this item
                    // does nothing.
                    if ((TokenManagement().activeUser()?.role) != UserRole.Student.name) {
                        setCurrentFragment(sendHomeWorkFragmentObj)

                    }

                }
                R.id.attendance_view -> {
                    val fm = supportFragmentManager
                    // Each popBackStack call queues one pop, so looping over the current count
                    // clears every entry before the list fragment is shown.
                    for (i in 0 until fm.backStackEntryCount) {
                        fm.popBackStack()
                    }


                    if ((TokenManagement().activeUser()?.role) != UserRole.Student.name) {
                        setCurrentFragment(sentHomeWorkFragmentObj)
                    } else {
                        setCurrentFragment(viewHomeWorkFragmentObj)
                    }

                }


            }

            // Returning true lets the navigation view show the tapped item as selected.
            true
        }



        //hide keyboard
        binding.root.setOnClickListener {
            hideKeyboard()
        }

        // With no active user, no fragment is placed in the container at all.
        if (TokenManagement().activeUser() != null) {
            if ((TokenManagement().activeUser()?.role) != UserRole.Student.name) {
                setCurrentFragment(sendHomeWorkFragmentObj)

            } else {
                val navMenu = binding.navView.menu
                // Students start on the second item: the first stays visible but disabled, and the
                // second is checked to match the fragment shown.
                val addItem = navMenu.getItem(0)
                addItem.isEnabled = false
                addItem.isVisible = true
                navMenu.getItem(1).isChecked = true
                setCurrentFragment(viewHomeWorkFragmentObj)
            }
        }

        //listen for height changes to hide the bottom navigation while the keyboard is shown
        val layout = findViewById<FrameLayout>(android.R.id.content)
        // Kept outside the listener object so the first layout pass, and only that pass, records
        // the reference height.
        var isInitializedHeight = false
        layout.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                var initialHeight = 0;
                var wasResized = false;

                override fun onGlobalLayout() {
                    val newHeight = layout.height
                    // Trace: the first pass sees 1800 against an initial 0, so it records 1800.
                    // The keyboard opens at 1100, which is less than 1800 with no prior resize, so
                    // the bar hides. Back at 1800 with wasResized true, the bar shows again.
                    if (newHeight < initialHeight && !wasResized) {
                        hideBottomNavigation()
                    } else if (newHeight == initialHeight && wasResized) {
                        showBottomNavigation()
                    } else if (!isInitializedHeight) {
                        initialHeight = layout.height
                        isInitializedHeight = true
                    }
                    // Recomputed on every pass, so each hide or show fires once per change rather
                    // than on every layout.
                    wasResized = newHeight != initialHeight

                }


            })

        // Missing permissions are gathered and requested together in one dialog, tagged with
        // REQUEST_PERMISSION_CODE.
        checkPermissions()
    }

    private fun checkPermissions() {
        val permissions = mutableListOf<String>()

        // check for camera permission
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(android.Manifest.permission.CAMERA)
        }

        // check for storage permission
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // check for storage permission
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }


        // Nothing is requested when every permission is already granted.
        if (permissions.isNotEmpty()) {
            // request permissions
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUEST_PERMISSION_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only results for this activity's own request code with a non-empty grant array are
        // examined.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.isNotEmpty()) {
            // handle permission request results here
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // permission was denied
                    break
                }
            }
        }
    }

    fun hideBottomNavigation() {
        binding.navView.visibility = View.GONE

    }

    fun showBottomNavigation() {
        binding.navView.visibility = View.VISIBLE

    }

    /**
     * Replace swaps out whatever fragment is in the container, and no back-stack entry is added,
     * so back does not return to it. The returned transaction is already committed.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction {
        return supportFragmentManager
            .beginTransaction()
            .apply {
                replace(R.id.nav_host_fragment_activity_home_work, fragment)
                commit()
            }
    }


    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        // When no view has focus there is no window token to use, so the keyboard is left as is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Runs for each reported fragment. It sets the toolbar title and action label by the
     * fragment's type, and for non-students the action points to the other homework list.
     */
    override fun currentFragmentListener(curtFragment: Fragment) {


        when {
            curtFragment is HomeWorkFragment -> {
                binding.toolbarInclude.toolbarAction.text = "Send"
                binding.toolbarInclude.txtTitle.text = "HomeWork"
            }

            curtFragment is ViewHomeWorkFragment -> {
                if ((TokenManagement().activeUser()?.role) != UserRole.Student.name) {
                    binding.toolbarInclude.toolbarAction.text = "Sent"
                } else {
                    binding.toolbarInclude.toolbarAction.text = ""
                }

                binding.toolbarInclude.txtTitle.text = "View HomeWork"
            }
            curtFragment is SentHomeWorkFragment -> {
                if ((TokenManagement().activeUser()?.role) != UserRole.Student.name) {
                    binding.toolbarInclude.toolbarAction.text = "inbox"
                } else {
                    binding.toolbarInclude.toolbarAction.text = ""
                }
                binding.toolbarInclude.txtTitle.text = "Sent HomeWork"
            }

            curtFragment is HomeWorkDetailFragment -> {
                binding.toolbarInclude.toolbarAction.text = ""
                binding.toolbarInclude.txtTitle.text = "Details"
            }


        }

        // Setting a new listener replaces the previous one, so the button always acts on the most
        // recently reported fragment. A detail fragment matches no branch, so clicks do nothing.
        binding.toolbarInclude.toolbarAction.setOnClickListener {
            when {
                curtFragment is HomeWorkFragment -> {
                    // The call goes to the held sendHomeWorkFragmentObj instance rather than to
                    // the curtFragment argument.
                    sendHomeWorkFragmentObj.submitData()
                }
                curtFragment is ViewHomeWorkFragment -> {
                   setCurrentFragment(sentHomeWorkFragmentObj)
                }
                curtFragment is SentHomeWorkFragment -> {
                    setCurrentFragment(viewHomeWorkFragmentObj)

                }
            }

        }
    }
}
