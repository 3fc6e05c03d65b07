/*
 * Loads the signed-in user's account and student profile, and adds a sibling account, each through
 * one repository call enqueued with Retrofit. Each call puts its result in its own LiveData:
 * userData, studentProfile or userTokenResponse. Every failure path posts text to the shared
 * errorMessage. getUserDetails also stores the user as JSON through SessionManager, and on a 401
 * it raises errorIsNeedLogout. The three calls do not depend on each other and can be made in any
 * order.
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
import app.dorravo.xyz.model.StudentProfile
import app.dorravo.xyz.model.StudentResponse
import app.dorravo.xyz.model.User
import app.dorravo.xyz.model.UserToken
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.SessionManager
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.nio.charset.Charset

class MainViewModel(private val repository: MainRepository) : ViewModel() {

    var TAG = "MainViewModel"
    val errorMessage = MutableLiveData<String>()

    /**
     * Starts false. In this class it is only ever set to true, by a 401 from getUserDetails.
     */
    private val _errorIsNeedLogout = MutableLiveData(false)
    val errorIsNeedLogout: LiveData<Boolean> = _errorIsNeedLogout

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _userData = MutableLiveData<User>()
    val userData: LiveData<User> = _userData

    private val _studentProfile = MutableLiveData<StudentProfile>()
    val studentProfile: LiveData<StudentProfile> = _studentProfile

    private val _userTokenResponse = MutableLiveData<UserToken>()
    val userTokenResponse: LiveData<UserToken> = _userTokenResponse

    /**
     * Assigned in init, so it is ready before any callback saves through it.
     */
    lateinit var sessionManager:SessionManager

    init {
        sessionManager = SessionManager()
    }

    fun getUserDetails() {

        repository.getUserDetails().enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                Log.i(TAG, "Response code :" + response.code())
                // 401 has its own branch below. Every other non-200 code goes to
                // Util().errorMessageData.
                if (response.code() == 200) {
                    try {
                        val user = response.body()
                        var json: String? = null
                        if (response.body() != null) {
                            // The parsed User is serialized back to JSON with Gson so it can be
                            // stored as text. A null body leaves json null and skips the save.
                            json = Gson().toJson(response.body())
                        }
                        if (user != null) {
                            _userData.postValue(user)
                            if (json != null) {
                                // The key is the active user id followed by APIDATA_USER_PROFILE,
                                // so profiles saved under different ids do not overwrite each
                                // other. The id comes from a new SessionManager, while the save
                                // goes through the field.
                                val keyName =(SessionManager().getActiveUserID()+SessionManager.APIDATA_USER_PROFILE)
                                sessionManager.saveAPIData(keyName,json)
                            }
                        } else {
                            errorMessage.postValue(getStringResource(R.string.PR_US_a))
                            Log.e(TAG, "User : " + getStringResource(R.string.PR_US_a))
                        }
                    } catch (ex: Exception) {
                        // Any exception from serializing or saving lands here after userData may
                        // already have been posted, so a screen can receive both the user and
                        // PR_US_b.
                        errorMessage.postValue(getStringResource(R.string.PR_US_b))
                        Log.e(TAG, "User" + getStringResource(R.string.PR_US_b) + "-" + ex)
                    }

                } else if (response.code() == 401) {
                    // Only this status sets the logout flag, and no errorMessage is posted for it.
                    _errorIsNeedLogout.postValue(true)
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "User : Something Went Wrong1")
                }
            }
            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.e("SubmittedEventsResponse :", t.toString())
                // The text here is a fixed English string, not a string resource as in the success
                // and error branches.
                errorMessage.postValue("Network error: Please check your internet connectivity.")
            }
        })
    }


    fun getStudentDetails() {

        repository.getStudentDetails().enqueue(object : Callback<StudentResponse> {
            override fun onResponse(call: Call<StudentResponse>, response: Response<StudentResponse>) {
                if (response.code() == 200) {
                    // There is no try block here. A null body and every non-200 code both post the
                    // same fixed text.
                    val studentResponse = response.body()
                    if (studentResponse != null) {
                        val student = studentResponse.studentProfile
                        _studentProfile.postValue(student)
                    } else {
                        errorMessage.postValue("Something Went Wrong")
                        Log.e(TAG, "StudentResponse : Something Went Wrong")
                    }
                } else {
                    errorMessage.postValue("Something Went Wrong")
                    Log.e(TAG, "StudentResponse : Something Went Wrong")
                }

            }

            override fun onFailure(call: Call<StudentResponse>, t: Throwable) {
                Log.e(TAG, "StudentResponse : " + t)
                errorMessage.postValue("Something Went Wrong")
            }
        })
    }


    /**
     * userid and password are passed straight to the repository. On success the returned token is
     * posted to userTokenResponse and is not kept anywhere else here.
     */
    fun addSibling(userid: String, password: String) {
        repository.addSibling(userid, password).enqueue(object : Callback<UserToken> {
            override fun onResponse(call: Call<UserToken>, response: Response<UserToken>) {
                if (response.code() == 200) {

                    val token = response.body()
                    if (token != null) {
                        _userTokenResponse.postValue(token)
                        Log.i(TAG, "addSibling : " + token)
                    } else {
                        errorMessage.postValue(getStringResource(R.string.PR_AD_SI_b))
                        Log.e(TAG, "addSibling : " + getStringResource(R.string.PR_AD_SI_b))
                    }

                } else {

                    // The error body is read once as a string in the platform default charset.
                    // When it is null or empty, nothing is posted to errorMessage and only the log
                    // line below records the failure.
                    val errorResponse: String? = response.errorBody()?.source()?.readString(Charset.defaultCharset())
                    Log.e(TAG, "addSibling : Something Went Wrong " + errorResponse)

                    // Only a non-empty error body is parsed into a message. A body that is not
                    // JSON (a gateway's HTML page) posts PR_AD_SI_b instead.
                    if (!errorResponse.isNullOrEmpty()) {
                        try {
                            val errorMessageResponse = Gson().fromJson(errorResponse, ErrorMessage::class.java)
                            errorMessage.postValue(errorMessageResponse.message)
                            Log.e(
                                TAG,
                                "addSibling : Something Went Wrong " + errorMessageResponse.message
                            )
                        } catch (ex: Exception) {
                            errorMessage.postValue(getStringResource(R.string.PR_AD_SI_b))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<UserToken>, t: Throwable) {
                // Any transport failure posts the E_AT_NET resource text, and nothing is logged.
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
            }
        })
    }


    /**
     * Shared by all callbacks here. It reads through MainApplication.applicationContext(), so it
     * works without an activity.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }

}
