/*
 * Wraps the notice endpoints of MainRepository in a ViewModel that the UI observes through
 * LiveData. Each public fetch or action method enqueues one Retrofit call and returns at once; its
 * callback later publishes either a result to that operation's own LiveData or a message to the
 * shared errorMessage. The three list fetches also serialize the whole response body with Gson and
 * hand it to SessionManager, under a key made from the active user ID plus a per-list constant.
 * Attachment uploads are routed by the type string: "image" and "pdf" each have separate link and
 * error streams. Some callbacks set values directly and others post them.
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
import app.dorravo.xyz.model.Notice
import app.dorravo.xyz.model.NoticeDataResponse
import app.dorravo.xyz.model.ReceiversResponse
import app.dorravo.xyz.model.SendNotice
import app.dorravo.xyz.model.SentNotificationsResponse
import app.dorravo.xyz.model.UploadAttachmentResponse
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.SessionManager
import com.google.gson.Gson
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Depends only on the injected repository for network calls; strings come from the application
 * context and cached JSON goes through its own SessionManager.
 */
class NoticeActivityViewModel(private val repository: MainRepository) : ViewModel() {

    var TAG =  "NoticeActivityViewModel"
    lateinit var sessionManager: SessionManager
    /**
     * Created at construction, so sessionManager is ready before any callback uses it to read the
     * active user ID or save response JSON.
     */
    init {
        sessionManager = SessionManager()
    }

    /**
     * Shared failure channel for every operation: network failures, null bodies, parse exceptions
     * and, through Util, non-200 responses. An observer cannot tell from this stream alone which
     * call failed.
     */
    val errorMessage = MutableLiveData<String>()

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    /**
     * Holds unseen notices first, then seen ones, each tagged through isViewStatus; see
     * getUserNotification.
     */
    private val _noticeListData = MutableLiveData<List<Notice>>()
    val noticeListData: LiveData<List<Notice>> get() = _noticeListData

    private val _sentNoticeListData = MutableLiveData<List<Notice>>()
    val sentNoticeListData: LiveData<List<Notice>> get() = _sentNoticeListData

    private val _receiversListData = MutableLiveData<List<ReceiversResponse.ToList>>()
    val receiversListData: LiveData<List<ReceiversResponse.ToList>> get() = _receiversListData

    private val _selectedToListData = MutableLiveData<List<ReceiversResponse.ToList>>()
    val selectedToListData: LiveData<List<ReceiversResponse.ToList>> get() = _selectedToListData

    /**
     * First holds the attachment type passed to deleteAttachment, so the observer knows which
     * attachment slot to clear. The shown code only ever sets true here.
     */
    private var _isDeletedAttachment = MutableLiveData<Pair<String, Boolean>>()
    val isDeletedAttachment: LiveData<Pair<String, Boolean>> get() = _isDeletedAttachment

    private val _sendNotice = MutableLiveData<String>()
    val sendNotice : LiveData<String> get() = _sendNotice

    /**
     * Image and pdf failures have separate streams so each upload slot in the UI can show its own
     * error; any other type goes to errorMessage.
     */
    private val _uploadPdfError = MutableLiveData<String>()
    val uploadPdfError: LiveData<String> get() = _uploadPdfError
    private val _uploadImageError = MutableLiveData<String>()
    val uploadImageError: LiveData<String> get() = _uploadImageError

    private val _uploadImageAttachemntLink = MutableLiveData<String>()
    val uploadImageAttachemntLink: LiveData<String> get() = _uploadImageAttachemntLink

    private val _uploadPdfAttachemntLink = MutableLiveData<String>()
    val uploadPdfAttachemntLink: LiveData<String> get() = _uploadPdfAttachemntLink

    private val _updateMarkView = MutableLiveData<String>()
    val updateMarkView: LiveData<String> get() = _updateMarkView

    var selectedItems : List<ReceiversResponse.ToList> = emptyList()

    /**
     * postValue lets this run from any thread. If it is called several times before the main
     * thread runs, observers may see only the last list.
     */
    fun setReceiversToList(newList: List<ReceiversResponse.ToList>) {
        _selectedToListData.postValue(newList)
    }
    //get User Notifications
    fun getUserNotification() {

        // Enqueued asynchronously, so results arrive later through the callback. Calling this
        // again before a reply starts a second request, and whichever finishes last wins.
        val call = repository.getUserNotification()
        call.enqueue(object : Callback<NoticeDataResponse> {
            override fun onFailure(call: Call<NoticeDataResponse>, t: Throwable) {
                errorMessage.postValue("Network error: Please check your internet connectivity.")
                Log.e("App getUserNotification:",""+t)
            }
            override fun onResponse(call: Call<NoticeDataResponse>, response: Response<NoticeDataResponse>) {
                Log.i(TAG, "NotificationResponse- " +response.code())
                // Only exactly 200 counts as success. A 201 or 204 goes to the Util error branch
                // like any other status.
                if (response.code() == 200) {
                    try {
                        val apiResponse = response.body()
                        if (apiResponse != null) {
                            // Casting to non-null ArrayList throws if notifications, unseen or
                            // seen is null or is another list type. That exception is caught below
                            // and reported as AC_US_NO_b rather than as an empty list.
                            val unseen = apiResponse.notifications?.unseen as ArrayList<Notice>
                            val seen = apiResponse.notifications?.seen as ArrayList<Notice>
                            val listUnseen = ArrayList<Notice>()
                            // Mutates the Notice objects from the response in place: unseen ones
                            // get isViewStatus false and seen ones get true, so the merged list
                            // keeps each item's state.
                            for (notice in unseen) {
                                notice.isViewStatus = false
                                listUnseen.add(notice)
                            }
                            val listSeen = ArrayList<Notice>()
                            for (notice in seen) {
                                notice.isViewStatus = true
                                listSeen.add(notice)
                            }
                            //New Notice List (first unseen notice list then seen notice list)
                            val finalList = listUnseen + listSeen
                            _noticeListData.postValue(finalList)

                            Log.i(TAG," both finalList listUnseen : ${listUnseen}+${listSeen}")
                            // The list is posted before caching, so an exception while saving
                            // still leaves observers with fresh data but also posts AC_US_NO_b.
                            var jsonString = response.body()?.let { Gson().toJson(it) }
                            if(jsonString != null){
                                sessionManager.saveAPIData(sessionManager.getActiveUserID()+SessionManager.APIDATA_NOTICE,jsonString)
                            }
                        } else {
                            errorMessage.postValue(getStringResource(R.string.AC_US_NO_a))
                            Log.e(TAG, "NoticeDataResponse : "+ getStringResource(R.string.AC_US_NO_a))
                        }
                    } catch (e: Exception) {
                        // Catches the cast failures above as well as any exception from Gson or
                        // SessionManager while caching.
                        errorMessage.postValue(getStringResource(R.string.AC_US_NO_b))
                        Log.e(TAG, "NoticeDataResponse : " +getStringResource(R.string.AC_US_NO_b)+" - "+e)

                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "NoticeDataResponse : Something Went Wrong")
                }
            }
        })
    }

    //get User Sent Notifications
    fun getUserSentNotification() {

        val call = repository.getUserSentNotification()
        call.enqueue(object : Callback<SentNotificationsResponse> {
            override fun onFailure(call: Call<SentNotificationsResponse>, t: Throwable) {
                errorMessage.postValue("Network error: Please check your internet connectivity.")
                Log.e(TAG, "SentNotificationsResponse:"+t)
            }
            override fun onResponse(call: Call<SentNotificationsResponse>, response: Response<SentNotificationsResponse>) {
                Log.e(TAG, "SentNotificationsResponse- " + response.code())
                if (response.code() == 200) {
                    try {
                        val apiResponse = response.body()
                        if (apiResponse != null) {
                            // Posts sentNotifications as the server returned it. There is no seen
                            // or unseen split and no isViewStatus tagging, unlike the inbox list.
                            _sentNoticeListData.postValue(apiResponse.sentNotifications)
                            var jsonString = response.body()?.let { Gson().toJson(it) }
                            if(jsonString != null){
                                // Uses a different key suffix than the inbox cache, so each user's
                                // sent and received JSON are stored separately.
                                sessionManager.saveAPIData(sessionManager.getActiveUserID()+SessionManager.APIDATA_NOTICE_SENT,jsonString)
                            }
                        } else {
                            errorMessage.postValue(getStringResource(R.string.AC_US_SE_NO_a))
                            Log.e(TAG, "SentNotificationsResponse : "+getStringResource(R.string.AC_US_SE_NO_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.AC_US_SE_NO_b))
                        Log.e(TAG, "SentNotificationsResponse : " +getStringResource(R.string.AC_US_SE_NO_b)+" - "+e)
                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "SentNotificationsResponse : Something Went Wrong")
                }
            }
        })
    }

    //get Receivers List
    fun getReceiversList() {

        val call = repository.getReceiversList()
        call.enqueue(object : Callback<ReceiversResponse> {
            override fun onFailure(call: Call<ReceiversResponse>, t: Throwable) {
                errorMessage.postValue("Network error: Please check your internet connectivity.")
                Log.e(TAG, "ReceiversResponse : Something Went Wrong "+t)
            }
            override fun onResponse(call: Call<ReceiversResponse>, response: Response<ReceiversResponse>) {
                if (response.code() == 200) {
                    try {
                        val apiResponse = response.body()
                        if (apiResponse != null) {
                            // If receivers is null, nothing is posted and observers keep the old
                            // list. The JSON is still cached below.
                            apiResponse.receivers?.let { _receiversListData.postValue(it.toList) }
                            var jsonString = response.body()?.let { Gson().toJson(it) }
                            if(jsonString != null){
                                sessionManager.saveAPIData(sessionManager.getActiveUserID()+SessionManager.APIDATA_NOTICE_RECEIVERS,jsonString)
                            }
                            Log.i(TAG, "ReceiversResponse- "+apiResponse)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.NO_REC_a))
                            Log.e(TAG, "ReceiversResponse : Something Went Wrong")
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.NO_REC_b))
                        Log.e(TAG, "ReceiversResponse : " +getStringResource(R.string.NO_REC_b)+" - "+e)
                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "ReceiversResponse : Something Went Wrong")
                }
            }
        })
    }

    /**
     * Unlike the other calls, there is no try/catch around body handling here, and the result goes
     * to a type-specific stream through the two helper methods below.
     */
    fun uploadFileAttachment(type:String?, file: MultipartBody.Part) {
         val call = repository.uploadFileAttachment(type,file)
        call.enqueue(object : Callback<UploadAttachmentResponse> {
            override fun onFailure(call: Call<UploadAttachmentResponse>, t: Throwable) {
                // With a null type there is no stream to route to, so a network failure is only
                // logged and the UI gets no message.
                if (type != null) {
                    uploadAttachmentErrorPost(type,"Network error: Please check your internet connectivity.")
                }
                Log.e(TAG, "uploadFileAttachment : Something Went Wrong "+t)
            }
            override fun onResponse(call: Call<UploadAttachmentResponse>,  response: Response<UploadAttachmentResponse>) {
                Log.i(TAG, "uploadFileAttachment- "+response.code())
                Log.i(TAG, "uploadFileAttachment- "+response)
                if (response.code() == 200) {
                    val apiResponse = response.body()
                    if (apiResponse != null) {
                        // A 200 reply without attachmentUrl, or with a null type, posts nothing at
                        // all, so the UI gets no link and no error.
                        apiResponse.attachmentUrl?.let {
                            if (type != null) {
                                uploadAttachmentSuccessPost(type,it)
                            }
                        }
                        Log.i(TAG, "uploadFileAttachment- "+apiResponse.attachmentUrl)
                    } else {
                        // A missing body is reported on the shared errorMessage, not on the image
                        // or pdf error stream, unlike network failures.
                        errorMessage.postValue(getStringResource(R.string.E_HW_IN_a))
                        Log.e(TAG, "uploadFileAttachment : Something Went Wrong")
                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "uploadFileAttachment : Something Went Wrong")
                }
            }
        })
    }

    /**
     * Sets the value directly, which LiveData allows only on the main thread. This relies on the
     * Retrofit callbacks that call it being delivered there.
     */
    fun uploadAttachmentErrorPost(type: String,errorMsg: String){
        if(type == "image"){
            _uploadImageError.value = errorMsg
        }
        else if(type == "pdf"){
            _uploadPdfError.value = errorMsg
        }
        else{
            errorMessage.postValue(getStringResource(R.string.NO_UP_ATC_a))
        }
    }

    /**
     * Routes by exact, case-sensitive match: "Image" or "PDF" fall to the else branch and publish
     * a generic error instead of the link.
     */
    fun uploadAttachmentSuccessPost(type: String,link: String){
        if(type == "image"){
            _uploadImageAttachemntLink.value = link
        }
        else if(type == "pdf"){
            _uploadPdfAttachemntLink.value = link
        }
        else{
            errorMessage.postValue("Attachment link not available")
        }
    }

    fun deleteAttachment(type:String,path: String) {
        // An empty path is rejected before any request is made. The message and log tag are
        // generic, so the UI cannot tell this case apart from other errors.
        if(path ==""){
            errorMessage.postValue("Path is empty")
            Log.e(TAG, "uploadFileAttachment : Path is empty")
            return
        }
        val call = repository.deleteAttachment(type,path)
        call.enqueue(object : Callback<MessageResponse> {
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                errorMessage.postValue("Network error: Please check your internet connectivity.")
                Log.e(TAG, "deleteAttachment: "+t)
            }
            override fun onResponse(call: Call<MessageResponse>,  response: Response<MessageResponse>) {
                Log.e(TAG, "deleteAttachment : "+response.code())
                if (response.code() == 200) {
                    try {
                        val apiResponse = response.body()
                        if (apiResponse != null) {
                            // A direct set, so this line requires the callback to run on the main
                            // thread. The flag reflects any non-null 200 body, whatever its
                            // message says.
                            _isDeletedAttachment.value = Pair(type,true)
                            Log.i(TAG, apiResponse.message.toString())
                        } else {
                            errorMessage.postValue(getStringResource(R.string.NO_DL_ATC_a))
                            Log.e(TAG, "deleteAttachment : "+getStringResource(R.string.NO_DL_ATC_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.NO_DL_ATC_b))
                        Log.e(TAG, "deleteAttachment : " +getStringResource(R.string.NO_DL_ATC_b)+" - "+e)
                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "deleteAttachment : Something Went Wrong")
                }
            }
        })
    }

    /**
     * Success is reported as the server's message string on sendNotice. A 200 reply whose message
     * is null posts nothing and no error.
     */
    fun submitNoticeData(notice: SendNotice) {
        Log.i(TAG, "prepare to submit notice data- "+notice)

        val call = repository.sendNotification(notice)
        call.enqueue(object : Callback<MessageResponse> {
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                errorMessage.postValue("Network error: Please check your internet connectivity.")
                Log.e(TAG, "sendNotification: "+t)
            }
            override fun onResponse(call: Call<MessageResponse>,  response: Response<MessageResponse>) {
                Log.i(TAG, "sendNotification- "+response.code())
                if (response.code() == 200) {
                    val apiResponse = response.body()
                    if (apiResponse != null) {
                        apiResponse.message?.let {
                            _sendNotice.postValue(it)
                            Log.i(TAG, it)
                        }
                    } else {
                        errorMessage.postValue(getStringResource(R.string.NO_SM_NO_a))
                        Log.e(TAG, "sendNotification : Something Went Wrong")
                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "sendNotification : Something Went Wrong")
                }
            }
        })
    }

    fun updateMarkMessageView(messageId: String, viewerId: String) {
        // Either id being empty stops the call before any request; both checks use plain equality,
        // so a string of spaces still passes.
        if( messageId=="" || viewerId == ""){
            errorMessage.postValue("Path is empty")
            Log.e(TAG, "uploadFileAttachment : Something Went Wrong")
            return
        }
        val call = repository.updateMarkMessageView(messageId,viewerId)
        call.enqueue(object : Callback<MessageResponse> {
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                // Failure here is only logged and never reaches errorMessage, so a mark-as-viewed
                // that fails is silent to the user.
                Log.e(TAG, "updateMarkMessageView: "+t)
            }
            override fun onResponse(call: Call<MessageResponse>,  response: Response<MessageResponse>) {
                Log.e(TAG, "updateMarkMessageView : "+response.code())
                if (response.code() == 200) {
                    val apiResponse = response.body()
                    if (apiResponse != null) {
                        // Any?.toString() turns a null message into the text "null", so observers
                        // still get a value and can treat any value as the signal that the call
                        // finished.
                        _updateMarkView.value = apiResponse.message.toString()
                        Log.i(TAG, apiResponse.message.toString())
                    } else {
                        errorMessage.postValue(getStringResource(R.string.NO_UT_MA_a))
                        Log.e(TAG, "updateMarkMessageView : Something Went Wrong")
                    }
                } else {
                    Util().errorMessageData(response,errorMessage)
                    Log.e(TAG, "updateMarkMessageView : Something Went Wrong")
                }
            }
        })
    }

    /**
     * Resolves strings through the application context instead of an Activity, so callbacks that
     * run after the screen is gone can still build messages without holding a destroyed context.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }

}
