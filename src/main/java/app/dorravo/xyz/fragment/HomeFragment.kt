/*
 * Builds the home dashboard screen: four horizontal tile lists whose taps open other screens, an
 * amount-due card, a bus card and a website shortcut. When the view is created, the fragment first
 * fills the screen from locally cached profile JSON. Each resume then asks the view model for
 * fresh user details. Both paths end in initializedUserDataBinding, which updates tile badges,
 * caches the payment URLs and due amount in the session store, and keeps website, report card and
 * gallery URLs in fields that the tile click handlers read at tap time. A logout flag from the
 * server clears preferences, opens the login screen, stops the MQTT service and finishes the host
 * activity.
 */
package app.dorravo.xyz.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dorravo.xyz.AmountDueActivity
import app.dorravo.xyz.Attendance
import app.dorravo.xyz.BusTrackingActivity
import app.dorravo.xyz.CalendarActivity
import app.dorravo.xyz.CertificatesActivity
import app.dorravo.xyz.HomeWorkActivity
import app.dorravo.xyz.LoginActivity
import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.NoticeActivity
import app.dorravo.xyz.R
import app.dorravo.xyz.ReportCardActivity
import app.dorravo.xyz.ReportCardWebviewActivity
import app.dorravo.xyz.RoutineActivity
import app.dorravo.xyz.SocialLinkActivity
import app.dorravo.xyz.SyllabusActivity
import app.dorravo.xyz.TimeTableActivity
import app.dorravo.xyz.YoutubeLibraryActivity
import app.dorravo.xyz.adapter.HomeDataAdapter
import app.dorravo.xyz.data.Datasource
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentHomeBinding
import app.dorravo.xyz.model.HomeData
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.User
import app.dorravo.xyz.model.UserRole
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.MqttService
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MainViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory

import com.google.gson.GsonBuilder

import java.util.ArrayList

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * _binding is non-null only between onCreateView and onDestroyView, so this getter throws if
     * it is read outside that window.
     */
    private val binding get() = _binding!!
    lateinit var viewModel: MainViewModel
    lateinit var academicsDataAdapter: HomeDataAdapter
    lateinit var examDataAdapter: HomeDataAdapter
    /**
     * These lists are filled in onCreateView and handed to the adapters.
     * initializedUserDataBinding changes their items in place, so the adapters and this fragment
     * must share the same list instances.
     */
    lateinit var academicsArrayList: ArrayList<HomeData>
    lateinit var examsArrayList: ArrayList<HomeData>
    private lateinit var sessionManager: SessionManager
    private lateinit var apiClient: ApiClient
    /**
     * Starts null and is set from the user's social links when they are present; the Website tile
     * reads it when tapped.
     */
    var websiteUrl: String? = null
    /**
     * The report card and gallery URLs are only assigned when non-null, so a later response
     * without them keeps the earlier value.
     */
    var reportCardPageUrl: String? = null
    var galleryPageUrl: String? = null
    private val TAG = "HomeFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val view =  binding.root
        apiClient = ApiClient()
        sessionManager = SessionManager()
        // The factory is only used when no MainViewModel exists yet for this fragment; on
        // recreation the existing instance and its repository are reused.
        viewModel = ViewModelProvider(this, MyViewModelFactory(MainRepository(apiClient.getApiService(requireContext()))))[MainViewModel::class.java]
        // The lists must exist before the setup calls below, which pass them into the adapters.
        academicsArrayList = Datasource().createAcademicsList()
        examsArrayList = Datasource().createExamList()
        // Adapters are created before the cached user is bound below, because
        // initializedUserDataBinding calls academicsDataAdapter.notifyDataSetChanged and a
        // lateinit adapter that is not yet set would throw.
        setupRecyclerView() // setup Academic data recyclerview
        setupExamRecyclerView() // set up Exam data recyclerview
        setupMediaRecyclerView() // set up Media data recyclerview
        setupMoreRecyclerView() // set up More data recyclerview

        // getUser Data from local
        if (sessionManager.getActiveUserID() != null) {
            // The cached profile is keyed by the active user ID joined with the profile suffix, so
            // each signed-in user has a separate entry. This lets the screen show data before the
            // request from onResume returns.
            val user = sessionManager.fetchAPIData( sessionManager.getActiveUserID() + SessionManager.APIDATA_USER_PROFILE)
            if(!user.isNullOrEmpty()){
                val gson = GsonBuilder().serializeNulls().create()
                val userData = gson.fromJson(user, User::class.java)
                initializedUserDataBinding(userData)
            }
        }

        // OnClick opening amountDue screen
        binding.linearLayoutAmountDue.setOnClickListener {
            // The component is built from the application context, but startActivity is called on
            // the fragment, so the launch runs from the hosting activity.
            startActivity(Intent(MainApplication.applicationContext(), AmountDueActivity::class.java))
        }

        //Observing the user data
        viewModel.userData.observe(viewLifecycleOwner) { user: User ->
            initializedUserDataBinding(user)
        }

        //Observing the Errors
        viewModel.errorMessage.observe(viewLifecycleOwner) { error: String ->
            SnackbarUtils.showWarningSnackbar(requireView(), error)
        }
        //Observig the Logout error if any from the server
        viewModel.errorIsNeedLogout.observe(viewLifecycleOwner) { isNeedLogout: Boolean ->
            if (isNeedLogout) {
                // Steps run in order: session data is cleared, then the login screen is started
                // with the logout page under the load_login_url extra. Next the MQTT service is
                // stopped, and finally the host activity is finished so it leaves the back stack.
                SessionManager().clearSharedPreferences()
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.putExtra("load_login_url", "https://erp.company.example/mo/logout")
                startActivity(intent)
                val intentService = Intent(requireContext(), MqttService::class.java)
                requireActivity().stopService(intentService)
                requireActivity().finish()
            }
        }

        // Open the official website else show error snackbar
        binding.linearLayoutDorravo.setOnClickListener {
            // CATEGORY_BROWSABLE limits resolution to activities that accept browser links. If
            // none matches, startActivity throws ActivityNotFoundException, which is caught and
            // shown as an error snackbar.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example"))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                SnackbarUtils.showErrorSnackbar( binding.root, "No App Available")
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so coming back from another screen refreshes
        // the badges and the due amount. The result arrives through the userData observer.
        viewModel.getUserDetails() // fetch user data
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped to stop
        // it holding the destroyed view hierarchy.
        _binding = null
    }

    //Set the updated data to the screen
    fun initializedUserDataBinding(user: User) {
        // Missing payment URLs are saved as empty strings, which overwrites older values. A null
        // due amount leaves the previously saved amount in place. setupAmountDueData, called last,
        // reads that saved value rather than user.dueAmount. For example, with 500 saved and a
        // response whose dueAmount is null, the card still shows 500.
        val onePayUrlV1 = user.onepayUrlV1
        val onePayUrlV2 = user.onepayUrlV2
        val dueAmount: Int? = user.dueAmount
        sessionManager.saveOnePayUrlV1(onePayUrlV1 ?: "") //Save on pay Url For payment screen
        sessionManager.saveOnePayUrlV2(onePayUrlV2 ?: "") //Save on pay Url For payment screen
        if (dueAmount != null) {
            sessionManager.saveDueAmount(dueAmount.toString()) // save due amount to local storage.
        }

        // set the academic data
        val dashboardData = user.dashboard
        if (dashboardData != null) {
            val dashboardStats = dashboardData.dashboardStats
            if (dashboardStats != null) {
                // Badges are matched by exact tile title: Notice takes notifications, Homework
                // takes homeworks and Attendance takes attendance. Each is written into the item's
                // notice field, and a null count leaves that tile's previous value. One full-list
                // refresh of the adapter follows the loop.
                for (data in academicsArrayList) {
                    when (data.title) {
                        "Notice" -> dashboardStats.notifications?.let { data.notice = it }
                        "Homework" -> dashboardStats.homeworks?.let { data.notice = it }

                        "Attendance" ->  dashboardStats.attendance?.let { data.notice = it }
                    }
                }
                //notifyDataSetChanged the homeData
                academicsDataAdapter.notifyDataSetChanged()
                Log.i(
                    TAG,
                    "notification data " + dashboardStats.notifications
                )
            }
        }
        // get the websiteUrl to open the website on other actions
        val schoolInfo = user.schoolInfo
        // websiteUrl is only replaced when both schoolInfo and socialLinks are present, and it
        // then takes socialLinks.website as it is.
        if (schoolInfo != null) {
            val socialLinks = schoolInfo.socialLinks
            if (socialLinks != null) {
                // when user click to open the website it took the websiteUrl from here
                websiteUrl = socialLinks.website
            }
        }

        //if busTrackingNo not null ore empty then open the busTracking page
        //else show the error snackbar.
        val linearLayoutBusTracking = binding.linearLayoutBusTracking
        val busTrackingNo = user.busTrackingNo
        // isNullOrBlank treats a whitespace-only number as missing. The click listener is replaced
        // on every binding, so the latest user data decides whether a tap opens tracking or shows
        // the GPS warning.
        if (!busTrackingNo.isNullOrBlank()) {
            linearLayoutBusTracking.setOnClickListener { startActivity(Intent(MainApplication.applicationContext(), BusTrackingActivity::class.java)) }
            binding.busTrackInclude.txtBusNo.text = "Bus: $busTrackingNo"
        } else {
            linearLayoutBusTracking.setOnClickListener {  SnackbarUtils.showWarningSnackbar(
                binding.root,
                "No GPS found. Contact School for more details."
            ) }
            binding.busTrackInclude.txtBusNo.text = "Bus: Not Available"
        }

        // Assigned only when non-null, so a response without a report card URL keeps the one from
        // an earlier binding. The gallery URL below follows the same rule.
        val user_ReportCardPageUrl = user.reportCardPageUrl
        if (user_ReportCardPageUrl!= null){
            reportCardPageUrl = user_ReportCardPageUrl
        }
        val gallery = user.galleryUrl
        if (gallery != null){
            galleryPageUrl = gallery
        }
        //call method to set the amount due data
        setupAmountDueData(user)
    }

    fun showToastMsg(msg : String){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    private fun setupRecyclerView() {
        // All four lists use horizontal, non-reversed linear layouts.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) //set the Linear Horizontal layout

        //setup academicsDataAdapter
        academicsDataAdapter = HomeDataAdapter(academicsArrayList) { academics: HomeData, _: Int ->
            when (academics.title) {
                "Notice" -> startActivity(Intent(activity, NoticeActivity::class.java))
                "Homework" -> startActivity(Intent(activity, HomeWorkActivity::class.java))
                "Attendance" -> startActivity(Intent(activity, Attendance::class.java))
            }
        }
        // set the academicsDataAdapter adapter in the recyclerView
        binding.recyclerView.adapter = academicsDataAdapter
    }

    private fun setupExamRecyclerView() {
        // set the Linear Horizontal layout
        binding.examRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        //setup the examDataAdapter
        examDataAdapter = HomeDataAdapter(examsArrayList){ exam : HomeData, _: Int ->
            when(exam.title){
                // Staff enter marks; students see the report card page.
                "Reportcard" -> if (TokenManagement().activeUser()?.role != UserRole.Student.name) {
                    // Any role other than Student opens the marks entry screen, and so does a
                    // missing active user, because a null role also differs from Student. A
                    // student opens the web view only when reportCardPageUrl is set; otherwise the
                    // tap does nothing.
                    startActivity(Intent(activity, ReportCardActivity::class.java))
                } else if (reportCardPageUrl != null){
                    val intentWebView = Intent(activity, ReportCardWebviewActivity::class.java)
                    // The web view screen is given its address under the reportCardPageUrl extra
                    // key. The gallery tile reuses the same screen and key.
                    intentWebView.putExtra("reportCardPageUrl", reportCardPageUrl)
                    startActivity(intentWebView)
                }

                "Time-Table" -> startActivity(Intent(activity, TimeTableActivity::class.java))
                "Syllabus" -> startActivity(Intent(activity, SyllabusActivity::class.java))
            }
        }

        // set the examDataAdapter adapter in the recyclerView
        binding.examRecyclerView.adapter = examDataAdapter
    }

    /**
     * The Media and More adapters stay local because their items are never updated after creation,
     * unlike the academics list.
     */
    private fun setupMediaRecyclerView() {
        // setup the mediaRecyclerView
        val mediaRecyclerView = binding.mediaRecyclerView

        // set the Linear Horizontal layout
        mediaRecyclerView.layoutManager =
            LinearLayoutManager(mediaRecyclerView.context, RecyclerView.HORIZONTAL, false)

        //setup the mediaDataAdapter
        val mediaDataAdapter = HomeDataAdapter(Datasource().createMediaList()) { item: HomeData, _: Int ->
            when (item.title) {
                "Socials" -> startActivity(Intent(activity, SocialLinkActivity::class.java))
                "YouTube" -> startActivity(Intent(activity, YoutubeLibraryActivity::class.java))

                "Gallery" -> if (galleryPageUrl != null){ // open the webview Activity with the passed url in it.
                    // Passes the gallery address under the report card key, because the same web
                    // view screen is used.
                    val intentWebView = Intent(activity, ReportCardWebviewActivity::class.java)
                    intentWebView.putExtra("reportCardPageUrl", galleryPageUrl)
                    startActivity(intentWebView)
                }else{
                    // Without a gallery URL, the tile shows a short toast instead of opening
                    // anything.
                    Toast.makeText(mediaRecyclerView.context, "Coming soon..", Toast.LENGTH_SHORT).show()
                }
            }
        }
        mediaRecyclerView.adapter = mediaDataAdapter
    }

    private fun setupMoreRecyclerView() {

        // setup the moreRecyclerView
        val moreRecyclerView = binding.moreRecyclerView

        // set the Linear Horizontal layout
        moreRecyclerView.layoutManager =
            LinearLayoutManager(moreRecyclerView.context, RecyclerView.HORIZONTAL, false)

        //setup the moreDataAdapter
        val moreDataAdapter = HomeDataAdapter(Datasource().createMoreList()) { item: HomeData, _: Int ->
            when (item.title) {
                //if websiteUrl is set then open browser with the given url.
                "Website" -> if (!websiteUrl.isNullOrEmpty()) {
                    // A null or empty websiteUrl makes the tap do nothing. Otherwise the same
                    // browsable intent and ActivityNotFoundException handling as the header
                    // website link apply.
                    val intentMoreWeb = Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl))
                    intentMoreWeb.addCategory(Intent.CATEGORY_BROWSABLE)
                    try {
                        startActivity(intentMoreWeb)
                    } catch (e: ActivityNotFoundException) {
                        SnackbarUtils.showErrorSnackbar( binding.root, "No App Available")
                    }
                }
                "Routine" -> startActivity(Intent(activity, RoutineActivity::class.java))
                "Calendar" -> startActivity(Intent(activity, CalendarActivity::class.java))
                "Certificates" -> startActivity(Intent(activity, CertificatesActivity::class.java))
            }
        }
        moreRecyclerView.adapter = moreDataAdapter
    }

    // ===================== AmountDue =====================
    //method to setup the amount due page data
    fun setupAmountDueData(user: User) {
        // The saved string is compared, so only the exact text 0 counts as zero. Any other value,
        // including a missing one, takes the default branch that shows the amount as due.
        val isDueAmountZero = sessionManager.fetchDueAmount() == "0"

        // condition to set the amountDue screen view while the dueAmount is 0.
        if (isDueAmountZero) {
            // With nothing due, a student sees the no-due wording, the amount 0 and the late fee
            // message. Any other role, or no active user, gets empty texts and the view-report
            // label.
            if (TokenManagement().activeUser()?.role == UserRole.Student.name) { // if user is student then show NoDue
                binding.includeAmountDue.txtAmountStatus.text =
                    getString(R.string.no_due)
                binding.includeAmountDue.txtPayNow.text = getString(R.string.view_now)
                binding.includeAmountDue.txtDueAmount.text =
                    sessionManager.fetchDueAmount().toString()
                // show late fee message
                showLateFeeMessage(user)
            } else { // for any other role clear the amount texts
                binding.includeAmountDue.txtAmountStatus.text = ""
                binding.includeAmountDue.txtPayNow.text = getString(R.string.view_report)
                binding.includeAmountDue.txtDueAmount.text = ""
                // The currency symbol is blanked only here; no branch sets it again, so it stays
                // blank while this view lives.
                binding.includeAmountDue.txtRupeeSymbol.text = ""
            }
        } else { // default
            binding.includeAmountDue.txtAmountStatus.text =
                getString(R.string.amount_due)
            binding.includeAmountDue.txtPayNow.text =
                getString(R.string.pay_now)
            // Shows the stored amount as saved; for example, a saved 1200 is shown as the text
            // 1200.
            binding.includeAmountDue.txtDueAmount.text =
                sessionManager.fetchDueAmount().toString()
            // show late fee message
            showLateFeeMessage(user)
        }
    }

    private fun showLateFeeMessage(user: User) {
        //set late fee msg date
        val payUntilDate = user.lateFeePaymentDate
        //set late fee msg month
        val payUntilMonth = user.lateFeePaymentMonth

        // set date and month to the message if it not null
        if (!payUntilDate.isNullOrEmpty() && !payUntilMonth.isNullOrEmpty()) {
            // Both fields must be non-empty, and payUntilDate must parse as an integer, or toInt
            // throws NumberFormatException. For example, date 5 and month March give "Pay before
            // 5th of March month to avoid late fee". If either field is missing, the previous
            // message text is left as it was.
            binding.includeAmountDue.txtAmountMessage.text =
                "Pay before " + getOrdinal(payUntilDate.toInt()) + " of " + payUntilMonth + " month to avoid late fee"
        }
    }

    // methode to add the ordinal suffix to the date.
    fun getOrdinal(number: Int): String {
        // 11, 12 and 13 take th even though they end in 1 to 3. Other numbers use their last
        // digit: 21 gives 21st, 22 gives 22nd, 3 gives 3rd and 14 gives 14th.
        if (number in 11..13) {
            return number.toString() + "th"
        }
        return when (number % 10) {
            1 -> "${number}st"
            2 -> "${number}nd"
            3 -> "${number}rd"
            else -> "${number}th"
        }
    }
}
