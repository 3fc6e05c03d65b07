/*
 * Shows a user's profile screen: personal details, a class-teacher card, an attendance pie chart,
 * and a report-card line chart with a list. When the view is created, it builds a view model over
 * a repository and asks it for user details. If a cached JSON copy of the profile exists for the
 * active user, it renders that right away. It then renders again each time the view model
 * publishes user data or shows an error. Every render goes through initializedUserDataBinding,
 * which calls the student, teacher, pie and line setups and refills the list adapter, all through
 * the shared view binding.
 */
package app.dorravo.xyz.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.ReportCardGraphAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentViewProfileBinding
import app.dorravo.xyz.model.ReportCard
import app.dorravo.xyz.model.User
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MainViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.google.gson.GsonBuilder

import java.util.ArrayList

class ViewProfileFragment : Fragment() {
    private lateinit var apiClient: ApiClient
    private lateinit var adapter: ReportCardGraphAdapter
    /**
     * Log tag used when the percentage calculation in setupPieChart fails.
     */
    private val TAG="ViewProfileFragment"
    lateinit var viewModel:MainViewModel

    /**
     * Starts empty; it only seeds the adapter, and later data reaches the adapter through setList.
     */
    private var reportCardList=listOf<ReportCard>()

    private var _binding: FragmentViewProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Reassigned to the binding's chart on every setupPieChart call.
     */
    lateinit var pieChart: PieChart

    lateinit var sessionManager: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       // attachToParent is false because the fragment manager adds the returned root to the
       // container itself.
       _binding= FragmentViewProfileBinding.inflate(
           inflater,
           container,
           false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            sessionManager=SessionManager()
        apiClient=ApiClient()

        viewModel = ViewModelProvider(this,
            MyViewModelFactory(
                MainRepository(apiClient.getApiService(requireContext()))
            )
        )[MainViewModel::class.java]

        viewModel.getUserDetails()

        // Must run before any call to initializedUserDataBinding, including the cached render just
        // below, because that method uses the lateinit adapter created here.
        setupReportRecyclerView()

        if(sessionManager.getActiveUserID()!=null){
            // The cache key is the active user ID followed by a fixed suffix, so each user has a
            // separate cached profile. This draws the screen before the network result arrives.
            val userDetailsJson = sessionManager.fetchAPIData( "${sessionManager.getActiveUserID()}APIDATA_USER_PROFILE")
            if (!userDetailsJson.isNullOrEmpty()) {
                // serializeNulls only affects writing JSON; when parsing, fields missing from the
                // JSON stay null or default in the User object.
                val gson = GsonBuilder().serializeNulls().create()
                val userDetails= gson.fromJson(userDetailsJson, User::class.java)
                initializedUserDataBinding(userDetails)
            }
        }


        // Renders the fresh profile, overwriting whatever the cached render put on screen.
        viewModel.userData.observe(viewLifecycleOwner) {
            initializedUserDataBinding(it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
                SnackbarUtils.showWarningSnackbar(requireView(), msg!!)
        }

    }

    fun initializedUserDataBinding(user: User) {
        // Resets the teacher card first, because an earlier render may have set it to GONE or
        // INVISIBLE.
        binding.cardviewTeacher.visibility = View.VISIBLE
        setupStudentprofile(user)
        // For a non-student with a class teacher, the card stays INVISIBLE as set in
        // setupStudentprofile, since setupTeacherProfile does not change the card's visibility.
        if(user.classTeacher!=null) setupTeacherProfile(user)
        else binding.cardviewTeacher.visibility = View.GONE
        setupPieChart(user)

        // Both the chart and the list are skipped when stats or reportCard is null, so they keep
        // the previous contents.
        user.stats?.reportCard?.let {
            setUpLineChartReport(it)
            adapter.setList(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view references after its view is destroyed.
        _binding=null
    }


    /**
     * Swaps the given fragment into the activity's attendance nav host container. It does nothing
     * when the fragment is not attached, because activity is then null.
     */
    fun setCurrentFragment(fragment: Fragment) =
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.nav_host_fragment_activity_attendance, fragment)
            commit()
        }

    fun setupStudentprofile(sp:User){

        // The check is an exact, case-sensitive match. For other roles the sections become
        // INVISIBLE rather than GONE, so they still take up layout space.
        if(sp.role!="Student") {
            binding.pieReportCardRootLayout.visibility=View.INVISIBLE
            binding.pieChartAttendanceRootLayout.visibility=View.INVISIBLE
            binding.cardviewTeacher.visibility=View.INVISIBLE
        }

        binding.txtAdminNo.text=sp.userId
        binding.txtRollNoValue.text=sp.rollNumber.toString()
        binding.txtNameValue.text=sp.name
        binding.txtClassSecValue.text=sp.className
        binding.txtDobValue.text=sp.dob
        binding.txtBloodGroup.text=sp.bloodGroup
        binding.txtFatherName.text=sp.fathersName
        binding.txtMotherName.text=sp.mothersName
        binding.txtMobileNo.text=sp.mobile
        binding.txtWhatsappNo.text=sp.whatsappNumber
        binding.txtAddress.text=sp.address

        // The same drawable appears while the image loads and when loading fails.
        Glide.with(requireContext())
            .load(sp.profilePicture)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.group_55)
                    .error(R.drawable.group_55)
            )
            .into(binding.personInclude.imageViewPerson)
    }

    fun setupTeacherProfile(sp:User){
       sp.classTeacher?.let {
           binding.txtTeacherName.text=it.name
           // The subject line is made visible first so a teacher with a subject shows it again
           // after an earlier render hid it.
           binding.txtSubject.visibility=View.VISIBLE
           if(it.subject!=null) binding.txtSubject.text=it.subject
           else binding.txtSubject.visibility=View.GONE
           binding.txtClassTeacher.text= "Class Teacher (${sp.className})"
           Glide.with(requireContext())
               .load(it.profilePic)
               .apply(
                   RequestOptions()
                       .placeholder(R.drawable.group_55)
                       .error(R.drawable.group_55)
               )
               .into(binding.includeTeacherImage.imageViewPerson)
           // Tapping the icon only shows a snackbar message.
           binding.imageviewTeacherMessage.setOnClickListener {
               SnackbarUtils.showWarningSnackbar(requireView(), "sent to message")
           }
       }

    }

    fun setupPieChart(user: User){
        val workingDays=user.stats?.attendance?.totalWorkingDays
        val daysPresent = user.stats?.attendance?.daysPresent
        val daysAbsent = user.stats?.attendance?.daysAbsent
        var presentPercent=0
        var absentPercent=0

        try {
            // Integer percentages of working days, truncated: 45 of 60 days gives 75, 2 of 3 gives
            // 66. A zero or missing day count throws, which the catch logs, leaving both values
            // at 0.
            if (daysPresent != null) { presentPercent= (daysPresent * 100) / workingDays!! }
            if (daysAbsent != null) { absentPercent = (daysAbsent * 100) / workingDays!! }
        } catch (e: RuntimeException) {
            Log.e(TAG, e.toString())
        }

        // A null count is displayed as the text "null", because Kotlin's toString on a nullable
        // value gives that.
        binding.txtTwd.text=workingDays.toString()

        binding.txtPresent.text=daysPresent.toString()
        binding.txtPresent.setTextColor(resources.getColor(R.color.light_blue_600))

        binding.txtAbsent.text=daysAbsent.toString()
        binding.txtAbsent.setTextColor(resources.getColor(R.color.x_red))


        // PieChart
        pieChart=binding.pieChartAttendance
        // The library turns each value into its share of the slice total. For example, 66 and 33
        // from the integer calculation above are shown as about 66.7% and 33.3%, not 66% and 33%.
        pieChart.setUsePercentValues(true)
        pieChart.getDescription().setEnabled(false)
        pieChart.setDrawHoleEnabled(true)
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)
        pieChart.holeRadius = 48f
        pieChart.transparentCircleRadius = 61f
        pieChart.setDrawCenterText(true)
        pieChart.rotationAngle = 0f
        pieChart.setRotationEnabled(true)
        pieChart.setHighlightPerTapEnabled(true)
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        pieChart.legend.isEnabled = false
        pieChart.setEntryLabelColor(Color.WHITE)
        val entries = ArrayList<PieEntry>()
        // Entry order matters: the first entry is present days and the second is absent days,
        // matching the blue-then-red order in the colors list below.
        entries.add(PieEntry(presentPercent.toFloat()))
        entries.add(PieEntry(absentPercent.toFloat()))
        val dataSet = PieDataSet(entries, "Attendance")
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(3f)
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f
        // Colors
        val colors = ArrayList<Int>()
        colors.add(resources.getColor(R.color.light_blue_600))
        colors.add(resources.getColor(R.color.x_red))
        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTypeface(Typeface.DEFAULT_BOLD)
        data.setValueTextColor(Color.WHITE)
        pieChart.data = data
        // undo all highlights
        pieChart.highlightValues(null)
        pieChart.invalidate()

    }

    /**
     * Plots each report's percentage against its position in the list. For example, reports of 80,
     * 65 and 90 become points (0,80), (1,65) and (2,90).
     */
    fun setUpLineChartReport(reports:ArrayList<ReportCard>){
        val chart=binding.lineChartReport

        val entries = ArrayList<Entry>()
        var index = 0
        for(r in reports){
            val f: Float?=r.percentage?.toFloat()

            entries.add(Entry(index.toFloat(), f!!))
            index++
        }

        val dataSet = LineDataSet(entries, "Marks(%)")

        // Set drawing properties
        dataSet.valueTextColor = Color.RED
        dataSet.color = Color.BLUE
        dataSet.setDrawFilled(true)
        dataSet.fillColor = Color.BLUE
        dataSet.fillAlpha=100

        // Create the LineData object with the dataset
        val lineData = LineData(dataSet)

        // Set the data to the chart
        chart.data = lineData

        val xAxis = chart.xAxis
        xAxis.setDrawAxisLine(false) // Disable axis line
        xAxis.setDrawGridLines(false) // Disable grid lines
        // The x values are only list indices, so the x-axis labels are hidden.
        xAxis.setDrawLabels(false) // Disable labels

        // Only the grid and axis line are turned off here, so the left axis keeps its value
        // labels, while the right axis has its labels removed below.
        val leftAxis = chart.getAxisLeft()
        leftAxis.setDrawAxisLine(false) // Disable left axis line
        leftAxis.setDrawGridLines(false) // Disable left axis grid lines

        val rightAxis = chart.getAxisRight()
        rightAxis.setDrawAxisLine(false) // Disable right axis line
        rightAxis.setDrawGridLines(false) // Disable right axis grid lines

        // Hide top Y label entry
        rightAxis.setDrawTopYLabelEntry(false)
        rightAxis.setDrawLabels(false) // Disable labels

        // Disable description text
        chart.getDescription().setText("")
        chart.getDescription().setEnabled(false)

        chart.invalidate() // Refresh the chart
    }



    fun setupReportRecyclerView(){
        // A vertical list; its items come from ReportCardGraphAdapter.
        binding.reportRecyclerView.layoutManager=LinearLayoutManager(requireContext())
        adapter=ReportCardGraphAdapter(reportCardList)
        binding.reportRecyclerView.adapter=adapter
    }

}
