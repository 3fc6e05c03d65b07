/*
 * Builds and sends a homework message made of a receiver list, a title, a description, an optional
 * URL and up to three images and two PDFs. Each attachment is uploaded through
 * HomeWorkActivityViewModel as soon as it is picked, under a slot key: "image1" to "image3" for
 * camera shots, "imageg1" to "imageg3" for gallery picks, and "pdf1" or "pdf2". The view model
 * echoes that key back in LiveData pairs, and the observers use it to store the returned link and
 * to switch that slot's close icon, picker clickability and preview. submitData joins the stored
 * non-blank links into one string and submits. A successful send resets every slot and asks the
 * host HomeWorkActivity to show its sent-homework fragment.
 */
package app.dorravo.xyz.fragment

import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import app.dorravo.xyz.HomeWorkActivity
import app.dorravo.xyz.MultiSelectReceiversHomeWorkActivity
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.FragmentHomeWorkBinding
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.AttendMonthlyStatus
import app.dorravo.xyz.model.ReceiversResponse
import app.dorravo.xyz.model.SendHomeWork
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.HomeWorkActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HomeWorkFragment : Fragment() {
    private var _binding: FragmentHomeWorkBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var apiClient: ApiClient
    private val TAG = "HomeWorkFragment"
    /**
     * Camera request codes for slots 1 to 3; onActivityResult maps each one to the upload key
     * "image1", "image2" or "image3".
     */
    private val cameraRequest = 1888
    private val cameraRequest2 = 1002
    private val cameraRequest3 = 1003
    /**
     * Gallery request codes for slots 1 to 3; onActivityResult maps each one to the upload key
     * "imageg1", "imageg2" or "imageg3".
     */
    private val IMAGE_CHOOSE = 2000
    private val IMAGE_CHOOSE2 = 2002
    private val IMAGE_CHOOSE3 = 2003
    /**
     * Set by dispatchTakePictureIntent to the file handed to the camera app. One field serves all
     * three camera slots, so a camera result is always read from the most recently prepared file.
     */
    private var imageFile: File? = null
    /**
     * Gallery URIs and camera bitmaps are kept per slot so the upload observer can show the
     * preview only after the server accepts the file.
     */
    private var imageFromGalleryUri: Uri? = null
    private var imageFromGalleryUri2: Uri? = null
    private var imageFromGalleryUri3: Uri? = null
    private var filePath: Uri? = null
    private var filePath2: Uri? = null
    private var filePath3: Uri? = null
    private var imageFromCamera: Bitmap? = null
    private var imageFromCamera2: Bitmap? = null
    private var imageFromCamera3: Bitmap? = null
    /**
     * Server links per slot: null before any upload, and "" after a delete, a failed upload or a
     * send. submitData drops both null and blank values.
     */
    private var imageAttachmentLink: String? = null
    private var imageAttachmentLink2: String? = null
    private var imageAttachmentLink3: String? = null
    private var pdfAttachmentLink: String? = null
    private var pdfAttachmentLink2: String? = null
    private val PICK_PDF_REQUEST = 3000
    private val PICK_PDF_REQUEST2 = 3002
    private var sessionManager: SessionManager? = null
    private lateinit var viewModel: HomeWorkActivityViewModel
    /**
     * Assigned in onAttach by casting the host activity, so a host that does not implement
     * CurrentFragment fails with ClassCastException.
     */
    lateinit var currFragt: CurrentFragment
    private var attendMonthlyStatusList = listOf<AttendMonthlyStatus>()

    /**
     * Lazy because requireContext() is not available while the fragment is being constructed; the
     * first read happens in onViewCreated. Gray marks an empty PDF slot, and red marks an uploaded
     * one.
     */
    private val tintColorPdfGray: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.x_gray_light)
    }
    private val tintColorPdfRed: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.x_red)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currFragt = activity as CurrentFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this instance with the host through the CurrentFragment callback before any
        // other setup.
        currFragt.currentFragmentListener(this)
        apiClient = ApiClient()

        sessionManager = SessionManager()
        // The factory wraps a repository built on the API service. ViewModelProvider(this) scopes
        // the view model to this fragment, so the factory is used only when no view model exists
        // yet.
        val viewModelFactory = MyViewModelFactory(MainRepository(apiClient.getApiService(requireContext()) ))
        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeWorkActivityViewModel::class.java)

        // The result of this request reaches homeworkInboxList, whose observer only logs it.
        viewModel.getHomeworkForStudent()

        // Starting state: both close icons hidden and both PDF icons gray, meaning the slots are
        // empty.
        binding.imageViewClose.visibility = View.INVISIBLE
        binding.imageViewClosePdf.visibility = View.INVISIBLE
        binding.imageviewSelectPdf.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)
        binding.imageviewSelectPdf2.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)

        val drawableEndHome = ContextCompat.getDrawable(requireContext(),R.drawable.arrow_right)
        drawableEndHome?.setTint(requireContext().resources.getColor(R.color.x_gray))
        // setCompoundDrawables draws a drawable only if its bounds are set, so the arrow is given
        // an explicit 40 by 40 pixel size.
        drawableEndHome?.setBounds(0, 0, 40, 40)
        binding.txtSelectGroup.setCompoundDrawables(null, null, drawableEndHome, null)
        binding.txtSelectGroup.compoundDrawablePadding = 0

        // Resets the preview at once, but sends a delete request only when a link exists. The
        // close icon stays visible and the picker stays locked until isDeletedAttachment reports
        // success and disableCloseImage runs.
        binding.imageViewClose.setOnClickListener {
            binding.imageviewSelect.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.image
                )
            )

            if(imageAttachmentLink != null){
                viewModel.deleteAttachmentHomework("image1", "image",imageAttachmentLink?: "")
            }
        }
        // Util shows a camera-or-gallery dialog with two callbacks. Both paths use slot 1 request
        // codes, so the upload key becomes "image1" or "imageg1".
        binding.imageviewSelect.setOnClickListener {
            val util = Util()
            util.showDialogForSelectCamera(requireContext(),
                { SelectImageFromCamera(cameraRequest)},
                { chooseImageGallery(IMAGE_CHOOSE) })


        }
        binding.imageViewClose2.setOnClickListener {
            binding.imageviewSelect2.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.image
                )
            )
            if(imageAttachmentLink2 != null){
                viewModel.deleteAttachmentHomework("image2", "image",imageAttachmentLink2?: "")

            }
        }
        binding.imageviewSelect2.setOnClickListener {
            val util = Util()
            util.showDialogForSelectCamera(requireContext(),
                { SelectImageFromCamera(cameraRequest2)},
                { chooseImageGallery(IMAGE_CHOOSE2) })


        }
        binding.imageViewClose3.setOnClickListener {
            binding.imageviewSelect3.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.image
                )
            )
            if(imageAttachmentLink3 != null){
                viewModel.deleteAttachmentHomework("image3", "image",imageAttachmentLink3?: "")

            }
        }
        binding.imageviewSelect3.setOnClickListener {
            val util = Util()
            util.showDialogForSelectCamera(requireContext(),
                { SelectImageFromCamera(cameraRequest3)},
                { chooseImageGallery(IMAGE_CHOOSE3) })


        }

        // Unlike the image close buttons, this changes nothing on screen right away; the
        // isDeletedAttachment observer restores the gray, clickable icon.
        binding.imageViewClosePdf.setOnClickListener {

            if(pdfAttachmentLink != null){
                viewModel.deleteAttachmentHomework("pdf1", "pdf",pdfAttachmentLink?: "")

            }
        }
        binding.imageviewSelectPdf.setOnClickListener {
            showFileChooser(PICK_PDF_REQUEST)

        }
        binding.imageViewClosePdf2.setOnClickListener {

            if(pdfAttachmentLink2 != null){
                viewModel.deleteAttachmentHomework("pdf2", "pdf",pdfAttachmentLink2?: "")

            }
        }
        binding.imageviewSelectPdf2.setOnClickListener {

            showFileChooser(PICK_PDF_REQUEST2)

        }

        viewModel.homeworkInboxList.observe(viewLifecycleOwner) {
            Log.i(TAG, it.toString())
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            SnackbarUtils.showErrorSnackbar(view,it.toString())
        }

        // The receivers chosen in that activity are shown again through setUpSelectedToListData in
        // onResume.
        binding.txtSelectGroup.setOnClickListener {
            startActivity(Intent(requireActivity(), MultiSelectReceiversHomeWorkActivity::class.java))
        }
        // A tap on the root layout dismisses the keyboard.
        binding.rootViewLinear.setOnClickListener {
            hideKeyboard()
        }

        // Each value is Pair(slot key, link). A camera key and its gallery key share one branch.
        // When both a gallery URI and a camera bitmap are set, the bitmap shows, because it is
        // applied second.
        viewModel.uploadImageAttachemntLink.observe(viewLifecycleOwner) {
            if (it.second != null) {
                SnackbarUtils.showWarningSnackbar(view,"File uploaded")

                when (it.first) {
                    "image1", "imageg1" -> {
                        imageAttachmentLink = it.second
                        binding.imageViewClose.visibility = View.VISIBLE
                        binding.imageviewSelect.isClickable = false
                        if (imageFromGalleryUri != null)
                            binding.imageviewSelect.setImageURI(imageFromGalleryUri)
                        if (imageFromCamera != null)
                            binding.imageviewSelect.setImageBitmap(imageFromCamera)
                    }
                    "image2","imageg2" -> {
                        imageAttachmentLink2 = it.second
                        binding.imageViewClose2.visibility = View.VISIBLE
                        binding.imageviewSelect2.isClickable = false
                        if (imageFromGalleryUri2 != null)
                            binding.imageviewSelect2.setImageURI(imageFromGalleryUri2)
                        if (imageFromCamera2 != null)
                            binding.imageviewSelect2.setImageBitmap(imageFromCamera2)
                    }
                    "image3","imageg3" -> {
                        imageAttachmentLink3 = it.second
                        binding.imageViewClose3.visibility = View.VISIBLE
                        binding.imageviewSelect3.isClickable = false
                        if (imageFromGalleryUri3 != null)
                            binding.imageviewSelect3.setImageURI(imageFromGalleryUri3)
                        if (imageFromCamera3 != null)
                            binding.imageviewSelect3.setImageBitmap(imageFromCamera3)
                    }
                    "pdf1" -> {
                        pdfAttachmentLink = it.second
                        binding.imageViewClosePdf.visibility = View.VISIBLE
                        binding.imageviewSelectPdf.isClickable = false
                        binding.imageviewSelectPdf.setColorFilter(tintColorPdfRed, PorterDuff.Mode.SRC_ATOP)
                    }
                    "pdf2" -> {
                        pdfAttachmentLink2 = it.second
                        binding.imageViewClosePdf2.visibility = View.VISIBLE
                        binding.imageviewSelectPdf2.isClickable = false
                        binding.imageviewSelectPdf2.setColorFilter(tintColorPdfRed, PorterDuff.Mode.SRC_ATOP)
                    }
                }


            } else {
                // A null link counts as a failed upload, and the slot's state is left unchanged.
                SnackbarUtils.showErrorSnackbar(view,"File Not uploaded")

            }

        }

        // Each value is Pair(slot key, message). Only the stored link and preview sources are
        // cleared here; the close icon and picker keep their current state.
        viewModel.uploadImageError.observe(viewLifecycleOwner) {

            when (it.first) {
                "image1","imageg1" -> {
                    imageAttachmentLink = ""
                    imageFromGalleryUri = null
                    imageFromCamera = null
                    SnackbarUtils.showErrorSnackbar(view,it.second)
                }
                "image2","imageg2" -> {
                    imageAttachmentLink2 = ""
                    imageFromGalleryUri2 = null
                    imageFromCamera2 = null
                    SnackbarUtils.showErrorSnackbar(view,it.second)
                }
                "image3","imageg3" -> {
                    imageAttachmentLink3 = ""
                    imageFromGalleryUri3 = null
                    imageFromCamera3 = null
                    SnackbarUtils.showErrorSnackbar(view,it.second)
                }
                "pdf1" -> {
                    pdfAttachmentLink = ""
                    SnackbarUtils.showErrorSnackbar(view,it.second)

                }
                "pdf2" -> {
                    pdfAttachmentLink2 = ""
                    SnackbarUtils.showErrorSnackbar(view,it.second)

                }
            }


        }



        // Each value is Pair(slot key, success flag). Image slots reset through disableCloseImage,
        // and PDF slots reset inline to the same state disableClosePdf sets.
        viewModel.isDeletedAttachment.observe(viewLifecycleOwner){
            if(it.second){
                when(it.first){
                    "image1","imageg1" -> {
                        imageAttachmentLink = ""
                        disableCloseImage(it.first)
                        SnackbarUtils.showWarningSnackbar(view,"Image Deleted")
                    }
                    "image2","imageg2" -> {
                        imageAttachmentLink2 = ""
                        disableCloseImage(it.first)
                        SnackbarUtils.showWarningSnackbar(view,"Image Deleted")
                    }
                    "image3","imageg3" -> {
                        imageAttachmentLink3 = ""
                        disableCloseImage(it.first)
                        SnackbarUtils.showWarningSnackbar(view,"Image Deleted")
                    }
                    "pdf1" -> {
                        pdfAttachmentLink = ""
                        binding.imageViewClosePdf.visibility = View.INVISIBLE
                        binding.imageviewSelectPdf.isClickable = true
                        binding.imageviewSelectPdf.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)
                        SnackbarUtils.showWarningSnackbar(view,"PDF Deleted")
                    }
                    "pdf2" -> {
                        pdfAttachmentLink2 = ""
                        binding.imageViewClosePdf2.visibility = View.INVISIBLE
                        binding.imageviewSelectPdf2.isClickable = true
                        binding.imageviewSelectPdf2.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)
                        SnackbarUtils.showWarningSnackbar(view,"PDF Deleted")
                    }
                }
            }
            else
            {
                SnackbarUtils.showErrorSnackbar(view,"File Not Deleted")
            }
        }

        // Runs after a successful submit and clears the companion receiver list, the text fields,
        // every link and every slot. The cast requires the host to be HomeWorkActivity, and the !!
        // operator requires a non-null message.
        viewModel.sendHomeWork.observe(viewLifecycleOwner){
            SnackbarUtils.showWarningSnackbar(view,it!!)
            selectedHomeworkToListItems = mutableListOf()
            binding.txtSelectToList.text=""
            binding.editTextTitle.setText("")
            binding.editTextDesc.setText("")
            binding.editTextUrl.setText("")
            imageAttachmentLink = ""
            imageAttachmentLink2 = ""
            imageAttachmentLink3 = ""
            pdfAttachmentLink = ""
            pdfAttachmentLink2 = ""
            disableCloseImage("image1")
            disableCloseImage("image2")
            disableCloseImage("image3")
            disableClosePdf("pdf1")
            disableClosePdf("pdf2")
            val activity = requireActivity() as HomeWorkActivity
            activity.setCurrentFragment(activity.sentHomeWorkFragmentObj)

        }

        // Lets the multi-line description scroll inside its own bounds.
        binding.editTextDesc.movementMethod = ScrollingMovementMethod()


        // While a finger is down on the description, the parent is told not to intercept, so an
        // enclosing scroll container cannot take the vertical drags. It is released on ACTION_UP.
        // Returning false lets the EditText still handle the event itself. ACTION_MASK strips the
        // pointer-index bits from the action.
        binding.editTextDesc.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (v!!.id == R.id.edit_text_desc) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }
        })


    }


    /**
     * All camera picks go through dispatchTakePictureIntent with the slot's request code.
     */
    private fun SelectImageFromCamera(requestCode: Int) {
        dispatchTakePictureIntent(requestCode)


    }

    /**
     * The picked image returns to onActivityResult as the content URI in data.data.
     */
    private fun chooseImageGallery(requestCode: Int) {
        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.setType("image/*")
        startActivityForResult(galleryIntent, requestCode)
    }

    private fun showFileChooser(requestCode: Int) {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, which
        // getInputStreamFromUri relies on.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"

        startActivityForResult(Intent.createChooser(intent, "Select Pdf"), requestCode)
    }

    /**
     * createTempFile adds a random part to the prefix and creates the file, so two calls within
     * the same second still give distinct names. Files go to the app's cache directory.
     */
    private fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = context.cacheDir

        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }


    /**
     * Restores the placeholder, clears the preview sources and unlocks the picker for the keyed
     * slot; an unknown key does nothing. The stored link is not touched, so callers clear it
     * themselves.
     */
    fun disableCloseImage(type:String){
        when(type){
            "image1","imageg1" -> {
                binding.imageviewSelect.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.image
                    )
                )
                imageFromGalleryUri = null
                imageFromCamera = null
                binding.imageViewClose.visibility = View.INVISIBLE
                binding.imageviewSelect.isClickable = true
            }
            "image2","imageg2" -> {

                binding.imageviewSelect2.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.image
                    )
                )

                imageFromGalleryUri2 = null
                imageFromCamera2 = null
                binding.imageViewClose2.visibility = View.INVISIBLE
                binding.imageviewSelect2.isClickable = true
            }
            "image3","imageg3" -> {
                binding.imageviewSelect3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.image
                    )
                )
                imageFromGalleryUri3 = null
                imageFromCamera3 = null
                binding.imageViewClose3.visibility = View.INVISIBLE
                binding.imageviewSelect3.isClickable = true

            }
        }
    }
    /**
     * Unlike disableCloseImage, this also clears the stored PDF link.
     */
    fun disableClosePdf(type:String){
        if(type == "pdf1"){

            pdfAttachmentLink = ""
            binding.imageViewClosePdf.visibility = View.INVISIBLE
            binding.imageviewSelectPdf.isClickable = true
            binding.imageviewSelectPdf.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)
        }
        if(type == "pdf2")
        {
            pdfAttachmentLink2 = ""
            binding.imageViewClosePdf2.visibility = View.INVISIBLE
            binding.imageviewSelectPdf2.isClickable = true
            binding.imageviewSelectPdf2.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Each branch turns a result into a file, wraps it as the multipart field "attachment" and
     * uploads it under its slot key. Results that are not RESULT_OK, and unknown request codes, go
     * to super. The PDF branches also require a non-null URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == cameraRequest && resultCode == RESULT_OK) {
            // The camera app wrote the photo into imageFile. It is decoded at full size and
            // re-encoded as JPEG at quality 90 into a cache file whose name is fixed per slot, so
            // the next capture for the same slot overwrites it.
            imageFile?.let { photo ->
                val myBitmap = BitmapFactory.decodeFile(photo.absolutePath)

                val tempFile = File(context?.cacheDir, "image_attach.jpeg")
                val bos = BufferedOutputStream(FileOutputStream(tempFile))

                myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
                bos.flush()
                bos.close()

                imageFromCamera = myBitmap

                // Prepare the request body for the image file
                val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tempFile)
                val imagePart = MultipartBody.Part.createFormData("attachment", tempFile.name, requestFile)
                // Shows a progress snackbar on the fragment's root view while the upload runs.
                val progressView = this.requireView()
                SnackbarUtils.showProgress(progressView,"Uploading image...")
                viewModel.uploadFileAttachmentForHomework("image1","image",imagePart)
            }

        }

        else if (requestCode== cameraRequest2 && resultCode == RESULT_OK) {

            imageFile?.let { photo ->
                val myBitmap = BitmapFactory.decodeFile(photo.absolutePath)
                val tempFile = File(context?.cacheDir, "image_attach2.jpeg")
                val bos = BufferedOutputStream(FileOutputStream(tempFile))

                myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
                bos.flush()
                bos.close()
                imageFromCamera2 = myBitmap

                // Prepare the request body for the image file
                val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tempFile)
                val imagePart = MultipartBody.Part.createFormData("attachment", tempFile.name, requestFile)
                val progressView = this.requireView()
                SnackbarUtils.showProgress(progressView,"Uploading image...")
                viewModel.uploadFileAttachmentForHomework("image2","image",imagePart)
            }
        }

        else if (requestCode== cameraRequest3 && resultCode == RESULT_OK) {

            imageFile?.let { photo ->
                val myBitmap = BitmapFactory.decodeFile(photo.absolutePath)

                val tempFile = File(context?.cacheDir, "image_attach3.jpeg")
                val bos = BufferedOutputStream(FileOutputStream(tempFile))

                myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
                bos.flush()
                bos.close()

                imageFromCamera3 = myBitmap
                // Prepare the request body for the image file
                val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tempFile)
                val imagePart = MultipartBody.Part.createFormData("attachment", tempFile.name, requestFile)
                val progressView = this.requireView()
                SnackbarUtils.showProgress(progressView,"Uploading image...")
                viewModel.uploadFileAttachmentForHomework("image3","image",imagePart)
            }
        }
        else if (requestCode== IMAGE_CHOOSE && resultCode  == RESULT_OK) {

            // The !! operator on data.data throws if the picker returned no URI.
            imageFromGalleryUri = data?.data
            filePath = data?.data
            Log.i(TAG,"filepath-"+filePath)

            val imageStream = context?.contentResolver?.openInputStream(data?.data!!)
            // compressImage closes imageStream. A null stream yields an empty array, which is then
            // written out as an empty file.
            val imageBytes : ByteArray? = context?.contentResolver?.let { compressImage(it, imageStream, data?.data!!) }
            // createTempFile has already created the file, so createNewFile returns false and the
            // logged length is 0 until the bytes are written.
            val file = createImageFile(requireContext())
            file.createNewFile()

            Log.i(TAG, "file length---${file.length()}")

            // use closes the stream even if the write fails. The !! operator throws only if
            // contentResolver was unavailable.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(imageBytes!!)
            }
            println("-----file length---${file.length()}")
            val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(),file)
            val imagePart = MultipartBody.Part.createFormData("attachment", file.name, requestFile)
            val progressView = this.requireView()
            SnackbarUtils.showProgress(progressView,"Uploading image...")
            viewModel.uploadFileAttachmentForHomework("imageg1","image",imagePart)



        }
        else if (requestCode== IMAGE_CHOOSE2 && resultCode == RESULT_OK) {

            imageFromGalleryUri2 = data?.data
            filePath2 = data?.data
            Log.i(TAG,"filepath2-"+filePath2)
            val imageStream = context?.contentResolver?.openInputStream(data?.data!!)
            val imageBytes : ByteArray? = context?.contentResolver?.let { compressImage(it, imageStream, data?.data!!) }
            val file = createImageFile(requireContext())
            file.createNewFile()
            Log.i(TAG, "file length---${file.length()}")

            FileOutputStream(file).use { outputStream ->
                outputStream.write(imageBytes!!)
            }
            println("-----file length---${file.length()}")
            val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(),file)
            val imagePart = MultipartBody.Part.createFormData("attachment", file.name, requestFile)
            val progressView = this.requireView()
            SnackbarUtils.showProgress(progressView,"Uploading image...")
            viewModel.uploadFileAttachmentForHomework("imageg2","image",imagePart)

        }
        else if (requestCode==IMAGE_CHOOSE3 && resultCode == RESULT_OK) {
            imageFromGalleryUri3 = data?.data
            filePath3 = data?.data
            Log.i(TAG,"filepath3-"+filePath3)
            val imageStream = context?.contentResolver?.openInputStream(data?.data!!)
            val imageBytes : ByteArray? = context?.contentResolver?.let { compressImage(it, imageStream, data?.data!!) }

            val file = createImageFile(requireContext())
            file.createNewFile()
            Log.i(TAG, "file length---${file.length()}")

            FileOutputStream(file).use { outputStream ->
                outputStream.write(imageBytes!!)
            }
            println("-----file length---${file.length()}")
            val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(),file)
            val imagePart = MultipartBody.Part.createFormData("attachment", file.name, requestFile)
            val progressView = this.requireView()
            SnackbarUtils.showProgress(progressView,"Uploading image...")
            viewModel.uploadFileAttachmentForHomework("imageg3","image",imagePart)

        }
        else if (requestCode==PICK_PDF_REQUEST && resultCode == RESULT_OK && data?.data != null) {


                // Writes to the same filePath field that gallery slot 1 uses; the second PDF
                // branch does the same.
                filePath = data?.data

                // getInputStreamFromUri throws instead of returning null, so the ?.use block below
                // always runs.
                val inputStream = getInputStreamFromUri(requireContext(), data.data!!)

                // A fixed cache name, so each pick for this slot replaces the previous copy.
                // FileOutputStream truncates the file before copyTo writes the new content.
                val file = File(context?.cacheDir, "temp.pdf") // Create a temporary file
                file.createNewFile()

                inputStream?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

            val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val imagePart = MultipartBody.Part.createFormData("attachment", file.name, requestFile)
            val progressView = this.requireView()
            SnackbarUtils.showProgress(progressView,"Uploading pdf...")

            viewModel.uploadFileAttachmentForHomework("pdf1","pdf",imagePart)

        }
        else if (requestCode==PICK_PDF_REQUEST2 && resultCode == RESULT_OK && data?.data != null) {

                filePath = data?.data

                val inputStream = getInputStreamFromUri(requireContext(), data.data!!)

                val file = File(context?.cacheDir, "temp2.pdf") // Create a temporary file
                file.createNewFile()

                inputStream?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

            val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val imagePart = MultipartBody.Part.createFormData("attachment", file.name, requestFile)
            val progressView = this.requireView()
            SnackbarUtils.showProgress(progressView,"Uploading pdf...")
            viewModel.uploadFileAttachmentForHomework("pdf2","pdf",imagePart)

        }
         else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * openInputStream can throw FileNotFoundException. The !! operator turns a null stream into
     * NullPointerException, so the declared nullable result is never null.
     */
    @Throws(FileNotFoundException::class)
    private fun getInputStreamFromUri(context: Context, uri: Uri): InputStream? {
        return context.contentResolver.openInputStream(uri)!!
    }

    /**
     * Checks receivers, then title, then description; the first empty one shows a toast and stops
     * the submit. The URL may be empty. The outcome arrives later through the sendHomeWork
     * observer.
     */
    fun submitData(){
        if(selectedHomeworkToListItems.isEmpty()){
            Toast.makeText(context,"Select Groups",Toast.LENGTH_SHORT).show()
            return
        }

        // Receiver user IDs 12 and 7 become "12,7".
        val toListUsersId = convertToListIntoString(selectedHomeworkToListItems)
        val title =  binding.editTextTitle.text.toString()
        if(title == ""){
            Toast.makeText(context,"Enter Title",Toast.LENGTH_SHORT).show()
            return
        }
        val desc =  binding.editTextDesc.text.toString()
        if(desc == ""){
            Toast.makeText(context,"Enter Desc",Toast.LENGTH_SHORT).show()
            return
        }
        val url =  binding.editTextUrl.text.toString()
        // Null and blank links are dropped and the rest joined with ", ". For example, "a.jpg" in
        // image slot 1 and "b.pdf" in PDF slot 1, with all others null or "", gives "a.jpg, b.pdf".
        val attachmentArray = listOfNotNull(imageAttachmentLink, imageAttachmentLink2,imageAttachmentLink3, pdfAttachmentLink, pdfAttachmentLink2).filter { it.isNotBlank() }
        val attachment = attachmentArray.joinToString(", ", "", "")
        val body = SendHomeWork(toListUsersId,title,desc,attachment,url)
        Log.i(TAG,body.toString())
        val view = this.requireView()
        SnackbarUtils.showProgress(view,"Please wait...")
        viewModel.submitHomeWork(body)
    }


    /**
     * Replaces the content of the activity's container with the given fragment. commit() only
     * schedules the transaction. The result is null when the fragment is not attached to an
     * activity.
     */
    fun setCurrentFragment(fragment: Fragment): FragmentTransaction? {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.nav_host_fragment_activity_report_card,fragment)
        fragmentTransaction?.commit()

        return fragmentTransaction
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Observers bound to viewLifecycleOwner stop before this
        // point.
        _binding = null
    }
        /**
         * Decodes the stream, rotates the bitmap by the MediaStore ORIENTATION value, halves both
         * sides and encodes the result as JPEG at quality 90. For example, a 4000×3000 image with
         * orientation 90 becomes 3000×4000, then 1500×2000. Halving uses integer division, so a
         * side of 1001 becomes 500. If decoding fails, the bitmap is null and an empty array is
         * returned.
         */
        private fun compressImage(contentResolver: ContentResolver, inputStream: InputStream?, imageUri: Uri): ByteArray {
        return inputStream?.use { inputStream ->

                val options = BitmapFactory.Options().apply {
                    inMutable = true
                }

                var bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                val orientationColumn = arrayOf(MediaStore.Images.Media.ORIENTATION)
                // A first query only finds the column index. A null cursor gives a null index,
                // which differs from -1, so the rotation block still runs and orientation stays 0.
                val orientationColumnIndex = contentResolver.query(imageUri, orientationColumn, null, null, null)
                    ?.use { cursor -> cursor.getColumnIndex(orientationColumn[0]) }
                var orientation = 0
                // Rotate only when the orientation column is not known to be missing
                if (orientationColumnIndex != -1) {
                    contentResolver.query(imageUri, orientationColumn, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // Index 0 is the only column in the projection.
                            orientation = cursor.getInt(0)
                        }
                    }
                    bitmap = bitmap?.let { rotateBitmap(it, orientation) }
                }

                val width = (bitmap?.width?.div(2)) ?: 0
                val height = (bitmap?.height?.div(2)) ?: 0
                // The final argument enables filtering when scaling down.
                val resizedBitmap = bitmap?.let { Bitmap.createScaledBitmap(it, width, height, true) }

                val byteArrayOutputStream = ByteArrayOutputStream()
                resizedBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)

                // This value is returned from use, which closes the input stream. A null stream
                // skips the block and yields ByteArray(0).
                byteArrayOutputStream.toByteArray()
            }?: ByteArray(0)

    }

    /**
     * Orientation is in degrees. At 0 the same instance is returned. Otherwise a new bitmap is
     * built through the matrix, so 90 or 270 swaps width and height.
     */
    private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap? {
        if (orientation == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(orientation.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Nothing is launched when no activity handles ACTION_IMAGE_CAPTURE or when the temp file
     * cannot be created; the IOException is only printed. imageFile is set before the camera
     * starts so onActivityResult can read the photo. The grant flags let the camera app write
     * through the FileProvider URI named by the string resource.
     */
    private fun dispatchTakePictureIntent(requestCode: Int) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            context?.packageManager?.let { packageManager ->
                takePictureIntent.resolveActivity(packageManager)?.also {
                    val photoFile: File? = try {
                        createImageFile(requireContext())
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        null
                    }
                    photoFile?.also {
                        val photoURI: Uri = FileProvider.getUriForFile(
                            requireContext(),
                            getString(R.string.file_provider_authorities),
                            it
                        )
                        imageFile = photoFile
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(takePictureIntent, requestCode)
                    }
                }
            }
        }
    }

    /**
     * Joins the user IDs with "," and adds no separator after the last one, because count reaches
     * the list size there. An empty list gives "".
     */
    private fun convertToListIntoString(sList: List<ReceiversResponse.ToList>): String {
        val buffer = StringBuffer("")
        var count = 0
        for (sA in sList) {
            count++
            buffer.append(sA.userId)
            if (count < sList.size) {
                buffer.append(",")
            }
        }
        return buffer.append("").toString()
    }


    /**
     * Hides the keyboard only when a view in the activity has focus; a flags value of 0 means no
     * special hide behaviour.
     */
    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentView = requireActivity().currentFocus
        if (currentView != null) {
            imm.hideSoftInputFromWindow(currentView.windowToken, 0)
        }
    }

    /**
     * Runs each time the fragment resumes, so the label also updates after returning from the
     * receiver picker.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "selectedHomeWorkToListItems -- $selectedHomeworkToListItems")
        setUpSelectedToListData()
    }

    /**
     * Names are joined with ", ", so ["A", "B"] becomes "A, B". An empty list clears the label.
     */
    private fun setUpSelectedToListData() {

        val buffer = StringBuffer()
        var count = 0
        for (sA in selectedHomeworkToListItems) {
            count++
            buffer.append(sA.name)
            if (count < selectedHomeworkToListItems.size) {
                buffer.append(", ")
            }
        }
        binding.txtSelectToList.text = buffer

    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver list lives in the companion object and outlives this instance, so it is
        // cleared here to keep a later instance from starting with old receivers.
        selectedHomeworkToListItems = mutableListOf()
    }


    companion object {

        private val PERMISSION_CODE = 1001

        /**
         * Shared by every instance and assignable from other classes. submitData and
         * setUpSelectedToListData read it, and the sendHomeWork observer and onDestroy reset it to
         * an empty list.
         */
        var selectedHomeworkToListItems: List<ReceiversResponse.ToList> = mutableListOf()


    }

}
