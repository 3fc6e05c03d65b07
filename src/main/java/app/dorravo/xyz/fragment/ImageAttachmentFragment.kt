/*
 * Shows the image attachments passed to it as a swipeable pager. newInstance packs the list into
 * the fragment's arguments, and onCreate reads it back. onViewCreated keeps only URLs ending in
 * .png, .jpg or .jpeg and hands them to ImageViewPagerAdapter. The view binding is valid only
 * between onCreateView and onDestroyView.
 */
package app.dorravo.xyz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.ImageViewPagerAdapter
import app.dorravo.xyz.databinding.FragmentImageAttachementBinding
import app.dorravo.xyz.model.AttachType
import app.dorravo.xyz.model.ImageItem

import java.util.Locale

/**
 * Bundle key that newInstance writes and onCreate reads, so both must use this same constant.
 */
private const val ARG_ATTACHMENTS = "myObject"

class ImageAttachmentFragment : Fragment() {
    private var _binding: FragmentImageAttachementBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var attachments: ArrayList<AttachType>? = null
    private val TAG = "ImageAttachmentFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when no list is stored under the key, and onViewCreated then gives the
            // pager an empty list.
            attachments = it.getParcelableArrayList(ARG_ATTACHMENTS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentImageAttachementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val myList: MutableList<ImageItem> = mutableListOf()
        println("myObject - $attachments")
        // Keep only attachments that point to image files
        attachments?.forEach { myImg ->
            if (myImg.url.lowercase(Locale.getDefault()).let { it.endsWith(".png") ||  it.endsWith(".jpg") || it.endsWith(".jpeg")}) {
                myList.add(ImageItem(myImg.url))
            }
        }

        val viewPager = binding.viewPager
        val adapter = ImageViewPagerAdapter(myList.toList())
        viewPager.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Swaps the given fragment into the activity's nav host container and commits. It returns null
     * when the fragment has no activity.
     */
    fun setCurrentFragment(fragment: Fragment) : FragmentTransaction? {
        return activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.nav_host_fragment_activity_home_work, fragment)
            commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(attachmentList: ArrayList<AttachType>) =
            ImageAttachmentFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_ATTACHMENTS, attachmentList)
                }
            }
    }
}
