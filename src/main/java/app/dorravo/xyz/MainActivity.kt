/*
 * Hosts the signed-in screen: a toolbar, a bottom navigation bar and a side drawer that all swap
 * content in the same navigation host container. onCreate builds the chain ApiClient →
 * MainRepository → MyViewModelFactory → MainViewModel, asks it for the user, and feeds each
 * emitted User into initDrawerValue. That method fills the drawer header and toolbar image, then
 * starts either a periodic WorkManager job or MqttService depending on the user's notification
 * method. Logout, from the drawer or a local "logout-event" broadcast, stops both notification
 * paths, clears stored preferences and restarts LoginActivity in a fresh task. onResume repeats
 * the network check and redraws the drawer from the cached profile JSON.
 */
package app.dorravo.xyz

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityMainBinding
import app.dorravo.xyz.fragment.HomeFragment
import app.dorravo.xyz.fragment.ViewProfileFragment
import app.dorravo.xyz.model.User
import app.dorravo.xyz.model.UserRole
import app.dorravo.xyz.util.AppUpdateChecker
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.MqttService
import app.dorravo.xyz.util.networkservice.NotificationService
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MainViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private lateinit var navUser: TextView
    private lateinit var navEmail: TextView
    private lateinit var navPerson: ImageView
    /**
     * Public and lateinit; it is assigned in onCreate, and initDrawerValue loads the profile
     * picture into it, so it must be set before any User arrives.
     */
    lateinit var toolbarProfileImage: ImageView
    private lateinit var viewModel: MainViewModel
    private val TAG = "MainActivity"

    private lateinit var apiClient: ApiClient
    /**
     * Assigned in onCreate, which always runs before onResume reads the cached profile through it.
     */
    lateinit var sessionManager: SessionManager
    private lateinit var appUpdateChecker: AppUpdateChecker


    /**
     * Assigned only inside registerConnectivityReceiver; onDestroy unregisters it, so onCreate
     * must reach that registration call.
     */
    private lateinit var connectivityReceiver: BroadcastReceiver

    /**
     * Registered with LocalBroadcastManager for "logout-event" in onCreate and removed in
     * onDestroy. The "message" extra is read but not used, and every broadcast takes the same
     * logout path as the drawer's logout item.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getStringExtra("message")
            // Handle the logout event: clear session and navigate to login screen
            startLoginActivity()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBarMain.myToolbar)

        toolbarProfileImage =
            binding.appBarMain.myToolbar.findViewById(R.id.toolbar_profile_image)


        toolbarProfileImage.setOnClickListener {
            // Handle the click event
            intent = Intent(this, AccountManagementActivity::class.java)
            startActivity(intent)

        }


        // The lambda returns true for every item, so the tapped item is always shown as selected.
        // Home and person replace the fragment in the nav host container, while settings only
        // shows a toast.
        binding.appBarMain.bottomNavigationView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.home -> {
                    setCurrentFragment(HomeFragment())
                    Toast.makeText(this, "Home", Toast.LENGTH_SHORT).show()
                }

                R.id.person -> {
                    setCurrentFragment(ViewProfileFragment())
                    Toast.makeText(this, "Profile", Toast.LENGTH_SHORT).show()
                }

                R.id.settings -> {
                    Toast.makeText(this, "Today", Toast.LENGTH_SHORT).show()
                }
            }
            true
        }

        // Forces the light theme for the whole app, whatever the system night-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Initialize ApiClient, SessionManager, and ViewModel
        apiClient = ApiClient()
        sessionManager = SessionManager()
        val apiService = apiClient.getApiService(this)
        val mainRepository = MainRepository(apiService)
        val factory = MyViewModelFactory(mainRepository)
        // The provider scopes the ViewModel to this activity, so it survives configuration
        // changes; the factory is what gives it the repository.
        viewModel = ViewModelProvider(this, factory).get(MainViewModel::class.java)


        // Fetch user details
        viewModel.getUserDetails()

        val bottomNavigationView = binding.appBarMain.bottomNavigationView

        // Set the second bottom navigation item as selected by default
        val menu = bottomNavigationView.menu
        // The item is chosen by position, so reordering the bottom menu changes which entry starts
        // checked; the drawer's home handler uses the same index.
        val homeItem = menu.getItem(1)
        homeItem.isChecked = true

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Update AppBarConfiguration:
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_home, R.id.nav_student_profile, R.id.nav_logout
            )
        ).setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)


        val navigationDrawerMenu = navView.menu
        // The drawer item at position 1 starts hidden, and initDrawerValue shows or hides the same
        // position by role, so both places depend on the menu order.
        val studentProfileItem = navigationDrawerMenu.getItem(1)
        studentProfileItem.isVisible = false

        // Set up the footer
        setupDrawerFooter(navView)

        // This listener replaces the one installed by setupWithNavController, so drawer taps go
        // through this when block rather than the NavController. The disabled footer item has id 0
        // and falls into the else branch.
        navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_home -> {
                    setCurrentFragment(HomeFragment())
                    drawerLayout.closeDrawer(GravityCompat.START)
                    // Keeps the bottom bar's highlight in step with a home selection made from the
                    // drawer.
                    bottomNavigationView.menu.getItem(1).isChecked = true
                    true
                }

                R.id.nav_student_profile -> {
                    // Start the ReportCardWebviewActivity
                    val intent = Intent(this, ReportCardWebviewActivity::class.java)
                    // A relative page path is passed to ReportCardWebviewActivity as the extra.
                    intent.putExtra("reportCardPageUrl", "mo/student-profiles")
                    startActivity(intent)
                    drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_logout -> {
                    startLoginActivity()
                    true
                }
                else -> false
            }
        }
        // Initialize UI components
        val headerView = navView.getHeaderView(0)
        navUser = headerView.findViewById(R.id.txt_name)
        navEmail = headerView.findViewById(R.id.txt_email)
        navPerson = headerView.findViewById(R.id.imageView_person)

        // Observe user data
        val userDataObserver = Observer<User> { userProfile: User -> initDrawerValue(userProfile) }
        viewModel.userData.observe(this, userDataObserver)

        // Observe error messages
        viewModel.errorMessage.observe(this) { errorMessage -> Log.d(TAG, "Error: $errorMessage") }

        // Handle permissions
        val permissionsToRequest = ArrayList<String>()

        // Notification permission is requested only when it is not already granted;
        // REQUEST_PERMISSION_CODE tags the request.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                REQUEST_PERMISSION_CODE
            )
        }

        appUpdateChecker = AppUpdateChecker(this)
        // Call the checkForAppUpdate method to initiate the update check
        appUpdateChecker.checkForAppUpdate()

        // Must run in onCreate, because onDestroy unconditionally unregisters this receiver.
        registerConnectivityReceiver()

        // Register the BroadcastReceiver to listen for logout events
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(logoutReceiver, IntentFilter("logout-event"))

    }

    @SuppressLint("SetTextI18n")
    private fun initDrawerValue(user: User) {
        // Role is compared with the enum constant's name as a string. A role of "Student" hides
        // the item, while any other value, including null, shows it.
        val isStudent = user.role == UserRole.Student.name
        if (!isStudent) {
            // Show the second drawer item for non-student users
            val navigationDrawerMenu = binding.navView.menu
            val studentProfileItem = navigationDrawerMenu.getItem(1)
            studentProfileItem.isVisible = true
        } else {
            val navigationDrawerMenu = binding.navView.menu
            val studentProfileItem = navigationDrawerMenu.getItem(1)
            studentProfileItem.isVisible = false
        }
        navUser.text = user.name
        navEmail.text = user.email
        // The same circle-cropped picture goes into the drawer header here and the toolbar below.
        // The group_55 drawable is used while loading and if loading fails.
        Glide.with(this).load(user.profilePicture).circleCrop().apply(
            RequestOptions().placeholder(R.drawable.group_55) // Default placeholder
                .error(R.drawable.group_55)
        ) // Default error image
            .into(navPerson)

        // Load the profile picture using Glide
        Glide.with(this)
            .load(user.profilePicture) // user.profilePicture is the URL of the image
            .circleCrop() // to display the image as a circle
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.group_55)
                    .error(R.drawable.group_55)
            )
            .into(toolbarProfileImage)  // Set the loaded image to your ImageView

        val mqtt = user.mqtt
        if (mqtt != null) {
            val topics = mqtt.topics
            topics?.isEmpty()
        }

        //Schedule notification service based on fetched user role
        scheduleNotificationService(user)
    }

    /**
     * The comparisons are case-sensitive. A null, empty or exactly "PULL" value schedules a worker
     * every 15 minutes, and exactly "PUSH" starts MqttService. Any other value, for example
     * "push", starts neither.
     */
    private fun scheduleNotificationService(userProfile: User) {
        // Obtain the notification method from the user profile
        val notificationMethod = userProfile.notificationMethod

        if (notificationMethod.isNullOrEmpty() || notificationMethod.equals("PULL", ignoreCase = false)) {
            // Default to PULL if no specific method is found
            val notificationWorkRequest =
                PeriodicWorkRequest.Builder(NotificationService::class.java, 15, TimeUnit.MINUTES)
                    .build()
            // Using a unique name with the UPDATE policy updates the existing job of that name
            // instead of adding a second one. cancelNotificationService uses the same name.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                "MQTT_NOTIFICATION_CHANNEL_ID",
                ExistingPeriodicWorkPolicy.UPDATE,
                notificationWorkRequest
            )
        } else if (notificationMethod.equals("PUSH", ignoreCase = false)) {
            // If PUSH is found, start the MQTT service
            val serviceIntent = Intent(this, MqttService::class.java)
            startService(serviceIntent)
        }
    }


    /**
     * Both paths are stopped whichever one was started, since the method does not track which was
     * used; stopping a service that is not running just does nothing.
     */
    private fun cancelNotificationService() {
        WorkManager.getInstance(this).cancelUniqueWork("MQTT_NOTIFICATION_CHANNEL_ID")
        val serviceIntent = Intent(this, MqttService::class.java)
        stopService(serviceIntent)
    }

    /**
     * The order is: stop notifications, clear stored preferences, then launch login with
     * NEW_TASK|CLEAR_TASK. The cleared task means Back cannot return to this screen, and finish
     * ends this instance at once.
     */
    private fun startLoginActivity() {
        cancelNotificationService()
        val sharedPrefsManager = SessionManager()
        sharedPrefsManager.clearSharedPreferences()
        intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("load_login_url", "https://erp.portal.example/mo/logout")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }


    private fun setupDrawerFooter(navigationView: NavigationView) {
        // Add a menu item for the version at the bottom
        val versionMenuItem =
            navigationView.menu.add(0, 0, 0, "App Version: ${getAppVersion()}")
        versionMenuItem.isEnabled = false
    }

    private fun getAppVersion(): String {
        return try {
            val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }


    /**
     * Replaces the nav host container's content directly, outside the NavController. The returned
     * transaction has already been committed, and commit applies it asynchronously.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.nav_host_fragment_content_main, fragment)
        fragmentTransaction.commit()
        return fragmentTransaction
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // navigateUp opens the drawer at a top-level destination or pops the back stack; otherwise
        // the default Up handling runs.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    // Registers a receiver to listen for connectivity changes
    private fun registerConnectivityReceiver() {
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The action is checked again so that only connectivity broadcasts trigger the
                // check.
                if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    checkNetworkConnection()
                }
            }
        }
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)
    }

    private fun checkNetworkConnection() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo means there is no network at all, and it counts as
        // disconnected.
        val isConnected = activeNetwork != null && activeNetwork.isConnected

        if (isConnected) {
            Log.i(TAG, "Internet Available")
        } else {
            Log.i(TAG, "No Internet Available")
            //Show warning no Internet connection snackbar
            SnackbarUtils.showWarningSnackbar(binding.root, "No Internet Available")

            val utilFunction = Util()
            utilFunction.showDialogForNoInternet(this) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume as well as on each connectivity broadcast, the offline
        // warning can appear from either path.
        checkNetworkConnection()

        val cachedProfileJson =
            sessionManager.fetchAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_USER_PROFILE)
        if (!cachedProfileJson.isNullOrEmpty()) {
            val gson = GsonBuilder().serializeNulls().create()
            val userProfile = gson.fromJson(cachedProfileJson, User::class.java)
            initDrawerValue(userProfile)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister the receiver when the activity is destroyed
        unregisterReceiver(connectivityReceiver)

        // Unregister the logout receiver to avoid memory leaks
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver)
    }

    companion object {
        /**
         * This code is passed with the notification permission request to identify it.
         */
        private const val REQUEST_PERMISSION_CODE = 123
    }
}
