/*
 * Loads exam, syllabus, timetable and class-section data through six repository calls, each
 * enqueued asynchronously with Retrofit and answered in an anonymous Callback. Each callback
 * follows one pattern: an exact 200 with a body posts the payload to its private MutableLiveData,
 * and a null body or a thrown exception posts a resource string to errorMessage. Other status
 * codes go to Util's errorMessageData, and transport failures post E_AT_NET. The student and
 * teacher variants of the syllabus and timetable calls write to the same LiveData, so observers of
 * syllabusList or timetableList cannot tell which call produced the list.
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
import app.dorravo.xyz.model.Syllabus
import app.dorravo.xyz.model.SyllabusForStudentResponse
import app.dorravo.xyz.model.TimeTableForStudentResponse
import app.dorravo.xyz.model.Timetable
import app.dorravo.xyz.util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyllabusActivityViewModel(
    private val repository: MainRepository,
) : ViewModel() {

    val TAG = "SyllabusActivityViewModel"
    /**
     * All six calls share this field, so a later failure overwrites an earlier message; postValue
     * keeps only the last value if several arrive before the main thread dispatches.
     */
    val errorMessage = MutableLiveData<String>()

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    /**
     * Published exactly as the response delivers it, with no filtering or sorting.
     */
    private val _examList = MutableLiveData<List<Exams>>()
    val examList: LiveData<List<Exams>> = _examList

    /**
     * Both getSyllabusForStudent and getSyllabusForTeacher write here, and earlier requests are
     * never cancelled, so whichever response arrives last wins, whatever the order of the calls.
     */
    private val _syllabusList = MutableLiveData<List<Syllabus>>()
    val syllabusList: LiveData<List<Syllabus>> = _syllabusList

    /**
     * Shared in the same way by the student and teacher timetable calls.
     */
    private val _timetableList = MutableLiveData<List<Timetable>>()
    val timetableList: LiveData<List<Timetable>> = _timetableList

    /**
     * Posted only when the response carries a non-null classSections list; see getClassSection.
     */
    private val _classSections = MutableLiveData<List<String>>()
    val classSections: LiveData<List<String>> = _classSections

    /**
     * Fetches the full exam list and starts a fresh request on each call, with no check for one
     * already in flight.
     */
    fun getAllExams() {
        repository.getAllExams().enqueue(object : Callback<ExamResponse> {
            override fun onResponse(
                call: Call<ExamResponse>,
                response: Response<ExamResponse>,
            ) {
                // Only an exact 200 counts as success, so 201 or 204 fall to the else branch and
                // Util.
                if (response.code() == 200) {
                    try {
                        // postValue returns Unit, so the elvis below runs only when the body
                        // itself is null.
                        response.body()?.let {
                            _examList.postValue(it.examsList)
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.EX_TT_EX_a))
                            Log.e(TAG, "ExamResponse : ${getStringResource(R.string.EX_TT_EX_a)}")
                        }
                    } catch (e: Exception) {
                        // The exception path posts the _b id, distinct from the _a id used for a
                        // null body, so the two cases show different text.
                        errorMessage.postValue(getStringResource(R.string.EX_TT_EX_b))
                        Log.e(TAG, "ExamResponse : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "ExamResponse : Something Went Wrong")
                }
            }

            // Retrofit calls this for I/O errors or when the response cannot be converted, so no
            // status code exists here and one generic message is used.
            override fun onFailure(call: Call<ExamResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "ExamResponse : $t")
            }
        })
    }

    /**
     * examId is passed straight to the repository; no blank or format check happens here.
     */
    fun getSyllabusForStudent(examId: String) {
        repository.getSyllabusForStudent(examId)
            .enqueue(object : Callback<SyllabusForStudentResponse> {
                override fun onResponse(
                    call: Call<SyllabusForStudentResponse>,
                    response: Response<SyllabusForStudentResponse>,
                ) {
                    if (response.code() == 200) {
                        try {
                            response.body()?.let {
                                // Replaces any list previously posted by either syllabus method.
                                _syllabusList.postValue(it.syllabus)
                            } ?: run {
                                errorMessage.postValue(getStringResource(R.string.EX_SY_ST_a))
                                Log.e(
                                    TAG,
                                    "SyllabusForStudentResponse : ${
                                        getStringResource(R.string.EX_SY_ST_a)
                                    }"
                                )
                            }
                        } catch (e: Exception) {
                            errorMessage.postValue(getStringResource(R.string.EX_SY_ST_b))
                            Log.e(
                                TAG,
                                "SyllabusForStudentResponse : Something Went Wrong - $e"
                            )
                        }
                    } else {
                        // Any non-200 status, including 4xx and 5xx, is handed to Util's
                        // errorMessageData together with errorMessage.
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG, "SyllabusForStudentResponse : Something Went Wrong")
                    }
                }

                override fun onFailure(
                    call: Call<SyllabusForStudentResponse>,
                    t: Throwable,
                ) {
                    errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                    Log.e(TAG, "syllabusResponse : $t")
                }
            })
    }

    /**
     * The teacher variant takes className as well as examId and reuses SyllabusForStudentResponse,
     * so it reads the same syllabus field as the student call; only the error ids (EX_SY_TE_*) and
     * the log tags differ.
     */
    fun getSyllabusForTeacher(className: String, examId: String) {
        repository.getSyllabusForTeacher(className, examId)
            .enqueue(object : Callback<SyllabusForStudentResponse> {
                override fun onResponse(
                    call: Call<SyllabusForStudentResponse>,
                    response: Response<SyllabusForStudentResponse>,
                ) {
                    if (response.code() == 200) {
                        try {
                            response.body()?.let {
                                // Posts into the same _syllabusList as the student call; if both
                                // are in flight, the slower response decides what observers see.
                                _syllabusList.postValue(it.syllabus)
                            } ?: run {
                                errorMessage.postValue(getStringResource(R.string.EX_SY_TE_a))
                                Log.e(
                                    TAG,
                                    "SyllabusForTeacherResponse : ${
                                        getStringResource(R.string.EX_SY_TE_a)
                                    }"
                                )
                            }
                        } catch (e: Exception) {
                            errorMessage.postValue(getStringResource(R.string.EX_SY_TE_b))
                            Log.e(
                                TAG,
                                "SyllabusForTeacherResponse : Something Went Wrong - $e"
                            )
                        }
                    } else {
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG, "SyllabusForTeacherResponse : Something Went Wrong")
                    }
                }

                override fun onFailure(
                    call: Call<SyllabusForStudentResponse>,
                    t: Throwable,
                ) {
                    errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                    Log.e(TAG, "SyllabusForTeacherResponse : $t")
                }
            })
    }

    /**
     * Works like getSyllabusForStudent but for timetables, writing _timetableList and using the
     * EX_TT_ST_* ids.
     */
    fun getTimeTableForStudent(examId: String) {
        repository.getTimeTableForStudent(examId)
            .enqueue(object : Callback<TimeTableForStudentResponse> {
                override fun onResponse(
                    call: Call<TimeTableForStudentResponse>,
                    response: Response<TimeTableForStudentResponse>,
                ) {
                    if (response.code() == 200) {
                        try {
                            response.body()?.let {
                                _timetableList.postValue(it.timetable)
                            } ?: run {
                                errorMessage.postValue(getStringResource(R.string.EX_TT_ST_a))
                                Log.e(
                                    TAG,
                                    "TimeTableForStudentResponse : ${
                                        getStringResource(R.string.EX_TT_ST_a)
                                    }"
                                )
                            }
                        } catch (e: Exception) {
                            errorMessage.postValue(getStringResource(R.string.EX_TT_ST_b))
                            Log.e(
                                TAG,
                                "TimeTableForStudentResponse : Response parsing failed - $e"
                            )
                        }
                    } else {
                        Util().errorMessageData(response, errorMessage)
                        Log.e(
                            TAG,
                            "TimeTableForStudentResponse : Something Went Wrong"
                        )
                    }
                }

                override fun onFailure(
                    call: Call<TimeTableForStudentResponse>,
                    t: Throwable,
                ) {
                    errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                    Log.e(TAG, "TimeTableForStudentResponse : $t")
                }
            })
    }

    /**
     * The teacher timetable fetch reuses TimeTableForStudentResponse and shares _timetableList
     * with getTimeTableForStudent, so the later response overwrites the earlier one.
     */
    fun getTimeTableForTeacher(className: String, examId: String) {
        repository.getTimeTableForTeacher(className, examId)
            .enqueue(object : Callback<TimeTableForStudentResponse> {
                override fun onResponse(
                    call: Call<TimeTableForStudentResponse>,
                    response: Response<TimeTableForStudentResponse>,
                ) {
                    if (response.code() == 200) {
                        try {
                            response.body()?.let {
                                _timetableList.postValue(it.timetable)
                            } ?: run {
                                errorMessage.postValue(getStringResource(R.string.EX_TT_TE_a))
                                Log.e(
                                    TAG,
                                    "TimeTableResponseTeacher : ${
                                        getStringResource(R.string.EX_TT_TE_a)
                                    }"
                                )
                            }
                        } catch (e: Exception) {
                            errorMessage.postValue(getStringResource(R.string.EX_TT_TE_b))
                            Log.e(
                                TAG,
                                "TimeTableResponseTeacher : Response parsing failed - $e"
                            )
                        }
                    } else {
                        Util().errorMessageData(response, errorMessage)
                        Log.e(TAG, "TimeTableResponseTeacher : Something Went Wrong")
                    }
                }

                override fun onFailure(
                    call: Call<TimeTableForStudentResponse>,
                    t: Throwable,
                ) {
                    errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                    Log.e(TAG, "TimeTableResponseTeacher : $t")
                }
            })
    }

    /**
     * Unlike the other callbacks, the null check here is nested, so a null body and a body whose
     * classSections is null both end in the elvis branch.
     */
    fun getClassSection() {
        repository.getClassSection().enqueue(object : Callback<ClassSectionsResponse> {
            override fun onResponse(
                call: Call<ClassSectionsResponse>,
                response: Response<ClassSectionsResponse>,
            ) {
                if (response.code() == 200) {
                    try {
                        response.body()?.let {
                            // If classSections is null, the inner ?.let yields null, which makes
                            // the outer let yield null too, so the run block posts EX_TT_CS_a; a
                            // non-null list, even an empty one, is posted as is.
                            it.classSections?.let { mClassSection ->
                                _classSections.postValue(mClassSection)
                            }
                        } ?: run {
                            errorMessage.postValue(getStringResource(R.string.EX_TT_CS_a))
                            Log.e(
                                TAG,
                                "ClassSectionsResponse : ${getStringResource(R.string.EX_TT_CS_a)}"
                            )
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.EX_TT_CS_b))
                        Log.e(
                            TAG,
                            "ClassSectionsResponse : Response parsing failed - $e"
                        )
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "ClassSectionsResponse : Something Went Wrong")
                }
            }

            override fun onFailure(call: Call<ClassSectionsResponse>, t: Throwable) {
                // This is the same network message every request uses, so the text alone does not
                // show which of the six requests failed.
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "ClassSectionsResponse : $t")
            }
        })
    }

    /**
     * Looks strings up through the application context, so the callbacks, which may outlive the
     * screen that started them, hold no Activity reference.
     */
    fun getStringResource(resourceId: Int): String =
        MainApplication.applicationContext().getString(resourceId)

}
