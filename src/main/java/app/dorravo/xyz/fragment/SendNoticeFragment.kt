/*
 * Provides a form for composing a notice from a title, description, optional web link, chosen
 * receivers, and at most one image and one PDF, which it hands to NoticeActivityViewModel. Each
 * attachment is uploaded as soon as it is picked from the camera, gallery or document picker, and
 * the fragment keeps only the link the view model returns. Deleting an attachment sends that link
 * back to the view model. Receivers live in the companion list selectedToListItems, shared by all
 * instances, which onResume turns into the summary text and the horizontal list. LiveData
 * observers set in onViewCreated apply upload, delete and send results to the UI; submitData
 * builds a SendNotice from the stored links and field text, after which the sendNotice observer
 * resets the form and shows SentNoticeFragment.
 */
package app.dorravo.xyz.fragment

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dorravo.xyz.MultiSelectReceiversActivity
import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.SelectedToListAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.interfaceList.CurrentFragment
import app.dorravo.xyz.model.ReceiversResponse.ToList
import app.dorravo.xyz.model.SendNotice
import app.dorravo.xyz.util.FragmentUtils
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.NoticeActivityViewModel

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

class SendNoticeFragment : Fragment() {

    private lateinit var adapter: SelectedToListAdapter
    private lateinit var editTextTitle: EditText
    private lateinit var editTextDesc: EditText
    private lateinit var editTextUrl: EditText
    private lateinit var txtSelectGroup: TextView
    private lateinit var txtSelectToList: TextView
    private lateinit var autocompleteTVSelectGroup: AutoCompleteTextView
    private lateinit var viewModel: NoticeActivityViewModel
    private lateinit var apiClient: ApiClient
    /**
     * Set by dispatchTakePictureIntent to the temp file the camera writes into; the cameraRequest
     * branch of onActivityResult reads it back, and does nothing if it is still null.
     */
    private var imageFile : File? = null
    private var pdfFile: File?=null
    lateinit var imageView_close : ImageView
    lateinit var imageview_select : ImageView
    lateinit var imageView_close_pdf : ImageView
    lateinit var imageview_select_pdf : ImageView
    lateinit var exRecycle: RecyclerView
    private var filePath : Uri?=null
    /**
     * Preview sources for the image upload: the gallery result sets the Uri, the camera result
     * sets the Bitmap, and both are cleared on upload error and by disableCloseImage.
     */
    private var imageFromGalleryUri: Uri? = null
    private var imageFromCamera: Bitmap? = null
    lateinit var currFragt : CurrentFragment
    var TAG="SendNoticeFragment"
    /**
     * Guards the sendNotice observer, because LiveData hands its latest value to an observer that
     * registers again when the view is recreated; without the flag that replay would clear the
     * form and navigate a second time.
     */
    private var isSubmitButtonClicked = false
    /**
     * onActivityResult and onRequestPermissionsResult tell results apart only by these codes, so
     * each must stay distinct from the others and from the companion codes.
     */
    private val cameraRequest = 1888
    private val PICK_PDF_REQUEST = 1
    private val STORAGE_PERMISSION_CODE = 123
    private val PDF_PERMISSION_REQUEST_CODE = 234
    /**
     * The same list object backs every adapter setReceiverGroupList creates, so clearing and
     * refilling it and then notifying the current adapter updates the dropdown.
     */
    private var receiversList:ArrayList<ToList> = arrayListOf()
    private lateinit var receiversAdapter: ArrayAdapter<ToList>
    /**
     * Server links of the uploaded attachments; they are passed straight into SendNotice and reset
     * to "" on upload error, successful deletion or after a send.
     */
    private var imageAttachmentLink = ""
    private var pdfAttachmentLink = ""
    /**
     * Lazy so the colour is resolved on first use in onViewCreated, when requireContext can
     * succeed.
     */
    private val tintColorPdfGray:Int by lazy { ContextCompat.getColor(requireContext(), R.color.x_gray_light) }
    private val tintColorPdfRed:Int by lazy { ContextCompat.getColor(requireContext(), R.color.x_red ) }


    companion object {
        private val IMAGE_CHOOSE = 1000
        private val PERMISSION_CODE = 1001
        /**
         * Lives in the companion, so every instance and any other class reads and writes the same
         * list; onDestroy swaps in a new list object, so any adapter still holding the old
         * reference keeps the old contents until setupRecyclerView rebinds.
         */
        var selectedToListItems: MutableList<ToList> = mutableListOf()

        fun newInstance(): SendNoticeFragment {
            return SendNoticeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_send_notice, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CurrentFragment; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        currFragt=getActivity() as CurrentFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apiClient = ApiClient()
        // Scoped to this fragment, as the other notice fragments' are: a new form (each return to
        // the Send tab makes one) does not get the last form's uploads and results again.
        viewModel = ViewModelProvider(this,MyViewModelFactory(MainRepository(apiClient.getApiService(requireContext())))).get(NoticeActivityViewModel::class.java)
        // Reports this fragment to the host through the listener obtained in onAttach.
        currFragt.currentFragmentListener(this)
        editTextTitle = view.findViewById(R.id.edit_text_title)
        editTextDesc = view.findViewById(R.id.edit_text_desc)
        editTextUrl = view.findViewById(R.id.edit_text_url)
        txtSelectGroup = view.findViewById(R.id.txt_select_group)
        txtSelectToList = view.findViewById(R.id.txt_select_toList)
        autocompleteTVSelectGroup = view.findViewById(R.id.autoCompleteTextViewSelectGroups)
        // Binds the dropdown to receiversList early so receiversAdapter is initialised before any
        // observer or UI code touches it.
        setReceiverGroupList()

        var dropdownArrow = ContextCompat.getDrawable(requireContext(), R.drawable.arrow_right)
        dropdownArrow?.setTint(requireContext().resources.getColor(R.color.x_gray))
        // setCompoundDrawables draws nothing unless the drawable has bounds, so a 40 by 40 pixel
        // box is set here.
        dropdownArrow?.setBounds(0, 0, 40, 40)
        txtSelectGroup.setCompoundDrawables(null, null, dropdownArrow, null)
        txtSelectGroup.setCompoundDrawablePadding(0)
        imageView_close = view.findViewById(R.id.imageView_close)
        imageview_select = view.findViewById(R.id.imageview_select)
        imageView_close_pdf = view.findViewById(R.id.imageView_close_pdf)
        imageview_select_pdf = view.findViewById(R.id.imageview_select_pdf)
        // Starting state means no attachment: both close icons hidden and the PDF icon tinted
        // gray.
        imageView_close.setVisibility(View.INVISIBLE)
        imageView_close_pdf.setVisibility(View.INVISIBLE)
        imageview_select_pdf.setColorFilter(tintColorPdfGray,PorterDuff.Mode.SRC_ATOP)
        exRecycle = view.findViewById(R.id.exRecycle)

        txtSelectGroup.setOnClickListener {

            val intent = Intent(requireActivity(), MultiSelectReceiversActivity::class.java)
            // The chosen receivers are picked up again in onResume, which rebuilds the summary and
            // list from selectedToListItems when this fragment comes back to the front.
            startActivity(intent)

        }


        view.findViewById<LinearLayout>(R.id.rootViewLinear).setOnClickListener {
            // Tapping the form background drops the soft keyboard.
            hideKeyboard()
        }



        imageView_close.setOnClickListener {

            // The placeholder is shown at once, but imageAttachmentLink is cleared only when
            // isDeletedAttachment later reports success.
            imageview_select.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.image
                )
            )
            viewModel.deleteAttachment("image",imageAttachmentLink)
        }

        imageview_select.setOnClickListener {
            // Both choices funnel into onActivityResult: the camera under cameraRequest and the
            // gallery under IMAGE_CHOOSE.
            Util().showDialogForSelectCamera(requireContext(),{SelectImageFromCamera()},{chooseImageGallery()})
        }
        imageView_close_pdf.setOnClickListener {

            // The PDF icon keeps its red tint and the close icon stays visible until the delete
            // result arrives.
            viewModel.deleteAttachment("pdf",pdfAttachmentLink)

        }
        imageview_select_pdf.setOnClickListener {


            // The document picker grants read access to the Uri it returns, so no storage
            // permission is requested before opening it.
            showFileChooser()
        }


        viewModel.receiversListData.observe(viewLifecycleOwner) { data ->
            setReceiverGroupList()
            receiversList.clear()
            receiversList.addAll(data)
            receiversAdapter.notifyDataSetChanged()
        }

        // Storing the link and making the picker unclickable means a second image cannot be chosen
        // until the first is deleted; if both preview sources are set, the bitmap is applied last
        // and is what stays visible.
        viewModel.uploadImageAttachemntLink.observe(viewLifecycleOwner){
            imageAttachmentLink = it
            imageView_close.setVisibility(View.VISIBLE)
            imageview_select.isClickable = false
            imageFromGalleryUri?.let {
                imageview_select.setImageURI(imageFromGalleryUri)
            }
            imageFromCamera?.let {
                imageview_select.setImageBitmap(imageFromCamera)
            }
            SnackbarUtils.showWarningSnackbar(view, "File Uploaded.")
        }

        viewModel.uploadPdfAttachemntLink.observe(viewLifecycleOwner) {
            pdfAttachmentLink = it
            imageView_close_pdf.setVisibility(View.VISIBLE)
            imageview_select_pdf.isClickable = false
            imageview_select_pdf.setColorFilter(tintColorPdfRed, PorterDuff.Mode.SRC_ATOP)
            SnackbarUtils.showWarningSnackbar(view, "File Uploaded.")
        }

        // Only the success path disables the picker, so after a failed upload the user can pick
        // again straight away.
        viewModel.uploadImageError.observe(viewLifecycleOwner) {

            imageAttachmentLink = ""
            imageFromGalleryUri = null
            imageFromCamera = null
            SnackbarUtils.showErrorSnackbar(view, it)
        }

        viewModel.uploadPdfError.observe(viewLifecycleOwner) {
            pdfAttachmentLink = ""
            SnackbarUtils.showErrorSnackbar(view, it)
        }

        // The pair holds the attachment type and a success flag; any type other than "image" is
        // handled as the PDF.
        viewModel.isDeletedAttachment.observe(viewLifecycleOwner) {
            var attachmentType = it.first
            var isSuccess = it.second
            if(isSuccess)
            {

                if(attachmentType == "image"){
                    imageAttachmentLink = ""
                    disableCloseImage()
                    SnackbarUtils.showWarningSnackbar(view, "Image Deleted")
                }

                else {
                    pdfAttachmentLink = ""
                    imageView_close_pdf.setVisibility(View.INVISIBLE)
                    imageview_select_pdf.isClickable = true
                    imageview_select_pdf.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)
                    SnackbarUtils.showWarningSnackbar(view, "PDF Deleted")
                }
            }
            else  SnackbarUtils.showErrorSnackbar(view, "File Not Deleted")
        }

        viewModel.sendNotice.observe(viewLifecycleOwner) {
            if (isSubmitButtonClicked) {
                isSubmitButtonClicked = false
                SnackbarUtils.showWarningSnackbar(view, it)
                // Clearing the shared list means the next onResume shows no receivers.
                selectedToListItems.clear()
                editTextTitle.setText("")
                editTextDesc.setText("")
                editTextUrl.setText("")
                autocompleteTVSelectGroup.setText("")
                autocompleteTVSelectGroup.setHint("Select Groups");

                imageAttachmentLink = ""
                pdfAttachmentLink = ""
                // disableCloseImage does not clear imageAttachmentLink itself, which is why the
                // link is reset just above.
                disableCloseImage()
                disableClosePdf()

                FragmentUtils.showFragment(requireActivity() , R.id.nav_host_fragment_activity_attendance , SentNoticeFragment::class.java , "example_param" )


            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner){
            SnackbarUtils.showErrorSnackbar(view,it.toString() )
        }

        setupRecyclerView()



        editTextDesc.movementMethod = ScrollingMovementMethod()

        // Together with ScrollingMovementMethod this lets the description scroll inside a
        // scrolling parent: the parent is told not to steal touches while a finger is down and is
        // released on ACTION_UP, where ACTION_MASK strips the pointer index bits.
        editTextDesc.setOnTouchListener { v, event ->
            if (v.id == R.id.edit_text_desc) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event to the EditText, so cursor placement and its own
            // scrolling still work.
            false
        }


    }

    /**
     * Builds a new adapter over the current selectedToListItems object on each call; it runs from
     * onViewCreated and again in onResume, so the list always shows the list object that is
     * current.
     */
    fun setupRecyclerView()
    {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        exRecycle.layoutManager = layoutManager

        exRecycle.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
         adapter = SelectedToListAdapter(requireContext(), selectedToListItems,
             onClickCloseBtn = {pos,obj->

             })
        exRecycle.adapter = adapter
    }

    /**
     * Called from onViewCreated and each time receivers arrive, every call replacing the
     * dropdown's adapter with one over the shared receiversList.
     */
    fun setReceiverGroupList(){
        // Initialize ArrayAdapter with options
        receiversAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, receiversList)

        // Set the adapter to the AutoCompleteTextView
        autocompleteTVSelectGroup.setAdapter(receiversAdapter)

    }

    /**
     * Checks in order receivers, title, then description; the first failure shows a toast and
     * stops, and the web link is never checked. Only exactly empty text is rejected, so a title of
     * spaces passes.
     */
    fun submitData()
        {   if(selectedToListItems.isEmpty())
                Toast.makeText(requireActivity(),"Select Groups",Toast.LENGTH_SHORT).show()
            else {
                val selectedToList = convertToListIntoString(selectedToListItems)
                val title = editTextTitle.text.toString()
                if(title=="")
                    Toast.makeText(requireContext(),"Enter Title",Toast.LENGTH_SHORT).show()
                else {
                    val description = editTextDesc.text.toString()
                    if(description=="")
                        Toast.makeText(requireContext(),"Enter Desc",Toast.LENGTH_SHORT).show()
                    else {
                        val webUrl = editTextUrl.text.toString()

                        var sendNotice = SendNotice(
                            selectedToList,
                            title,
                            description,
                            imageAttachmentLink,
                            pdfAttachmentLink,
                            webUrl
                        )
                        // The progress snackbar stays until an observer shows another snackbar in
                        // its place.
                        SnackbarUtils.showProgress(requireView(), "Please wait...")
                        viewModel.submitNoticeData(sendNotice)
                        // Setting the flag lets the sendNotice observer act on the reply to this
                        // request.
                        isSubmitButtonClicked = true
                    }
                }
            }

    }

    private fun showFileChooser() {

            // CATEGORY_OPENABLE limits results to Uris that can be opened as streams, which the
            // PDF branch of onActivityResult needs.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
            }
        startActivityForResult(Intent.createChooser(intent, "Select Pdf"), PICK_PDF_REQUEST)


    }

    internal fun SelectImageFromCamera() {
        dispatchTakePictureIntent(cameraRequest)

    }

    /**
     * Returns the image picker to its empty, clickable state; callers clear imageAttachmentLink
     * themselves.
     */
    fun disableCloseImage(){
        imageview_select.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.image
            )
        )
        imageFromGalleryUri = null
        imageFromCamera = null
        imageView_close.setVisibility(View.INVISIBLE)
        imageview_select.isClickable = true
    }

    /**
     * Unlike disableCloseImage, this also clears the PDF link.
     */
    fun disableClosePdf(){
        pdfAttachmentLink = ""
        imageView_close_pdf.setVisibility(View.INVISIBLE)
        imageview_select_pdf.isClickable = true
        imageview_select_pdf.setColorFilter(tintColorPdfGray, PorterDuff.Mode.SRC_ATOP)
    }

    internal fun chooseImageGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, IMAGE_CHOOSE)
    }

    /**
     * After a grant the matching picker is opened again; grantResults is empty when the request is
     * interrupted, which is handled as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_CODE) {
            // If permission granted, open the gallery
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseImageGallery()
            } else {
                // Permission denied
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
        else if (requestCode == PDF_PERMISSION_REQUEST_CODE) {
            // If permission granted, open the file chooser
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooser()
            } else {
                // Permission denied
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Returns at once if read access is already held, otherwise requests it under
     * STORAGE_PERMISSION_CODE.
     */
    private fun requestStoragePermission() {
        // Check if the permission is already granted
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permission already granted, do nothing or proceed with operations requiring permission
            return
        }


        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // No rationale is shown
        }


        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            STORAGE_PERMISSION_CODE
        )
    }

    /**
     * Dispatches on request code plus RESULT_OK; a cancelled or unknown result falls through to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == cameraRequest && resultCode == Activity.RESULT_OK) {

          imageFile?.let {

                // The camera wrote a full-size photo into imageFile because EXTRA_OUTPUT pointed
                // there; it is re-encoded as JPEG at quality 90 without scaling.
                val originalBitmap = BitmapFactory.decodeFile(it.absolutePath)

                // Save the compressed image to a file
                val cacheDir = context?.cacheDir
                // A fixed name, so each camera upload overwrites the previous compressed file in
                // the cache.
                val compressedFile = File(cacheDir, "image_attach.jpeg")
                val compressedOS = BufferedOutputStream(FileOutputStream(compressedFile))
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, compressedOS)
                compressedOS.flush()
                compressedOS.close()

                // The full-size decoded bitmap is kept for the preview shown once the upload link
                // arrives.
                imageFromCamera = originalBitmap
                val requestFile =
                    RequestBody.create(
                        "multipart/form-data".toMediaTypeOrNull(),
                        compressedFile
                    )


                // Every attachment is sent as a multipart part named "attachment"; the first
                // argument to uploadFileAttachment tells image and PDF apart.
                val body =
                    MultipartBody.Part.createFormData(
                        "attachment",
                        compressedFile.getName(),
                        requestFile
                    )


                SnackbarUtils.showProgress(requireView(), "Uploading image...")
                viewModel.uploadFileAttachment("image", body)

            }

        } else if (requestCode == IMAGE_CHOOSE && resultCode == Activity.RESULT_OK) {

            // data and its Uri are required here: the !! turns a missing Uri into a
            // NullPointerException.
            imageFromGalleryUri =  data?.getData()
            filePath = data?.getData()
            Log.i(TAG, "filepath-$filePath")
            val inputStream = context?.contentResolver?.openInputStream(data?.getData()!!)
            val byteArray = context?.contentResolver?.let {
                // compressImage rotates the picture upright from its MediaStore orientation,
                // halves both sides and re-encodes as JPEG at quality 90.
                compressImage(
                    it, inputStream,
                    data?.getData()!!
                )
            } // Compress image to desired size
            // Each gallery pick gets its own uniquely named temp file in the cache.
            val imageFile = createImageFile(requireContext())
            imageFile.createNewFile()
            Log.i(TAG, "file length---" + imageFile.length())
            // Write the compressed bytes to the file
            FileOutputStream(imageFile).use { outputStream ->
                outputStream.write(byteArray)
            }
            println("-----file length---" + imageFile.length())

            val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), imageFile)
            val body = MultipartBody.Part.createFormData("attachment", imageFile.name, requestFile)


            SnackbarUtils.showProgress(requireView(),"Uploading image...")
           viewModel.uploadFileAttachment("image", body)

        } else if (requestCode == PICK_PDF_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {

            // Handle the selected PDF file here
            filePath = data.data
            val pdfUri: Uri = data.data!!
            val inputStream = requireContext().getInputStreamFromUri(pdfUri)
            // A fixed cache name, so each PDF pick overwrites the previous copy before it is
            // uploaded.
            val pdfFile = File(getContext()?.cacheDir, "temp.pdf")
            pdfFile.createNewFile()
            // use closes both streams even if copying fails.
            inputStream.use { input ->
                pdfFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }



            var requestFile: RequestBody =
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    pdfFile
                )


            val body =
                MultipartBody.Part.createFormData("attachment", pdfFile.getName(), requestFile)

            SnackbarUtils.showProgress(requireView(),"Uploading pdf...")
            viewModel.uploadFileAttachment("pdf", body)

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * openInputStream may return null, and the !! turns that into a NullPointerException.
     */
    @Throws(FileNotFoundException::class)
    private fun Context.getInputStreamFromUri(uri: Uri): InputStream {
        return contentResolver.openInputStream(uri)!!
    }

    /**
     * If no app can handle ACTION_IMAGE_CAPTURE, or the temp file cannot be created, the method
     * returns without starting anything or telling the user.
     */
    private fun dispatchTakePictureIntent(requestCode: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val packageManager = context?.getPackageManager()
        if (packageManager != null && takePictureIntent.resolveActivity(packageManager) != null) {

            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile(requireContext())
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority read from the string resource must match a FileProvider declared
                // in the manifest, or getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(
                    requireContext(),
                    getString(R.string.file_provider_authorities),
                    (photoFile)
                )
                // Stored before launching so the result handler knows which file the camera
                // filled.
                imageFile = photoFile
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The grant flags let the camera app write to the content Uri even though the file
                // is private to this app.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(takePictureIntent, requestCode)

            }

        }
    }

    /**
     * Combines a second-resolution timestamp with the random suffix createTempFile adds, so two
     * files made in the same second still get different names.
     */
    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = context.cacheDir // Use app's cache directory
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        )

    }

    /**
     * Returns an empty array when inputStream is null; use closes the stream, and if decoding
     * yields no bitmap nothing is written and the result is also empty.
     */
    private fun compressImage(contentResolver: ContentResolver, inputStream: InputStream?, imageUri: Uri): ByteArray {
        inputStream?.use { input ->
            // Decode the input stream into a bitmap
            val options = BitmapFactory.Options().apply {
                inMutable = true // Make bitmap mutable to rotate it
            }
            var bitmap = BitmapFactory.decodeStream(input, null, options)

            // Get image orientation
            val orientationColumnIndex = contentResolver.query(
                imageUri,
                arrayOf(MediaStore.Images.ImageColumns.ORIENTATION),
                null,
                null,
                null
            )?.use { cursor ->
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
            }

            // Rotate the bitmap if necessary
            if (orientationColumnIndex != -1) {
                val rotation = contentResolver.query(
                    imageUri,
                    arrayOf(MediaStore.Images.ImageColumns.ORIENTATION),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Column 0 is the only projected column, ORIENTATION, read from the first
                        // row; an empty cursor gives 0.
                        cursor.getInt(0)
                    } else {
                        0
                    }
                } ?: 0
                bitmap = bitmap?.let { rotateBitmap(it, rotation) }
            }

            // Create a scaled bitmap
            val scaledBitmap = bitmap?.let {
                // Integer halving rounds down: 4000 by 3000 becomes 2000 by 1500, and a width of
                // 4001 becomes 2000.
                Bitmap.createScaledBitmap(
                    it,
                    bitmap.width / 2,
                    bitmap.height / 2,
                    true
                )
            }
            // Convert the scaled bitmap to ByteArray
            val byteArrayOutputStream = ByteArrayOutputStream()
            scaledBitmap?.compress(
                Bitmap.CompressFormat.JPEG,
                90,
                byteArrayOutputStream
            )
            return byteArrayOutputStream.toByteArray()
        }
        return ByteArray(0)
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        // For 0 degrees the same bitmap is returned; for 90, a 4000 by 3000 bitmap comes back 3000
        // by 4000.
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }


     /**
      * Joins user ids with commas and wraps the whole string in literal double quotes: ids 12 and
      * 34 give "12,34" with the quotes included. submitData calls it only with a non-empty list.
      */
     private fun convertToListIntoString(sList : List<ToList>) : String
    {   var sb : StringBuffer = StringBuffer()
        sb.append("\"")

            sList.forEachIndexed { index, id ->
                sb.append(id.userId)
                if (index < sList.size - 1) {
                    sb.append(",")
                }
            }

        sb.append("\"")
        return sb.toString()
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = requireActivity().currentFocus
        //Only hide the keyboard when a view has focus
        if (view != null) {
            // With no focused view there is no window token to use, so nothing is hidden.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG,"selectedToListItems -- "+ selectedToListItems)
       // Runs on every resume, including the return from the receiver picker, so the summary and
       // chips reflect whatever selectedToListItems holds now.
       setUpSelectedToListData()
       setupRecyclerView()

    }

    /**
     * Renders each receiver as userId-name joined by a comma and space: ids 5 Alpha and 7 Beta
     * give 5-Alpha, 7-Beta; an empty list gives empty text.
     */
    private fun setUpSelectedToListData() {
        val stringBuffer = StringBuffer()
        selectedToListItems.forEachIndexed { index, group ->
            stringBuffer.append(group.userId + "-" + group.name)
            if (index < selectedToListItems.size - 1) {
                stringBuffer.append(", ")
            }
        }
        txtSelectToList.text = stringBuffer

    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the shared list so the next instance starts with no receivers.
        selectedToListItems = mutableListOf()
    }
}
