/*
 * Fetches the certificate list and single certificate files through the repository and hands them
 * to the screen as LiveData. getCertificates posts either the list or an error string.
 * downloadCertificateFile posts a pair of the requested id and the still-open response body into
 * fileResponse. The consumer reads that body and then calls fileTaken to empty fileResponse, so a
 * later observer, for example one attached after a configuration change, is not given a body that
 * has already been read. Errors from both calls go to the shared errorMessage.
 */
package app.dorravo.xyz.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.model.Certificates
import app.dorravo.xyz.model.CertificatesResponse
import app.dorravo.xyz.util.Util
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CertificatesActivityViewModel(private val repository: MainRepository) : ViewModel() {

    val TAG = "CertificatesActivityViewModel"

    /**
     * Written from network callbacks and from Util().errorMessageData. In onFailure t.message may
     * be null, so observers must accept a null value.
     */
    val errorMessage = MutableLiveData<String>()

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _certificatesList = MutableLiveData<List<Certificates>>()
    val certificatesList: LiveData<List<Certificates>> = _certificatesList

    /**
     * Holds the certificate id and raw ResponseBody of the last download until fileTaken. An OkHttp
     * body can be read only once, so only one consumer can get the file bytes.
     */
    private var _fileResponse = MutableLiveData<Pair<Int, ResponseBody>>()
    val fileResponse: LiveData<Pair<Int, ResponseBody>> = _fileResponse

    /** Called on the main thread once the body is being read, so no new observer is given it. */
    fun fileTaken() {
        // Uses setValue rather than postValue, so the value is cleared at once. setValue throws if
        // it is called off the main thread.
        _fileResponse.value = null
    }

    fun getCertificates() {
        repository.getCertificates().enqueue(object : Callback<CertificatesResponse> {
            override fun onResponse(
                call: Call<CertificatesResponse>,
                response: Response<CertificatesResponse>
            ) {

                // Only 200 is treated as success. A 201 or 204 would go to
                // Util().errorMessageData.
                if (response.code() == 200) {
                    try {
                        val certificatesResponse = response.body()
                        if (certificatesResponse != null) {
                            // postValue is used because it works from any thread. If two lists are
                            // posted before the main thread runs, only the later one reaches
                            // observers.
                            _certificatesList.postValue(certificatesResponse.certificates)
                            Log.i(
                                TAG,
                                "CertificatesResponse :" + certificatesResponse
                            )
                        } else {
                            errorMessage.postValue(getStringResource(R.string.MO_CER_a))
                            Log.e(
                                TAG,
                                "CertificatesResponse : " + getStringResource(R.string.MO_CER_a)
                            )
                        }
                    } catch (ex: Exception) {
                        errorMessage.postValue(getStringResource(R.string.MO_CER_b))
                        Log.e(
                            TAG,
                            "CertificatesResponse : " + getStringResource(R.string.MO_CER_b) + " - " + ex )
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "CertificatesResponse : Something Went Wrong")
                }
            }

            override fun onFailure(call: Call<CertificatesResponse>, t: Throwable) {
                Log.e("CertificatesResponse :", t.toString())
                errorMessage.postValue(t.message)
            }
        })
    }

    fun downloadCertificateFile(certificateId: Int) {
        // certificateId is captured by the callback and paired with the body, so an observer can
        // tell which certificate the bytes belong to.
        repository.downloadCertificateFile(certificateId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {

                Log.e(TAG,"DownloadCertificateFile response code -"+response.code());

                if (response.code() == 200) {
                    try {
                        if (response.body()!= null) {
                            response.body()?.let {
                                // The body is posted unread and stays open. Reading and closing it
                                // is left to whoever takes it from fileResponse.
                                _fileResponse.postValue(certificateId to it)
                            }

                        } else {
                            errorMessage.postValue(getStringResource(R.string.MO_CER_DN_a))
                            Log.e(
                                TAG,
                                "DownloadCertificateFile : " + getStringResource(R.string.MO_CER_DN_a)
                            )
                        }
                    } catch (ex: Exception) {
                        // Any exception thrown while checking or posting the body is reported as
                        // MO_CER_DN_b and logged together with the exception.
                        errorMessage.postValue(getStringResource(R.string.MO_CER_DN_b))
                        Log.e(
                            TAG,
                            "DownloadCertificateFile : " + getStringResource(R.string.MO_CER_DN_b) + " , " + ex
                        )
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "DownloadCertificateFile : Something Went Wrong")
                }
            }

            // Covers connection failures and calls cancelled before a response arrives. The
            // certificate id is not reported.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("downloadCertificateFile :", t.toString())
                errorMessage.postValue(t.message)
            }
        })
    }

    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }
}
