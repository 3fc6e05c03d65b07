/*
 * Loads exams, class sections, subjects and marks from MainRepository and sends mark updates back,
 * exposing each result as LiveData. Every public method enqueues one asynchronous Retrofit call
 * and returns at once. Its callback turns the outcome into a value on the matching private
 * MutableLiveData, or into a text on the shared errorMessage. Only HTTP 200 counts as success:
 * other statuses are handed to Util().errorMessageData, and transport failures post the E_AT_NET
 * string. The calls do not depend on each other, but getAllSubjects and getMarks take a class name
 * supplied by the caller.
 */
package app.dorravo.xyz.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.model.ClassSectionsResponse
import app.dorravo.xyz.model.ExamResponse
import app.dorravo.xyz.model.Exams
import app.dorravo.xyz.model.GetMarksResponse
import app.dorravo.xyz.model.MessageResponse
import app.dorravo.xyz.model.SubjectsResponse
import app.dorravo.xyz.model.Syllabus
import app.dorravo.xyz.model.Timetable
import app.dorravo.xyz.model.UpdateMarksRequest
import app.dorravo.xyz.util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each backing MutableLiveData keeps only the latest posted value. A second call of the same
 * method therefore replaces the earlier result when its response arrives, in arrival order rather
 * than call order.
 */
class ReportCardActivityViewModel(private val repository: MainRepository): ViewModel() {
    val TAG = "ReportCardActivityViewModel"

    /**
     * Every request in this class shares this field, and outside code can also change it. Because
     * the callbacks use postValue, two errors posted before the main thread runs leave only the
     * later one for observers.
     */
    val errorMessage = MutableLiveData<String>()
    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading
    private val _examList = MutableLiveData<List<Exams>>()
    val examList: LiveData<List<Exams>> = _examList
    private val _syllabusList = MutableLiveData<List<Syllabus>>()
    val syllabusList: LiveData<List<Syllabus>> = _syllabusList
    private val _timetableList = MutableLiveData<List<Timetable>>()
    val timetableList: LiveData<List<Timetable>> = _timetableList
    private val _classSections = MutableLiveData<List<String>>()
    val classSections: LiveData<List<String>> = _classSections
    private val _subjectsList = MutableLiveData<List<SubjectsResponse.Subjects>>()
    val subjectsList: LiveData<List<SubjectsResponse.Subjects>> = _subjectsList
    private val _marksList = MutableLiveData<List<GetMarksResponse.MarksData>>()
    val marksList: LiveData<List<GetMarksResponse.MarksData>> = _marksList
    /**
     * Only getMarks fills this, and only when the response carries examMaxMarks. It can keep a
     * value from an earlier exam or subject when a newer response omits it.
     */
    private val _examMaxMarks = MutableLiveData<String>()
    val examMaxMarks: LiveData<String> = _examMaxMarks
    private val _updateMarksMessage = MutableLiveData<String>()
    val updateMarksMessage: LiveData<String> = _updateMarksMessage


    /**
     * Publishes the exam list from the response body. Unlike the other loaders it checks only that
     * the body exists, so a body whose examsList is null posts that null to examList.
     */
    fun getAllExams() {
        repository.getAllExams().enqueue(object : Callback<ExamResponse> {
            override fun onResponse(call: Call<ExamResponse>, response: Response<ExamResponse>
            ) {
                // Only status 200 is handled as success. Any other code, including other 2xx
                // codes, goes to Util().errorMessageData together with errorMessage.
                if(response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            _examList.postValue(responseBody.examsList)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.EX_TT_EX_a))
                            Log.e(TAG, "ExamResponse : " + getStringResource(R.string.EX_TT_EX_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.EX_TT_EX_b))
                        Log.e(TAG, "ExamResponse : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "ExamResponse : Something Went Wrong")
                }
            }
            // Runs when no HTTP response was obtained, such as a network or body conversion error.
            // Every request in this class posts the same E_AT_NET text here.
            override fun onFailure(call: Call<ExamResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "ExamResponse : $t")
            }
        })
    }

    fun getClassSection() {
        repository.getClassSection().enqueue(object : Callback<ClassSectionsResponse> {
            override fun onResponse(call: Call<ClassSectionsResponse>, response: Response<ClassSectionsResponse>
            ) {
                if(response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        // Requires both a body and a non-null classSections list. An empty list
                        // still counts as success and is posted.
                        if (responseBody?.classSections != null) {
                            _classSections.postValue(responseBody.classSections)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.EX_TT_CS_a))
                            Log.e(TAG, "ClassSectionsResponse : " + getStringResource(R.string.EX_TT_CS_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.EX_TT_CS_b))
                        Log.e(TAG, "ClassSectionsResponse : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "ClassSectionsResponse : Something Went Wrong")
                }
            }
            override fun onFailure(call: Call<ClassSectionsResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "ClassSectionsResponse : $t")
            }
        })
    }


    /**
     * Fetches the subjects for the given class name. If the body or its subjects list is null, the
     * EX_RC_AL_SU_a text is posted and subjectsList keeps its previous value.
     */
    fun getAllSubjects(className: String) {
        repository.getAllSubjects(className).enqueue(object : Callback<SubjectsResponse> {
            override fun onResponse(call: Call<SubjectsResponse>, response: Response<SubjectsResponse>
            ) {
                if(response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        if (responseBody?.subjects != null) {
                            _subjectsList.postValue(responseBody.subjects)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.EX_RC_AL_SU_a))
                            Log.e(TAG, "SubjectsResponse : " + getStringResource(R.string.EX_RC_AL_SU_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.EX_RC_AL_SU_b))
                        Log.e(TAG, "SubjectsResponse : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "SubjectsResponse : Something Went Wrong")
                }
            }
            override fun onFailure(call: Call<SubjectsResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "SubjectsResponse : $t")
            }
        })
    }

    /**
     * Requests marks for one class, exam and subject, and publishes the maximum marks and the
     * marks list as two separate values.
     */
    fun getMarks(className: String, examId: String, subjectId: String) {
        repository.getMarks(className, examId, subjectId).enqueue(object : Callback<GetMarksResponse> {
            override fun onResponse(
                call: Call<GetMarksResponse>,
                response: Response<GetMarksResponse>
            ) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()

                        // This is posted before and apart from the marks list. For example, a body
                        // with examMaxMarks "100" but no marksData still sets examMaxMarks to
                        // "100" and then posts the EX_RC_MA_a error.
                        responseBody?.examMaxMarks?.let {
                            _examMaxMarks.postValue(it)
                        }

                        // Update marks list only if present, otherwise report an error
                        responseBody?.marksData?.let {
                            _marksList.postValue(it)
                            Log.i(TAG, "GetMarksResponse : $responseBody")
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.EX_RC_MA_a))
                            Log.e(TAG, "GetMarksResponse : " + getStringResource(R.string.EX_RC_MA_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.EX_RC_MA_b))
                        Log.e(TAG, "GetMarksResponse : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "GetMarksResponse : Something Went Wrong")
                }
            }

            override fun onFailure(call: Call<GetMarksResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "GetMarksResponse : $t")
            }
        })
    }


    /**
     * A successful update publishes the server's message on updateMarksMessage. Observers can treat a
     * new value there as confirmation.
     */
    fun updateMarksData(marksRequest: UpdateMarksRequest) {
        repository.updateMarksData(marksRequest).enqueue(object : Callback<MessageResponse> {
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                // Posting a message equal to the previous one still notifies observers, since
                // LiveData dispatches every posted value without comparing it to the old one.
                if(response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        // A 200 with a body but a null message posts nothing: neither
                        // updateMarksMessage nor errorMessage changes.
                        if (responseBody != null) {
                            responseBody.message?.let {
                                _updateMarksMessage.postValue(it)
                                Log.i(TAG, it)
                            }
                        } else {
                            errorMessage.postValue(getStringResource(R.string.EX_RC_UT_MA_a))
                            Log.e(TAG, "updateMarksData : " + getStringResource(R.string.EX_RC_UT_MA_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.EX_RC_UT_MA_b))
                        Log.e(TAG, "updateMarksData : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "updateMarksData : Something Went Wrong")
                }
            }
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "updateMarksData : $t")
            }
        })
    }

    /**
     * Resolves text through the application context from MainApplication rather than an Activity,
     * so the network callbacks can build messages without a view reference.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }
}
