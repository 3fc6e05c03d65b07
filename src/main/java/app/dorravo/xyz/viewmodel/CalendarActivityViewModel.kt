/*
 * Loads calendar events through the repository and exposes them, along with error text, as
 * LiveData for a screen to observe. getCalendarEvent enqueues one Retrofit call, and its callback
 * posts either the event list into eventsList or a message into errorMessage. Neither value is
 * cleared here, so observers see whatever was posted last. getDataAsync works on its own: it
 * returns a fresh LiveData that receives a fixed list from a background thread after a two-second
 * sleep.
 */
package app.dorravo.xyz.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.model.CalendarResponse
import app.dorravo.xyz.model.CalendarEvents
import app.dorravo.xyz.util.Util
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendarActivityViewModel(private val repository: MainRepository) : ViewModel() {
    val TAG = "CalendarActivityViewModel"

    /**
     * Public and mutable, and it is also handed to Util().errorMessageData. Every failure path in
     * getCalendarEvent ends here.
     */
    val errorMessage = MutableLiveData<String>()

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _eventsList = MutableLiveData<List<CalendarEvents>>()
    val eventsList: LiveData<List<CalendarEvents>> = _eventsList

    /**
     * Each call starts a new thread and returns a new LiveData, so two calls give two separate
     * results. An observer sees [1, 2, 3, 4, 5] about two seconds after the call.
     */
    fun getDataAsync(): LiveData<List<Int>> { //stays on main thread
        val result = MutableLiveData<List<Int>>()


        kotlin.concurrent.thread { // a background thread for slow operations
            // Simulate a long-running process
            Thread.sleep(2000) // Simulate a 2-second data fetch

            // Update the LiveData from the background thread
            val dataList = listOf(1, 2, 3, 4, 5)
            result.postValue(dataList) //updates main thread
        }

        return result
    }

    fun getCalendarEvent() {
        repository.getCalendarEvent().enqueue(object : Callback<CalendarResponse> {
            override fun onResponse(
                call: Call<CalendarResponse>,
                response: Response<CalendarResponse>
            ) {

                // Only status 200 counts as success. Any other code, including another 2xx, goes
                // to Util().errorMessageData with the raw response.
                if (response.code() == 200) {
                    try {
                        val calendarResponse = response.body()
                        if (calendarResponse != null) {
                            _eventsList.postValue(calendarResponse.events)
                        } else {
                            errorMessage.postValue(getStringResource(R.string.MO_CAL_a))
                            Log.e(
                                TAG,
                                "CalendarResponse : " + getStringResource(R.string.MO_CAL_a)
                            )
                        }
                    } catch (ex: Exception) {
                        errorMessage.postValue(getStringResource(R.string.MO_CAL_b))
                        Log.e(
                            TAG,
                            "CalendarResponse : " + getStringResource(R.string.MO_CAL_b) )
                    }
                } else {
                    Util().errorMessageData(response, errorMessage)
                    Log.e(TAG, "CalendarResponse : Something Went Wrong")
                }
            }

            // Connection and conversion failures land here. t.message can be null, and it is
            // posted as it is.
            override fun onFailure(call: Call<CalendarResponse>, t: Throwable) {
                Log.e("CalendarResponse :", t.toString())
                errorMessage.postValue(t.message)
            }
        })
    }

    /**
     * Resolves text through the context from MainApplication.applicationContext(), so the
     * callbacks need no activity reference.
     */
    fun getStringResource(resourceId: Int): String {
        return MainApplication.applicationContext().getString(resourceId)
    }
}
