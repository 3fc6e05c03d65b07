/*
 * Hosts the notice screens, swapping a send, a view and a sent fragment into one container while a
 * bottom navigation bar switches between them and keeps the send screen from student users. The
 * active user's role is read from TokenManagement both at startup and on each tab selection:
 * non-students start on the send fragment, while students start on the view fragment with the
 * first menu item disabled. currentFragmentListener, the CurrentFragment callback, sets the
 * toolbar action's label and rebinds its click to the fragment just reported. A global layout
 * listener hides the bottom bar while the content area is shorter than its first measured height.
 * Startup ends by requesting camera permission, plus storage permissions on Android 9 and below.
 */
package app.dorravo.xyz

import android.Manifest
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
import androidx.core.view.get
import androidx.fragment.app.Fragment
import app.dorravo.xyz.databinding.ActivityNoticeBinding
import app.dorravo.xyz.fragment.SendNoticeFragment
import app.dorravo.xyz.fragment.SentNoticeFragment
import app.dorravo.xyz.fragment.ViewNoticeFragment
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserRole
import app.dorravo.xyz.util.FragmentUtils

class NoticeActivity : AppCompatActivity(),CurrentFragment {
    private lateinit var binding: ActivityNoticeBinding
    var sendNoticeFragmentObj = SendNoticeFragment()
    var viewNoticeFragmentObj = ViewNoticeFragment()
    var sentNoticeFragmentObj = SentNoticeFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.myToolbar)
        binding.backButton.setOnClickListener {
           super.onBackPressed()
        }
        binding.navView.setOnNavigationItemSelectedListener{
            when(it.itemId){
                R.id.home -> {
                    // A null active user gives a null role, which is not equal to "Student", so
                    // that case gets the send fragment too; only a role string exactly matching
                    // the enum name is blocked.
                    if(TokenManagement().activeUser()?.role!=UserRole.Student.name){
                        FragmentUtils.showFragment(this, R.id.nav_host_fragment_activity_attendance,SendNoticeFragment::class.java,"example_param"
                        )
                    }
                }
                R.id.attendance_view -> {
                    FragmentUtils.showFragment(this,R.id.nav_host_fragment_activity_attendance,ViewNoticeFragment::class.java,"example_param"

                    )
                }
            }
            // Returning true marks the tapped item as selected, even when a student taps home and
            // no fragment is shown.
            true
        }
        binding.root.setOnClickListener {
            hideKeyboard()
        }
        val contentView = findViewById<FrameLayout>(android.R.id.content)
        // Kept outside the listener object so that the first height is captured once and never
        // overwritten by later layout passes.
        var isInitializedHeight = false

        // Hide the bottom navigation while the content area shrinks (e.g. keyboard shown)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            var wasResized = false
            var initialHeight = 0

            override fun onGlobalLayout() {
                val currentHeight = contentView.height

                // Trace: the first pass has initialHeight 0 and height 1800, so it falls to the
                // else branch and stores 1800. When the keyboard opens to 1100, 1100 < 1800 and
                // the bar hides. Back at 1800 with wasResized set, the bar shows again.
                if (currentHeight < initialHeight && !wasResized) {
                    hideBottomNavigation()
                } else if (currentHeight == initialHeight && wasResized) {
                    showBottomNavigation()
                } else {
                    // Update initial height only if it's not set
                    if (!isInitializedHeight) {
                        initialHeight = contentView.height
                        isInitializedHeight = true
                    }
                }

                // Updated after the branches, so hide and show each fire once per transition
                // rather than on every layout pass.
                wasResized = currentHeight != initialHeight
            }
        })

        if(TokenManagement().activeUser()?.role!=UserRole.Student.name){
            FragmentUtils.showFragment(this, R.id.nav_host_fragment_activity_attendance,SendNoticeFragment::class.java,"example_param"
            )
        }else{
            // For students the home item stays visible but unusable, and item 1 is checked to
            // match the view fragment shown below.
            binding.navView.menu[0].isEnabled = false
            binding.navView.menu[0].isVisible = true
            binding.navView.menu[1].isChecked = true
            FragmentUtils.showFragment(this,R.id.nav_host_fragment_activity_attendance,ViewNoticeFragment::class.java,"example_param"
            )
        }
        checkPermissions()
    }
    internal fun hideBottomNavigation() {
        binding.navView.visibility = View.GONE
    }
    internal fun showBottomNavigation() {
        binding.navView.visibility = View.VISIBLE
    }
    /**
     * Gathers only the permissions still missing, so that one system dialog asks for all of them,
     * and no dialog appears when nothing is missing.
     */
    private fun checkPermissions() {
        val notGrantedPermissions = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            notGrantedPermissions.add(Manifest.permission.CAMERA)
        }

        // Storage permissions are checked only up to API 28 (Android 9).
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        if (notGrantedPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, notGrantedPermissions.toTypedArray(), REQUEST_PERMISSION_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // The result counts as granted only when every entry is granted; an empty array, which
            // Android delivers when the request is interrupted, counts as not granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {

            } else {

            }
        }
    }
    companion object {
        /**
         * The code that onRequestPermissionsResult matches to recognise replies to
         * checkPermissions.
         */
        private const val REQUEST_PERMISSION_CODE = 123
    }

    /**
     * Sets the toolbar action label to "Send" for the send fragment, "Sent" for the view fragment
     * and blank for the sent fragment, then replaces the click listener so that it acts only on
     * the fragment last reported; for any other fragment type the label is left unchanged.
     */
    override fun currentFragmentListener(curtFragment: Fragment) {

        if(curtFragment is SendNoticeFragment){
            binding.toolbarAction.setText("Send")
        }else if(curtFragment is ViewNoticeFragment){
            binding.toolbarAction.setText("Sent")
        }else if(curtFragment is SentNoticeFragment){
            binding.toolbarAction.setText("")
        }

        val activity = this

        binding.toolbarAction.setOnClickListener {
            if(curtFragment is SendNoticeFragment){
                // The cast requires a SendNoticeFragment to be registered under the tag
                // "SendNoticeFragment"; a missing fragment makes it throw.
                var fragment = activity.supportFragmentManager.findFragmentByTag("SendNoticeFragment")
                (fragment as SendNoticeFragment).submitData()
            }else if(curtFragment is ViewNoticeFragment){
                FragmentUtils.showFragment(this, R.id.nav_host_fragment_activity_attendance,SentNoticeFragment::class.java,""
                )
            }
        }

    }

    /**
     * Does nothing when no view has focus, because there is no window token to hide the keyboard
     * from.
     */
    private fun hideKeyboard(){
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = this.currentFocus
        if(view != null){
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
