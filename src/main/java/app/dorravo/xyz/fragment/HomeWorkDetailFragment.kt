/*
 * Shows one homework item. It reads an id from the arguments and asks the view model to fetch that
 * homework. When the LiveData delivers the result, it fills in the sender, subject, HTML
 * description, a horizontal attachment strip and a list of receivers. Tapping an attachment either
 * swaps another fragment into the host activity's container, with a back-stack entry, or hands a
 * link to an external app. The fetched homework and the attachment list are fields shared by the
 * observer, setUpHomeWork and the adapter callbacks, so the adapter must exist before
 * setUpHomeWork runs.
 */
package app.dorravo.xyz.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.HomeWorkAttachmentAdapter
import app.dorravo.xyz.adapter.HomeWorkReceiversAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentHomeWorkDetailBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.AttachType
import app.dorravo.xyz.model.HomeworksInboxResponse.Homework
import app.dorravo.xyz.model.HomeworksInboxResponse.ReceiverProfiles
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserRole
import app.dorravo.xyz.model.UserToken
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.HomeWorkActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory

import com.bumptech.glide.Glide

import java.util.Locale

import kotlin.jvm.JvmStatic

class HomeWorkDetailFragment : Fragment() {
    private val TAG = "HomeWorkDetailFragment"

    private var _binding: FragmentHomeWorkDetailBinding? = null
    private lateinit var apiClient: ApiClient
    private lateinit var viewModel: HomeWorkActivityViewModel
    /**
     * Becomes 0, not null, when newInstance got a null id, because Bundle.getInt falls back to 0
     * for a missing key.
     */
    private var homeworkId: Int? = null
    /**
     * Set by the observer and kept on the fragment instance, so it survives onDestroyView while
     * the fragment waits on the back stack.
     */
    private var homeworkDetailsObject: Homework? = null
    private var myObject: Homework? = null
    /**
     * Filled by setUpHomeWork and shared by reference with the attachment adapter and the image
     * viewer fragment.
     */
    var attachList = arrayListOf<AttachType>()
    private var receiverProfilesList = arrayListOf<ReceiverProfiles>()
    private lateinit var adapter: HomeWorkAttachmentAdapter

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val bundle = this.arguments
            homeworkId = bundle?.getInt("homeworkid")
        }
    }


    /**
     * Assigned by casting the host activity, so the host must implement CurrentFragment or
     * onAttach throws ClassCastException.
     */
    lateinit var currFragt: CurrentFragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        currFragt = activity as CurrentFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeWorkDetailBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currFragt.currentFragmentListener(this)
        val user: UserToken? = TokenManagement().activeUser()
        // A null user or a null role also differs from the student role, so the send-to section
        // shows for them.
        if (user?.role != UserRole.Student.name) {
            binding.llSendto.visibility = View.VISIBLE
        } else {
            binding.llSendto.visibility = View.GONE
        }

        val screenHeight = resources.displayMetrics.heightPixels
        // Caps the description at a fifth of the screen height, for example 2000 px gives 400 px,
        // and the text scrolls beyond that.
        val maxHeight = (screenHeight * 0.2).toInt()
        binding.txtDesc.maxHeight = maxHeight
        binding.txtDesc.isVerticalScrollBarEnabled = true

        apiClient = ApiClient()
        viewModel = ViewModelProvider(
            this,
            MyViewModelFactory(MainRepository(apiClient.getApiService(requireContext())))
        ).get(HomeWorkActivityViewModel::class.java)

        Log.i(TAG, "Get details of homeworId " + homeworkId)
        viewModel.getHomeworkDetails(homeworkId)
        SnackbarUtils.showProgress(view, "Please wait...")
        // LiveData only delivers to a started lifecycle, which comes after onViewCreated returns,
        // so the adapter below is already assigned when this runs.
        viewModel.homeWorkDetails.observe(viewLifecycleOwner) { homework ->
            homeworkDetailsObject = homework
            SnackbarUtils.showWarningSnackbar(view, "Completed")
            setUpHomeWork(homeworkDetailsObject!!)
            setupViewRecyclerView()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            SnackbarUtils.showErrorSnackbar(view, errorMessage.toString())
        }

        binding.exRecycleAttachemnt.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        adapter =
            HomeWorkAttachmentAdapter(attachList, { imageObj, position ->
                Log.i(TAG, imageObj.url)
                // Opens the viewer with the whole attachment list rather than only the tapped
                // image. The position is not passed on.
                var fragment = ImageAttachmentFragment.newInstance(attachList)
                setCurrentFragment(fragment)
            }, { pdfObj, position ->
                setCurrentFragment(ViewPdfFragment.newInstance(pdfObj.url, ""))
                Log.i(TAG, pdfObj.url)
            }, { urlObj, position ->
                Log.i(TAG, urlObj.url)
                // Links go to whatever app handles ACTION_VIEW for the URI. When no app matches,
                // startActivity throws and the error snackbar is shown instead.
                if (urlObj.url != null) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlObj.url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        SnackbarUtils.showErrorSnackbar(view, "No App Available")
                    }
                }


            })
        binding.exRecycleAttachemnt.adapter = adapter

        // Refills the views at once when the view is recreated, for example after returning from
        // the back stack with data already fetched.
        if (homeworkDetailsObject != null) {
            setUpHomeWork(homeworkDetailsObject!!)
        }

    }

    private fun setUpHomeWork(homeData: Homework) {
        binding.txtName.text = homeData.senderId
        binding.txtSubject.text = homeData.subject
        if (homeData.senderProfilePic != null) {
            Glide.with(binding.includePerson.imageViewPerson).load(homeData.senderProfilePic)
                .into(binding.includePerson.imageViewPerson)
        }
        if (homeData.description != null) {
            binding.txtDesc.text =
                HtmlCompat.fromHtml(homeData.description!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Make links in the description clickable
            binding.txtDesc.movementMethod =
                LinkMovementMethod.getInstance()

        }

        // Clearing first keeps repeated calls from duplicating entries.
        attachList.clear()
        if (homeData.attachmentLinks != null) {
            if (homeData.attachmentLinks != null) {
                var multiAttach: List<String>? = null
                // Each comma-separated piece is classified by its extension, ignoring case. For
                // "a.pdf, b.PNG,c.docx" you get a PDF "a.pdf" and an IMAGE "b.PNG", and "c.docx"
                // is dropped. The extension test runs on the untrimmed piece, and only the stored
                // url is trimmed.
                multiAttach = homeData.attachmentLinks?.split(",") ?: emptyList()
                if (multiAttach != null) {
                    for (item in multiAttach) {
                        if (item.lowercase(Locale.getDefault()).endsWith(".pdf")) {
                            attachList.add(AttachType(url = item.trim(), type = "PDF"))
                        } else if (item.lowercase(Locale.getDefault())
                                .endsWith(".png") || item.lowercase(Locale.getDefault())
                                .endsWith(".jpg") || item.lowercase(Locale.getDefault()).endsWith(".jpeg")
                        ) {
                            attachList.add(AttachType(url = item.trim(), type = "IMAGE"))
                        }
                    }
                }

            }
        }
        // The YouTube link always goes last, untrimmed, and the adapter treats it as a generic
        // URL.
        if (homeData.youtubeLink != null) {
            attachList.add(AttachType(url = homeData.youtubeLink!!, type = "URL"))
        }
        adapter.setDataList(attachList)
        if (homeData.receiverProfiles != null) {
            // For example, three receiver profiles give "Sent to 3 students".
            binding.txtStatus.text = "Sent to " +
                    homeData.receiverProfiles?.size + " students"
            // Counts receivers with a homeworkViewId. If two of the three have one, the view count
            // shows "2".
            val count = homeData.receiverProfiles!!.asSequence()
                .count { it.homeworkViewId != null }

            binding.txtStatusView.text = count.toString()
        }

    }


    /**
     * Builds a fresh adapter from the fetched homework each time and falls back to an empty list
     * when it has no receivers. Taps on a receiver do nothing.
     */
    fun setupViewRecyclerView() {
        binding.exRecycle.layoutManager = LinearLayoutManager(requireContext())
        receiverProfilesList = homeworkDetailsObject?.receiverProfiles ?: arrayListOf()
        val receiversAdapter =
            HomeWorkReceiversAdapter(
                receiverList = receiverProfilesList,
                listener = { profile, position ->
                })
        binding.exRecycle.adapter = receiversAdapter

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        // Any binding access after this point throws.
        _binding = null
    }


    /**
     * Replaces the content of the activity's homework host container and adds the change to the
     * back stack, so Back returns to this detail screen. Returns null when the fragment has no
     * activity.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction? {
        return activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.nav_host_fragment_activity_home_work, fragment)
            addToBackStack("fragment_hw_detail")
            commit()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(homeworkId: Int?) =
            HomeWorkDetailFragment().apply {
                arguments = Bundle().apply {
                    // The id is stored only when it is non-null, and onCreate then reads it under
                    // the same key.
                    homeworkId?.let { putInt("homeworkid", it) }
                }
            }
    }

}
