/*
 * Holds the attendance screen's state as LiveData and fills it from Retrofit calls made through
 * MainRepository. Each public load or submit method enqueues a call and returns at once. Its
 * callback then posts either a result into one of the private MutableLiveData fields or a
 * localized text into errorMessage, and observers read results through the read-only getters.
 * Non-200 codes are handed to Util's errorMessageData together with errorMessage. Responses to
 * date-based attendance queries are also cached as JSON through SessionManager, under a key
 * prefixed with the active user ID.
 */
package app.dorravo.xyz.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.model.AttendanceDataResponse
import app.dorravo.xyz.model.AttendanceStatus
import app.dorravo.xyz.model.AttendanceStudentResponse
import app.dorravo.xyz.model.ClassSectionsResponse
import app.dorravo.xyz.model.ExtendedAttendance
import app.dorravo.xyz.model.MessageResponse
import app.dorravo.xyz.model.SendAttendance
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.SessionManager

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceActivityViewModel(private val repository: MainRepository) : ViewModel() {

    val TAG: String = "AttendanceActivityViewModel"

    /**
     * Assigned in init, so it is set from construction onward; it supplies the active user ID and
     * stores cached responses.
     */
    lateinit var sessionManager: SessionManager

    /**
     * Public and mutable, shared by every request in this class and also passed to Util's
     * errorMessageData; with postValue, several errors posted before observers run collapse to the
     * last one.
     */
    val errorMessage = MutableLiveData<String>()

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean>
        get() = _dataLoading

    private val _attendanceStatus = MutableLiveData<AttendanceStatus>()
    val attendanceStatus: LiveData<AttendanceStatus>
        get() = _attendanceStatus

    private val _sendAttendance = MutableLiveData<String>()
    val sendAttendance: LiveData<String>
        get() = _sendAttendance

    /**
     * Filled only by registerCallBack, so both date-based overloads feed the same list.
     */
    private val _attendanceBasedOnDate = MutableLiveData<List<AttendanceDataResponse.StudentAttendance>>()
    val attendanceBasedOnDate: LiveData<List<AttendanceDataResponse.StudentAttendance>>
        get() = _attendanceBasedOnDate

    private val _absenteeBasedOnDate = MutableLiveData<List<AttendanceDataResponse.Absentees>>()
    val absenteeBasedOnDate: LiveData<List<AttendanceDataResponse.Absentees>>
        get() = _absenteeBasedOnDate

    private val _classSections = MutableLiveData<List<String>>()
    val classSections: LiveData<List<String>>
        get() = _classSections

    init {
        sessionManager = SessionManager()
    }

    /**
     * Posts the section names on a 200 with a non-null list; a network failure is only logged
     * here, so observers of errorMessage see nothing in that case.
     */
    fun getClassSection(){

        repository.getClassSection().enqueue(object: Callback<ClassSectionsResponse> {
            override fun onFailure(call: Call<ClassSectionsResponse>, t: Throwable) {
                Log.e(TAG,"ClassSectionsResponse : " + t)
            }

            override fun onResponse(call: Call<ClassSectionsResponse>, response: Response<ClassSectionsResponse>) {
                when (response.code()) {
                    200 -> {
                        try {
                            val sectionsResponse = response.body()
                            if(sectionsResponse?.classSections != null){
                                val listClassSect = sectionsResponse.classSections
                                if (listClassSect != null) {
                                    _classSections.postValue(listClassSect)
                                }
                            } else {
                                // A 200 with no body or no classSections list is reported as an
                                // error rather than posted as an empty list.
                                errorMessage.postValue(getStringResource(R.string.RO_TT_CG_a))
                                Log.e(TAG,"ClassSectionsResponse : " + getStringResource(R.string.RO_TT_CG_a))
                            }
                        } catch (e: Exception) {
                            // Catches anything thrown while reading the body or posting, so a bad
                            // payload surfaces as R.string.RO_TT_CG_b instead of escaping the
                            // callback.
                            errorMessage.postValue(getStringResource(R.string.RO_TT_CG_b))
                            Log.e(TAG,"ClassSectionsResponse : Response parsing failed - " + e)
                        }
                    }
                    else -> {
                        // Any non-200 code, such as 401 or 500, is handed to Util's
                        // errorMessageData together with errorMessage.
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG,"ClassSectionsResponse : Something Went Wrong")
                    }
                }


            }

        })

    }

    /**
     * Loads the current student's attendance status; unlike getClassSection, a network failure
     * here also posts R.string.E_AT_NET.
     */
    fun getAttendanceForStudent(){

        repository.getAttendanceForStudent().enqueue(object: Callback<AttendanceStudentResponse> {
            override fun onFailure(call: Call<AttendanceStudentResponse>, t: Throwable) {
                Log.e(TAG,"AttendanceStudentResponse : " + t)
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
            }

            override fun onResponse(call: Call<AttendanceStudentResponse>, response: Response<AttendanceStudentResponse>) {
                when (response.code()) {
                    200 -> {
                        try
                        {
                            val requestResponse = response.body()
                            if(requestResponse != null){
                                val attendanceResponse = requestResponse.attendance
                                // Posts the attendance field exactly as it comes from the body,
                                // with no null check of its own.
                                _attendanceStatus.postValue(attendanceResponse)
                            } else {
                                errorMessage.postValue(getStringResource(R.string.e001_a))
                                Log.e(TAG,"AttendanceStudentResponse : Something Went Wrong")
                            }
                        }
                        catch (e: Exception) {
                            errorMessage.postValue(getStringResource(R.string.e001_b))
                            Log.e(TAG,"AttendanceStudentResponse : Response parsing failed - " + e)
                        }
                    }
                    else -> {
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG,"AttendanceStudentResponse : Something Went Wrong")
                    }
                }
            }

        })

    }

    /**
     * The two overloads differ only in the repository query; only this one passes a class-name
     * filter.
     */
    fun getAttendanceBasedOnDate(date: String, className: String){
        registerCallBack(repository.getAttendanceBasedOnDate(date, className))
    }

    fun getAttendanceBasedOnDate(date: String){
        registerCallBack(repository.getAttendanceBasedOnDate(date))
    }

    /**
     * Shared callback for both getAttendanceBasedOnDate overloads; each success replaces the
     * attendance list, but it replaces the absentee list only when the body has one.
     */
    fun registerCallBack(obj: Call<AttendanceDataResponse>){
        obj.enqueue(object: Callback<AttendanceDataResponse> {
            override fun onFailure(call: Call<AttendanceDataResponse>, t: Throwable) {
                Log.e(TAG,"AttendanceStudentResponse : " + t)
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
            }

            override fun onResponse(call: Call<AttendanceDataResponse>, response: Response<AttendanceDataResponse>) {
                when (response.code()) {
                    200 -> {
                        try
                        {
                            val requestResponse = response.body()
                            if(requestResponse != null){

                                val attendanceResponse = requestResponse.attendanceData
                                // Posted before the JSON is cached, so if serializing or saving
                                // throws, observers still get the list and then the E_AT_DA_b
                                // error as well.
                                _attendanceBasedOnDate.postValue(attendanceResponse)

                                // Serializes the whole response body, absentees included, not just
                                // the attendance list.
                                val jsonData: String? = response.body()?.let { Gson().toJson(it) }
                                if (jsonData != null) {
                                    // The key is the user ID followed by the constant, e.g.
                                    // "42APIDATA_ATTENDANCE_TEACHER_SENT" for user 42; with no
                                    // stored ID, Kotlin's nullable string plus yields
                                    // "nullAPIDATA_ATTENDANCE_TEACHER_SENT".
                                    sessionManager.saveAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_ATTENDANCE_TEACHER_SENT, jsonData)
                                }

                                val absenteeList = requestResponse.absentees
                                // A missing absentee list leaves absenteeBasedOnDate holding
                                // whatever was posted for an earlier query.
                                if(absenteeList != null){
                                    _absenteeBasedOnDate.postValue(absenteeList)
                                }

                            } else {
                                errorMessage.postValue(getStringResource(R.string.E_AT_DA_a))
                                Log.e(TAG,"AttendanceStudentResponse : Something Went Wrong")
                            }
                        }
                        catch (e: Exception) {
                            errorMessage.postValue(getStringResource(R.string.E_AT_DA_b))
                            Log.e(TAG,"AttendanceStudentResponse : Response parsing failed - " + e)
                        }
                    }
                    else -> {
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG,"AttendanceStudentResponse : Something Went Wrong")
                    }
                }
            }

        })
    }

    /**
     * Both submit overloads log the payload and share one callback; they differ only in the
     * request type sent.
     */
    fun submitAttendance(attendance: ExtendedAttendance){
        Log.i(TAG, "prepare to submit Send Attendance data- " + attendance)
        registerSubmitAttendanceCallback(repository.sendAttendance(attendance))
    }

    fun submitAttendance(attendance: SendAttendance){
        Log.i(TAG, "prepare to submit Send Attendance data- " + attendance)
        registerSubmitAttendanceCallback(repository.sendAttendance(attendance))
    }

    /**
     * On a 200 whose body carries a null message, nothing is posted at all, neither a success nor
     * an error.
     */
    fun registerSubmitAttendanceCallback(obj: Call<MessageResponse>){
        obj.enqueue(object: Callback<MessageResponse> {
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                Log.e(TAG,"sendAttendance: " + t)
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
            }

            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                Log.i(TAG, "sendAttendance- " + response.code())
                when (response.code()) {
                    200 -> {
                        val sendAttdRes = response.body()
                        if(sendAttdRes != null){

                            val message = sendAttdRes.message
                            if(message != null){
                                _sendAttendance.postValue(message)
                            }

                        } else {
                            // A 200 with an empty body counts as a failed submission.
                            errorMessage.postValue(getStringResource(R.string.E_AT_SE_AT_B))
                            Log.e(TAG,"sendAttendance : " + getStringResource(R.string.E_AT_SE_AT_B))
                        }
                    }
                    else -> {
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG,"sendAttendance : Something Went Wrong")
                    }
                }
            }

        })
    }

    /**
     * Reads from the application's resources, so error texts can be built inside network callbacks
     * without an Activity context.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().resources.getString(resourceId)
    }
}
