/*
 * Loads YouTube link lists and short-link lists from MainRepository and reports video and short
 * views back to it, exposing every result as LiveData. Each public method enqueues one
 * asynchronous Retrofit call, and its callback publishes the result with postValue. Only HTTP 200
 * with a non-null body counts as success. All four requests share the single errorMessage channel,
 * so an observer sees only the latest message and cannot tell which call produced it. Only
 * getYoutubeLink also caches its response through sessionManager, stored under a key tied to the
 * active user.
 */
package app.dorravo.xyz.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.model.MessageResponse
import app.dorravo.xyz.model.ShortLinks
import app.dorravo.xyz.model.YouTubeDataResponse
import app.dorravo.xyz.model.YouTubeSortLinksResponse
import app.dorravo.xyz.model.YoutubeLinks
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.SessionManager
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class YoutubeViewModel(private val repository: MainRepository) : ViewModel(){
    /**
     * Receives failures from all four requests, whether that is a resource string, a fixed text, a
     * throwable message or whatever Util().errorMessageData posts.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Assigned in init, so it is set before any request method can run.
     */
    lateinit var sessionManager: SessionManager
    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading
    /**
     * Each result uses the same pattern: a private MutableLiveData written by the callbacks and a
     * read-only LiveData view for observers.
     */
    private val _youtubeSortList = MutableLiveData<List<ShortLinks>>()
    val youtubeSortList: LiveData<List<ShortLinks>> = _youtubeSortList

    private val _youTubeDataList = MutableLiveData<List<YoutubeLinks>>()
    val youTubeDataList: LiveData<List<YoutubeLinks>> = _youTubeDataList

    private val _youtubeViewStatus = MutableLiveData<MessageResponse>()
    val youtubeViewStatus: LiveData<MessageResponse> = _youtubeViewStatus

    private val _youtubeShortsViewStatus = MutableLiveData<MessageResponse>()
    val youtubeShortsViewStatus: LiveData<MessageResponse> = _youtubeShortsViewStatus

    var TAG = "YoutubeViewModel"
    init {
        sessionManager = SessionManager()
    }
    /**
     * Fetches the long-form link list, publishes youtubeLinks, and saves the whole response as
     * JSON for the current user.
     */
    fun getYoutubeLink() {
        repository.getYoutubeLink().enqueue(object : Callback<YouTubeDataResponse>{
            override fun onResponse(
                call: Call<YouTubeDataResponse>,
                response: Response<YouTubeDataResponse>
            ) {
                Log.i(TAG, "YouTubeDataResponse- ${response.code()}")
                // Only 200 is parsed; 201 gets a fixed text, and every other code is handed to
                // Util().errorMessageData.
                if (response.code() == 200) {
                    try {
                        var youTubeData = response.body()
                        // The full response object is serialized, not only youtubeLinks, so the
                        // cached JSON keeps every field Gson writes for it.
                        var youTubeDataJson = if (youTubeData != null) {
                            Gson().toJson(youTubeData)
                        } else {
                            null
                        }

                        // This null check gives the same result as the one above, so JSON exists
                        // whenever this branch runs.
                        val youTubeDataListResponse = response.body()
                        if (youTubeDataListResponse != null) {
                            _youTubeDataList.postValue(youTubeDataListResponse.youtubeLinks)
                            if (youTubeDataJson != null) {
                                // The key is the active user ID followed by the constant, for
                                // example "42" plus APIDATA_YOUTUBE_LINK, which keeps one cached
                                // copy per user.
                                sessionManager.saveAPIData(
                                    "${sessionManager.getActiveUserID()}${SessionManager.APIDATA_YOUTUBE_LINK}",
                                    youTubeDataJson
                                )
                            }
                            Log.i(TAG, "youTubeLinksResponse- ${_youTubeDataList}")
                        } else {
                            Log.e(
                                "youTubeLinksResponse",
                                getStringResource(R.string.ME_YT_LI_a)
                            )
                            errorMessage.postValue(getStringResource(R.string.ME_YT_LI_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.ME_YT_LI_b))
                        Log.e(
                            TAG,
                            "youTubeLinksResponse" + getStringResource(R.string.ME_YT_LI_a) + "-" + e
                        )
                    }
                } else if (response.code() == 201) {
                    errorMessage.postValue("201 error")
                } else {
                    Log.e(TAG, "youTubeLinksResponse response error")
                    Util().errorMessageData(response, errorMessage)
                }
            }

            // Runs when no HTTP response arrives or the body cannot be converted; t.message can be
            // null, and that null is posted as is.
            override fun onFailure(call: Call<YouTubeDataResponse>, t: Throwable) {
                Log.e("YouTubeDataResponse :", t.toString())
                errorMessage.postValue(t.message)
            }
        })
    }

    /**
     * Follows the same flow as getYoutubeLink for short links, but caches nothing.
     */
    fun getYoutubeSortLink() {
        repository.getYoutubeSortLink().enqueue(object : Callback<YouTubeSortLinksResponse>{
            override fun onResponse(
                call: Call<YouTubeSortLinksResponse>,
                response: Response<YouTubeSortLinksResponse>
            ) {
                Log.i(TAG, "getYoutubeSortLink- ${response.code()}")
                // The ME_YTS_LI_a message covers a null body, while ME_YTS_LI_b covers a thrown
                // exception.
                if (response.code() == 200) {
                    try {
                        val youTubeSortListResponse = response.body()
                        if (youTubeSortListResponse != null) {
                            _youtubeSortList.postValue(youTubeSortListResponse.shortLinks)
                            Log.i(TAG, "youTubeLinksResponse- ${_youtubeSortList}")
                        } else {
                            errorMessage.postValue(getStringResource(R.string.ME_YTS_LI_a))
                            Log.e(
                                "youTubeLinksResponse",
                                getStringResource(R.string.ME_YTS_LI_a)
                            )
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.ME_YTS_LI_b))
                        Log.e(
                            TAG,
                            "youTubeLinksResponse" + getStringResource(R.string.ME_YTS_LI_a) + "-" + e
                        )
                    }
                } else if (response.code() == 201) {
                    Log.e(TAG, "youTubeLinksResponse response error 401")
                     errorMessage.postValue("201 error")
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "youTubeLinksResponse response error")
                }
            }

            override fun onFailure(call: Call<YouTubeSortLinksResponse>, t: Throwable) {
                Log.e("CertificateTemplatesResponse :", t.toString())
                errorMessage.postValue(t.message)
            }
        })
    }

    /**
     * Reports a view of the video identified by linkId and publishes the server's MessageResponse
     * to youtubeViewStatus.
     */
    fun postYoutubeView(linkId: String) {
        repository.postYoutubeView(linkId).enqueue(object : Callback<MessageResponse>{
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                // This method has no 201 branch, so 201 and every other non-200 code go to
                // Util().errorMessageData.
                if (response.code() == 200) {
                    var messageResponse = response.body()
                    if (messageResponse != null) {

                        _youtubeViewStatus.postValue(messageResponse)
                    } else {
                        errorMessage.postValue(getStringResource(R.string.ME_YT_PT_b))
                        Log.e(TAG, "postYoutubeView : " +getStringResource(R.string.ME_YT_PT_b))
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "postYoutubeView : Something Went Wrong")
                }
            }

            // Posts a fixed text and drops the throwable, so the cause of a transport failure is
            // not logged here.
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                errorMessage.postValue("Something Went Wrong")
            }
        })

    }
    /**
     * Does the same as postYoutubeView for shorts; its result goes to a separate LiveData, so
     * observers can tell the two confirmations apart.
     */
    fun postYoutubeShortsView(linkId: String) {
        repository.postYoutubeShortsView(linkId).enqueue(object : Callback<MessageResponse>{
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                if (response.code() == 200) {
                    var messageResponse = response.body()
                    if (messageResponse != null) {

                        _youtubeShortsViewStatus.postValue(messageResponse)
                    } else {
                        errorMessage.postValue(getStringResource(R.string.ME_YTS_PT_b))
                        Log.e(TAG, "postYoutubeShortsView : " +getStringResource(R.string.ME_YTS_PT_b))
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "postYoutubeShortsView : Something Went Wrong")
                }
            }

            // This fixed text includes the method name, unlike the failure text in
            // postYoutubeView.
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                errorMessage.postValue("postYoutubeShortsView : Something Went Wrong")
            }
        })

    }
    /**
     * Resolves strings through the application context, so callbacks can read resources without
     * holding an Activity reference.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }
}
