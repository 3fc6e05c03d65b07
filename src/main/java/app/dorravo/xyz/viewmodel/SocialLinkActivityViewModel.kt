/*
 * Fetches social links through the repository's asynchronous Retrofit call and publishes only the
 * first entry on socialLinks. Every problem is reported as a localized string on errorMessage.
 * Results arrive later through postValue, which works from any thread; if several values are
 * posted before the main thread dispatches, observers see only the last one.
 */
package app.dorravo.xyz.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.model.SocialLinks
import app.dorravo.xyz.model.SocialLinksResponse
import app.dorravo.xyz.util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SocialLinkActivityViewModel(
    private val repository: MainRepository,
) : ViewModel() {

    var TAG = "SocialLinkActivityViewModel"

    val errorMessage = MutableLiveData<String>()

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _socialLinks = MutableLiveData<SocialLinks>()
    val socialLinks: LiveData<SocialLinks> = _socialLinks

    fun getSocialLinks() {
        repository.getSocialLinks().enqueue(object : Callback<SocialLinksResponse> {
            override fun onResponse(
                call: Call<SocialLinksResponse>,
                response: Response<SocialLinksResponse>,
            ) {
                Log.i(TAG, "SocialLinksResponse : " + response.code().toString())
                // Only an exact 200 counts as success, so other 2xx codes such as 204 take the
                // else branch.
                if (response.code() == 200) {
                    try {
                        response.body()?.let {
                            val mSocialLinks = it.socialLinks
                            Log.e(TAG, "SocialLinksResponse : $mSocialLinks")
                            // With a list of three entries, only index 0 is published and the rest
                            // are dropped.
                            if (mSocialLinks.size > 0) {
                                _socialLinks.postValue(mSocialLinks[0])
                            } else {
                                // An empty list still publishes a default SocialLinks so observers
                                // get a value, then posts ME_SO_c as well.
                                _socialLinks.postValue(SocialLinks())
                                errorMessage.postValue(getStringResource(R.string.ME_SO_c))
                                Log.e(TAG, "SocialLinksResponse : ${getStringResource(R.string.ME_SO_c)}")
                            }
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.ME_SO_b))
                            Log.e(TAG, "SocialLinksResponse : ${getStringResource(R.string.ME_SO_b)}")
                        }
                    } catch (e: Exception) {
                        // Any exception raised while reading or posting the body reports the same
                        // ME_SO_b message as a null body.
                        errorMessage.postValue(getStringResource(R.string.ME_SO_b))
                        Log.e(TAG, "SocialLinksResponse : ${getStringResource(R.string.ME_SO_b)}")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "SocialLinksResponse : Something Went Wrong")
                }
            }

            override fun onFailure(call: Call<SocialLinksResponse>, t: Throwable) {
                // Retrofit calls this for I/O errors or unconvertible responses, so no status code
                // is available here.
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "SocialLinksResponse: $t")
            }

        })
    }

    /**
     * Resolves strings through the application context, so callbacks hold no Activity reference.
     */
    fun getStringResource(resourceId: Int): String =
        MainApplication.applicationContext().getString(resourceId)

}
