/*
 * Fetches a day's routine entries, either by day name alone or by class and day, and also fetches
 * the list of class sections from MainRepository, exposing the results as LiveData. Each method
 * enqueues one asynchronous Retrofit call. Its callback posts the result to a private
 * MutableLiveData, or a string to the shared errorMessage. Only HTTP 200 counts as success: other
 * statuses go to Util().errorMessageData, and transport failures post the E_AT_NET string.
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
import app.dorravo.xyz.model.RoutineData
import app.dorravo.xyz.model.RoutineResponse
import app.dorravo.xyz.util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoutineActivityViewModel(private val repository: MainRepository) : ViewModel() {
    val TAG = "RoutineActivityViewModel"

    val errorMessage = MutableLiveData<String>()
    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading
    /**
     * Both getRoutineForStudent and getRoutineForTeacher write here. When both are in flight, the
     * list shows whichever response arrives last, not the one requested last.
     */
    private val _routineDataList = MutableLiveData<List<RoutineData>>()
    val routineDataList: LiveData<List<RoutineData>> = _routineDataList
    private val _classSections = MutableLiveData<List<String>>()
    val classSections: LiveData<List<String>> = _classSections


    /**
     * A non-null body is enough for success, so a null routineData inside it is posted to
     * routineDataList as is.
     */
    fun getRoutineForStudent(dayName: String) {
        repository.getRoutineForStudent(dayName).enqueue(object : Callback<RoutineResponse> {
            override fun onResponse(call: Call<RoutineResponse>, response: Response<RoutineResponse>
            ) {
                // Only status 200 counts as success here too. A 204 with no body, for instance,
                // goes to Util().errorMessageData, not to the RO_RO_ST_a branch.
                if(response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            _routineDataList.postValue(responseBody.routineData)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.RO_RO_ST_a))
                            Log.e(TAG, "RoutineResponse : " + getStringResource(R.string.RO_RO_ST_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.RO_RO_ST_b))
                        Log.e(TAG, "RoutineResponse : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "RoutineResponse : Something Went Wrong")
                }
            }
            override fun onFailure(call: Call<RoutineResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "RoutineResponse : $t")
            }
        })
    }

    /**
     * Same request and checks as the class-section loader in ReportCardActivityViewModel, but
     * failures are reported with the RO_TT_CG strings.
     */
    fun getClassSection() {
        repository.getClassSection().enqueue(object : Callback<ClassSectionsResponse> {
            override fun onResponse(call: Call<ClassSectionsResponse>, response: Response<ClassSectionsResponse>
            ) {
                if(response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        // An empty classSections list passes this check and is posted.
                        if (responseBody?.classSections != null) {
                            _classSections.postValue(responseBody.classSections)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.RO_TT_CG_a))
                            Log.e(TAG, "ClassSectionsResponse : " + getStringResource(R.string.RO_TT_CG_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.RO_TT_CG_b))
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
     * Sends the class name and day name to the repository unchanged. It follows the same success
     * rule as getRoutineForStudent but reports failures with its own RO_RO_TE strings.
     */
    fun getRoutineForTeacher(className: String, dayName: String) {
        repository.getRoutineForTeacher(className, dayName).enqueue(object : Callback<RoutineResponse> {
            override fun onResponse(call: Call<RoutineResponse>, response: Response<RoutineResponse>
            ) {
                if(response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            _routineDataList.postValue(responseBody.routineData)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.RO_RO_TE_a))
                            Log.e(TAG, "RoutineResponse : " + getStringResource(R.string.RO_RO_TE_a))
                        }
                    } catch (e: Exception) {
                        errorMessage.postValue(getStringResource(R.string.RO_RO_TE_b))
                        Log.e(TAG, "RoutineResponse : Response parsing failed - $e")
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "RoutineResponse : Something Went Wrong")
                }
            }
            override fun onFailure(call: Call<RoutineResponse>, t: Throwable) {
                errorMessage.postValue(getStringResource(R.string.E_AT_NET))
                Log.e(TAG, "RoutineResponse : $t")
            }
        })
    }



    /**
     * Reads strings via MainApplication's application context, so the callbacks need no Activity
     * reference.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }
}
