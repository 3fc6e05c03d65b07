/*
 * Drives the homework screens from a MainRepository. Each public method starts one asynchronous
 * Retrofit call, and its callback turns the outcome into a value on one of the LiveData fields the
 * UI observes. Successful results go to per-feature streams: inbox, sent list, receivers, details,
 * attachment links and delete results. Network failures, missing bodies and non-200 statuses
 * mostly go to the shared errorMessage stream as localized strings from getStringResource.
 * Attachment uploads and deletes carry a caller-chosen typeid through to the posted Pair.
 * Receiver, inbox and sent responses are also serialized with Gson and stored through
 * SessionManager under a key built from the active user's ID.
 */
package app.dorravo.xyz.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.model.ErrorMessage
import app.dorravo.xyz.model.HomeworksInboxResponse
import app.dorravo.xyz.model.MessageResponse
import app.dorravo.xyz.model.ReceiversResponse
import app.dorravo.xyz.model.SendHomeWork
import app.dorravo.xyz.model.UploadAttachmentResponse
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.SessionManager

import com.google.gson.Gson

import java.nio.charset.Charset

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The repository is the only constructor argument, and every request in the class goes through it
 * with enqueue. Each method therefore returns at once, and its result arrives later in a callback.
 */
class HomeWorkActivityViewModel(private val repository: MainRepository) : ViewModel() {

    /**
     * Created in init during construction, so it exists before any callback that caches data can
     * run. It supplies both the active user ID used in cache keys and the storage for the cached
     * JSON.
     */
    lateinit var sessionManager: SessionManager
    val TAG = "HomeWorkActivityViewModel"
    /**
     * Shared error stream for most methods, written with postValue. If several errors are posted
     * before the main thread runs, the observer may see only the latest one.
     */
    val errorMessage = MutableLiveData<String>()

    init {
        sessionManager = SessionManager()
    }

    private val _dataLoading = MutableLiveData<Boolean>(false)
    val dataLoading: LiveData<Boolean>
        get() = _dataLoading

    private val _homeworkInboxList = MutableLiveData<List<HomeworksInboxResponse.Homework>>()
    val homeworkInboxList: LiveData<List<HomeworksInboxResponse.Homework>>
        get() = _homeworkInboxList

    private val _homeworkSentList = MutableLiveData<List<HomeworksInboxResponse.Homework>>()
    val homeworkSentList: LiveData<List<HomeworksInboxResponse.Homework>>
        get() = _homeworkSentList

    private val _receiversListData = MutableLiveData<List<ReceiversResponse.ToList>>()
    val receiversListData: LiveData<List<ReceiversResponse.ToList>>
        get() = _receiversListData

    private val _sendHomeWork = MutableLiveData<String>()
    val sendHomeWork: LiveData<String>
        get() = _sendHomeWork

    private val _uploadPdfError = MutableLiveData<Pair<String, String>>()
    val uploadPdfError: LiveData<Pair<String, String>>
        get() = _uploadPdfError

    /**
     * Written only by uploadAttachmentErrorPost, whatever the typeid. The first value is the
     * typeid of the failed upload and the second is the text to show.
     */
    private val _uploadImageError = MutableLiveData<Pair<String, String>>()
    val uploadImageError: LiveData<Pair<String, String>>
        get() = _uploadImageError

    /**
     * Written by uploadAttachmentSuccessPost for every accepted typeid, as Pair(typeid, attachment
     * URL). Observers tell slots apart by the first value.
     */
    private val _uploadImageAttachemntLink = MutableLiveData<Pair<String, String>>()
    val uploadImageAttachemntLink: LiveData<Pair<String, String>>
        get() = _uploadImageAttachemntLink

    private val _uploadPdfAttachemntLink = MutableLiveData<Pair<String, String>>()
    val uploadPdfAttachemntLink: LiveData<Pair<String, String>>
        get() = _uploadPdfAttachemntLink

    /**
     * Only ever set to Pair(typeid, true) after a successful delete; a failed delete reports
     * through errorMessage instead.
     */
    private var _isDeletedAttachment = MutableLiveData<Pair<String, Boolean>>()
    val isDeletedAttachment: LiveData<Pair<String, Boolean>>
        get() = _isDeletedAttachment

    /**
     * Holds the server's message text after a successful delete. A null message arrives as the
     * string "null" because toString is called on it.
     */
    private var _homeworkDelete = MutableLiveData<String>()
    val homeworkDelete: LiveData<String>
        get() = _homeworkDelete

    private var _homeWorkDetails = MutableLiveData<HomeworksInboxResponse.Homework>()
    val homeWorkDetails: LiveData<HomeworksInboxResponse.Homework>
        get() = _homeWorkDetails


    /**
     * Sends the homework through the repository and reports the server's message on sendHomeWork.
     * Every failure path ends on errorMessage.
     */
    fun submitHomeWork(homework: SendHomeWork) {
        Log.i(TAG, "prepare to submit home work data- $homework")
        repository.sendHomework(homework).enqueue(object : Callback<MessageResponse> {
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "sendHomeWork: $t")
            }

            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                Log.i(TAG, "sendHomeWork- ${response.code()}")
                // Only status 200 counts as success. A 201 or 204, for example, falls to the else
                // branch and is handled by Util().errorMessageData like any other failing status.
                if (response.code() == 200) {
                    // also returns the body itself, so the run fallback fires only for a null
                    // body. A body whose message is null posts nothing at all, neither success nor
                    // error.
                    response.body()?.also {
                        it.message?.let { msg ->
                            _sendHomeWork.postValue(msg)
                        }
                    } ?: run {
                        errorMessage.postValue(getStringResource(R.string.E_HW_SM_b))
                        Log.e(TAG, "sendHomeWork : " + getStringResource(R.string.E_HW_SM_b))
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "sendHomeWork : Something Went Wrong")
                }
            }
        })

    }

    /**
     * Loads the list of possible homework receivers, posts it to receiversListData and caches the
     * raw response for the active user.
     */
    fun getHomeWorkReceiversList() {
        repository.getHomeWorkReceiversList()
            .enqueue(object : Callback<ReceiversResponse> {
                override fun onFailure(call: Call<ReceiversResponse>, t: Throwable) {
                    errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                    Log.e(TAG, "ReceiversResponse : Something Went Wrong $t")
                }

                override fun onResponse(
                    call: Call<ReceiversResponse>, response: Response<ReceiversResponse>
                ) {
                    if (response.code() == 200) {
                        // The let block ends with Log.i, which returns a non-null value, so the
                        // run fallback is reached only when the body is null.
                        response.body()?.let { receiversResponse ->
                            receiversResponse.receivers?.let {
                                _receiversListData.postValue(it.toList)
                            }

                            response.body()?.let {
                                // The whole body is serialized back to JSON and saved under the
                                // active user ID followed by the receivers constant, so each
                                // user's copy has its own key.
                                val responseJson = Gson().toJson(it)
                                responseJson?.let {
                                    sessionManager.saveAPIData(
                                        sessionManager.getActiveUserID() + SessionManager.APIDATA_HOMEWORK_RECEIVERS,
                                        it
                                    )
                                }
                            }
                            Log.i(TAG, "ReceiversResponse- $receiversResponse")
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.E_HW_REC_b))
                            Log.e(TAG, "ReceiversResponse : " + getStringResource(R.string.E_HW_REC_b))
                        }
                    } else {
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG, "sendHomeWork : Something Went Wrong")
                    }
                }
            })
    }


    /**
     * typeid is never sent to the server; it only labels the result so the caller can match the
     * posted link or error to the slot that started the upload. type and the file part go to the
     * repository as given.
     */
    fun uploadFileAttachmentForHomework(typeid: String, type: String?, file: MultipartBody.Part) {
        repository.uploadFileAttachmentForHomework(type, file)
            .enqueue(object : Callback<UploadAttachmentResponse> {
                // Network failures post fixed English text rather than a resource string, and they
                // go to the upload error stream, not errorMessage.
                override fun onFailure(call: Call<UploadAttachmentResponse>, t: Throwable) {
                    uploadAttachmentErrorPost(
                        typeid, "Network error: Please check your internet connectivity."
                    )
                    Log.e(TAG, "uploadFileAttachmentForHomework : Something Went Wrong $t")
                }

                override fun onResponse(
                    call: Call<UploadAttachmentResponse>, response: Response<UploadAttachmentResponse>
                ) {
                    println("-----uploadFileAttachmentForHomework- ${response.code()}")
                    println("-----uploadFileAttachmentForHomework- ${response}")
                    if (response.code() == 200) {
                        // The block ends with println, so the fallback runs only for a null body.
                        // A body without attachmentUrl posts neither a link nor an error.
                        response.body()?.let { uploadResponse ->
                            uploadResponse.attachmentUrl?.let {
                                uploadAttachmentSuccessPost(typeid, it)
                            }

                            println("-----uploadFileAttachmentForHomework- ${uploadResponse.attachmentUrl}")
                        } ?: run {
                            Log.e(TAG, "uploadFileAttachmentForHomework : Something Went Wrong")
                        }
                    } else {
                        // The error body is read as text in the platform default charset. When it
                        // is null or empty, no LiveData is updated and only the log is written.
                        val errorBody = response.errorBody()?.source()
                        val responseError: String? =
                            errorBody?.readString(Charset.defaultCharset())
                        Log.e(TAG, "addSibling : Something Went Wrong $responseError")
                        if (!responseError.isNullOrEmpty()) {
                            // The error text is expected to be JSON in the ErrorMessage shape, and
                            // its message field is shown with a "Server error: " prefix. Any other
                            // text (a gateway's HTML page) shows the status code instead.
                            try {
                                val errorMsg = Gson().fromJson(
                                    responseError, ErrorMessage::class.java
                                )
                                // If the JSON parses but has no message field, Gson leaves it null
                                // and the posted text reads "Server error: null".
                                uploadAttachmentErrorPost(
                                    typeid,
                                    "Server error: ${errorMsg.message}"
                                )
                            } catch (ex: Exception) {
                                // Any parse exception lands here. For example, a non-JSON body
                                // with status 413 posts "Server error: 413" for this typeid.
                                uploadAttachmentErrorPost(typeid, "Server error: ${response.code()}")
                            }

                        }
                        Log.e(TAG, "uploadFileAttachmentForHomework : Something Went Wrong")
                    }
                }
            })
    }

    /**
     * typeid, as with uploads, only labels the result on isDeletedAttachment; type and path are
     * what the repository sends.
     */
    fun deleteAttachmentHomework(typeid: String, type: String, path: String) {
        // The check happens before any request. An empty path posts "Path is empty" and makes no
        // network call; a path of spaces still goes to the server.
        if (path == "") {
            errorMessage.postValue("Path is empty")
            Log.e(TAG, "uploadFileAttachment : Something Went Wrong")
        } else {
            repository.deleteAttachmentHomework(type, path)
                .enqueue(object : Callback<MessageResponse> {
                    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                        errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                        Log.e(TAG, "deleteAttachment: $t")
                    }

                    override fun onResponse(
                        call: Call<MessageResponse>, response: Response<MessageResponse>
                    ) {
                        Log.e(TAG, "deleteAttachment : " + response.code())
                        if (response.code() == 200) {
                            response.body()?.let { messageResponse ->
                                _isDeletedAttachment.value = Pair(typeid, true)
                                Log.i(TAG, messageResponse.message.toString())
                            } ?: run {
                                errorMessage.postValue(getStringResource(R.string.E_HW_DL_ATC_a))
                                Log.e(TAG, "deleteAttachment : " + getStringResource(R.string.E_HW_DL_ATC_a))
                            }
                        } else {
                            Log.e(TAG, "deleteAttachment : Something Went Wrong")
                            Util().errorMessageData(response, errorMessage)
                        }
                    }
                })
        }
    }

    /**
     * homeworkId is nullable and passed unchanged to the repository; no check happens here.
     */
    fun deleteHomework(homeworkId: Int?) {
        repository.deleteHomeWork(homeworkId).enqueue(object : Callback<MessageResponse> {
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "deleteHomework: $t")
            }

            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                Log.e(TAG, "deleteHomework : " + response.code())
                if (response.code() == 200) {
                    response.body()?.let { messageResponse ->
                        _homeworkDelete.value = messageResponse.message.toString()
                        Log.i(TAG, messageResponse.message.toString())
                    } ?: run {
                        // A 200 response with no body posts the same E_HW_DL_ATC_a string used by
                        // deleteAttachmentHomework.
                        errorMessage.postValue(getStringResource(R.string.E_HW_DL_ATC_a))
                        Log.e(TAG, "deleteHomework : " + getStringResource(R.string.E_HW_DL_ATC_a))
                    }
                } else {
                    Log.e(TAG, "deleteHomework : Something Went Wrong")
                    Util().errorMessageData(response, errorMessage)
                }
            }
        })
    }


    /**
     * Uses value, so it must be called on the main thread; the Retrofit callbacks that call it run
     * there.
     */
    fun uploadAttachmentErrorPost(typeid: String, errorMsg: String) {
        _uploadImageError.value = Pair(typeid, errorMsg)
    }

    /**
     * Only the eight listed ids are accepted: image1 to image3, pdf1 and pdf2, and imageg1 to
     * imageg3. Each posts Pair(typeid, link) to _uploadImageAttachemntLink. Any other id, such as
     * "pdf3", posts "Attachment link not available" to errorMessage and drops the link.
     */
    fun uploadAttachmentSuccessPost(typeid: String, link: String) {
        when (typeid) {
            "image1", "image2", "image3" -> {
                _uploadImageAttachemntLink.value = Pair(typeid, link)
            }

            "pdf1", "pdf2" -> {
                _uploadImageAttachemntLink.value = Pair(typeid, link)
            }

            "imageg1", "imageg2", "imageg3" -> {
                _uploadImageAttachemntLink.value = Pair(typeid, link)
            }

            else -> {
                errorMessage.postValue("Attachment link not available")
            }
        }
    }

    /**
     * Loads the student's inbox, merges unseen and seen homework into one list for
     * homeworkInboxList, and caches the raw response for the active user.
     */
    fun getHomeworkForStudent() {
        repository.getHomeworkForStudent().enqueue(object : Callback<HomeworksInboxResponse> {
            override fun onFailure(call: Call<HomeworksInboxResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "HomeworksInboxResponse : $t")
            }

            override fun onResponse(
                call: Call<HomeworksInboxResponse>, response: Response<HomeworksInboxResponse>
            ) {
                if (response.code() == 200) {
                    try {
                        response.body()?.let { inboxResponse ->
                            val unseenList = inboxResponse.homeworks?.unseen as ArrayList<HomeworksInboxResponse.Homework>
                            val seenList = inboxResponse.homeworks?.seen as ArrayList<HomeworksInboxResponse.Homework>
                            val list = mutableListOf<HomeworksInboxResponse.Homework>()
                            // Unseen items are flagged isViewStatus = false and placed first; seen
                            // items follow exactly as parsed. With 2 unseen and 3 seen, the posted
                            // list has 5 entries, and the first 2 are flagged.
                            for (homework in unseenList) {
                                homework.isViewStatus = false
                                list.add(homework)
                            }
                            _homeworkInboxList.postValue(list + seenList)

                            // The cache write happens only after the list is posted, so a cast
                            // failure above skips both.
                            response.body()?.let {
                                val responseJson = Gson().toJson(it)
                                responseJson?.let {
                                    sessionManager.saveAPIData(
                                        sessionManager.getActiveUserID() + SessionManager.APIDATA_HOMEWORK_INBOX,
                                        it
                                    )
                                }
                            }
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.E_HW_IN_a))
                            Log.e(TAG, "StudentResponse : " + getStringResource(R.string.E_HW_IN_a))
                        }

                    } catch (ex: Exception) {
                        errorMessage.postValue(getStringResource(R.string.E_HW_IN_b))
                        Log.e(TAG, "AttendanceStudentResponse : Response parsing failed - $ex")
                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "AttendanceStudentResponse : Something Went Wrong")
                }
            }
        })
    }

    /**
     * Fetches one homework by ID and posts it to homeWorkDetails. homeworkId is passed on even
     * when null.
     */
    fun getHomeworkDetails(homeworkId: Int?) {
        repository.getDetailsHomeWork(homeworkId).enqueue(object : Callback<HomeworksInboxResponse.HomeWorkDetailsResponse> {
            override fun onFailure(call: Call<HomeworksInboxResponse.HomeWorkDetailsResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "homeworkDetailsResponse : $t")
            }

            override fun onResponse(
                call: Call<HomeworksInboxResponse.HomeWorkDetailsResponse>,
                response: Response<HomeworksInboxResponse.HomeWorkDetailsResponse>
            ) {
                if (response.code() == 200) {
                    try {
                        response.body()?.let { detailsResponse ->
                            _homeWorkDetails.postValue(detailsResponse.homework!!)
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.E_HW_IN_a))
                            Log.e(
                                TAG,
                                "homeworkDetailsResponse : " + getStringResource(R.string.E_HW_IN_a)
                            )
                        }
                    } catch (ex: Exception) {
                        errorMessage.postValue(getStringResource(R.string.E_HW_IN_b))
                        Log.e(TAG, "homeworkDetailsResponse : Response parsing failed - $ex")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "homeworkDetailsResponse : Something Went Wrong")
                }
            }
        })
    }

    /**
     * Loads homework the user has sent, posts it to homeworkSentList, and caches the raw response
     * under the sent-homework key.
     */
    fun getSentHomeworkForStudent() {
        repository.getSentHomeworkForStudent().enqueue(object : Callback<HomeworksInboxResponse.HomeworksSentResponse> {
            override fun onFailure(call: Call<HomeworksInboxResponse.HomeworksSentResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "HomeworksInboxResponse : $t")
            }

            override fun onResponse(
                call: Call<HomeworksInboxResponse.HomeworksSentResponse>,
                response: Response<HomeworksInboxResponse.HomeworksSentResponse>
            ) {
                if (response.code() == 200) {
                    try {
                        response.body()?.let { sentResponse ->
                            sentResponse.homeworks?.let {
                                _homeworkSentList.postValue(it)
                            }

                            response.body()?.let {
                                val responseJson = Gson().toJson(it)
                                responseJson?.let {
                                    sessionManager.saveAPIData(
                                        sessionManager.getActiveUserID() + SessionManager.APIDATA_HOMEWORK_SENT,
                                        it
                                    )
                                }
                            }
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.E_HW_SE_a))
                            Log.e(TAG, "StudentResponse : " + getStringResource(R.string.E_HW_SE_a))
                        }
                    } catch (ex: Exception) {
                        errorMessage.postValue(getStringResource(R.string.E_HW_SE_b))
                        Log.e(TAG, "AttendanceStudentResponse : Response parsing failed - $ex")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "AttendanceStudentResponse : Something Went Wrong")
                }
            }
        })
    }


    /**
     * Reports to the server that viewerId has seen homeworkId. A successful answer changes no
     * LiveData and is only logged.
     */
    fun updateMarkViewHomework(homeworkId: String?, viewerId: String?) {
        // Both ids must be non-null and non-empty. Otherwise a fixed English message is posted and
        // no request is made.
        if (homeworkId == null || homeworkId == "" || viewerId == null || viewerId == "") {
            errorMessage.postValue("homeworkId/viewerId is empty")
            Log.e(TAG, "updateMarkViewHomework :homeworkId/viewerId is empty")
        } else {
            repository.updateMarkViewHomework(homeworkId, viewerId)
                .enqueue(object : Callback<MessageResponse> {
                    // A network failure here is only logged, and no error reaches errorMessage.
                    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                        Log.e(TAG, "updateMarkViewHomework: $t")
                    }

                    override fun onResponse(
                        call: Call<MessageResponse>, response: Response<MessageResponse>
                    ) {
                        Log.e(TAG, "updateMarkViewHomework : " + response.code())
                        if (response.code() == 200) {
                            try {
                                // On success the server's message is only written to the log. A
                                // null body posts E_HW_UM_a.
                                response.body()?.let { messageResponse ->
                                    Log.i(TAG, messageResponse.message.toString())
                                } ?: run {
                                    errorMessage.postValue(getStringResource(R.string.E_HW_UM_a))
                                    Log.e(TAG, "updateMarkViewHomework : " + getStringResource(R.string.E_HW_UM_a))
                                }
                            } catch (ex: Exception) {
                                errorMessage.postValue(getStringResource(R.string.E_HW_UM_b))
                                Log.e(TAG, "updateMarkViewHomework : Response parsing failed - $ex")
                            }
                        } else {
                            Util().errorMessageData(response,errorMessage)
                            Log.e(TAG, "updateMarkViewHomework : Something Went Wrong")
                        }
                    }
                })
        }
    }

    /**
     * Resolves strings through the application context, so callbacks can build localized messages
     * without holding an Activity. resourceId must name a string resource, or getString throws.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }
}
