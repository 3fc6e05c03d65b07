/*
 * Lists certificates fetched through a view model and saves a chosen certificate's downloaded file
 * as a PDF in the public Downloads folder. onCreate builds the API client, repository and view
 * model, observes the list, error and download live data, and requests the list. Tapping a row
 * that has an id asks the view model for that file. Each non-null download result is stored in
 * fileResponseBody and certificateId, then goes through the storage-permission check.
 * saveFileLocally marks the download as taken before writing the body on an IO coroutine.
 */
package app.dorravo.xyz

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dorravo.xyz.adapter.CertificateTemplateAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityCertificatesBinding
import app.dorravo.xyz.model.Certificates
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.CertificatesActivityViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class CertificatesActivity : AppCompatActivity() {

    private val TAG = "CertificatesActivity"
    lateinit var viewModel: CertificatesActivityViewModel
    private lateinit var apiClient: ApiClient
    private var _binding: ActivityCertificatesBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it, so the
     * background save reads _binding directly instead.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: CertificateTemplateAdapter
    private val REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1
    /**
     * Set only by the fileResponse observer, and it must be set before setupCheckStoragePermission
     * or the permission callback reads it.
     */
    private lateinit var fileResponseBody: ResponseBody
    private var certificateList: List<Certificates> = emptyList()
    /**
     * Used in the saved file name; stays null until the first download result arrives.
     */
    private var certificateId: Int? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityCertificatesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.toolbarInclude.txtTitle.text = "Certificate"
        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }

        // Initialize API client and repository
        apiClient = ApiClient()
        val apiService = apiClient.getApiService(this)
        val repository = MainRepository(apiService)
        val viewModelFactory = MyViewModelFactory(repository)

        // Initialize ViewModel
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CertificatesActivityViewModel::class.java)

        // Observe the live data from the ViewModel
        val certificatesListObserver = Observer<List<Certificates>> { certificatesList ->
            // Update the certificate list in the adapter
            if (certificatesList != null && certificatesList.isNotEmpty()) {
                adapter.setList(certificatesList)
            } else {
                // Handle case where there is no data
                SnackbarUtils.showErrorSnackbar(binding.root,"No data Available")
                adapter.setList(certificatesList!!)
            }
        }

        val errorMessageObserver = Observer<String?> { errorMessage ->
            // Show snackbar message if there is an error
            SnackbarUtils.showErrorSnackbar(binding.root,errorMessage!!)
        }

        // LiveData delivers values only once the activity is at least started, so these observers
        // run after setupRecyclerView has initialised adapter at the end of onCreate.
        viewModel.certificatesList.observe(this, certificatesListObserver)
        viewModel.errorMessage.observe(this, errorMessageObserver)

        // Fetch certificate list
        viewModel.getCertificates()

        viewModel.fileResponse.observe(this) { response ->
            // null: the last download was already taken for saving.
            if (response == null) return@observe
            // Keep the downloaded file and save it once storage access is available
            certificateId = response.first
            fileResponseBody = response.second
            // Every new download result starts a save attempt; without permission the body waits
            // in fileResponseBody until the permission result arrives.
            setupCheckStoragePermission()
        }

        setupRecyclerView()
    }


    /**
     * The adapter starts from certificateList, which is empty until the observer supplies data;
     * rows whose certificateId is null start no download.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.exRecycle.layoutManager = layoutManager

        // Initialize adapter with empty list
        adapter = CertificateTemplateAdapter(
            certificateList
        ) { certificate, position ->
            certificate.certificateId?.let { id ->
                viewModel.downloadCertificateFile(id)
            }
        }
        binding.exRecycle.adapter = adapter
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            // grantResults can be empty when the request is interrupted; only a grant of the
            // single requested permission leads to a save.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with saving the file
                saveFileLocally(fileResponseBody)
            } else {
                // Permission denied
                SnackbarUtils.showErrorSnackbar(binding.root,"Permission denied")
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Once this is null, the background save skips its snackbar because it reads _binding
        // instead of binding.
        _binding = null
    }

    private fun saveFileLocally(responseBody: ResponseBody?) {
        if (responseBody == null) return
        // Marking the result as taken before the write starts means the observer sees null and
        // does not begin a second save of the same body.
        viewModel.fileTaken()
        // Copied into a local so the coroutine names the file after this download even if a later
        // result changes certificateId.
        val id = certificateId
        // The write is not tied to the activity lifecycle and can finish after the activity is
        // gone, which is why results are shown only when _binding is still set.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
                val currentDate = dateFormat.format(Date())
                // For id 7 the name is certificate_7_, then the local time as yyyyMMdd_HHmmss,
                // then .pdf; a null id puts the text null in the name.
                val fileName = "certificate_${id}_${currentDate}.pdf"
                val downloadsDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val file = File(downloadsDir, fileName)
                val inputStream = responseBody.byteStream()
                val outputStream = FileOutputStream(file)
                // use closes both streams whether the copy succeeds or throws.
                inputStream.use { input ->
                    outputStream.use { output ->
                        input.copyTo(output)
                    }
                }
                _binding?.let { SnackbarUtils.showWarningSnackbar(it.root,"Certificate downloaded in download folder") }
            } catch (e:Exception){
                e.printStackTrace()
                // The body is closed here as well, since the failure can happen before use takes
                // ownership of its stream, for example when the file cannot be opened.
                responseBody.close()
                _binding?.let { SnackbarUtils.showWarningSnackbar(it.root,"Unable to download") }
            }
        }
    }

    private fun setupCheckStoragePermission() {
        if (hasStoragePermission()) {
            saveFileLocally(fileResponseBody)
        } else {
            requestStoragePermission()
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Above Android 10 (Q) the permission counts as held and no request is made; at Q or below
        // the runtime grant is checked.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermission() {
        // Follows the same version split as hasStoragePermission: on newer versions it saves
        // directly instead of asking.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_WRITE_EXTERNAL_STORAGE
            )
        } else {
            saveFileLocally(fileResponseBody)
        }
    }
}
