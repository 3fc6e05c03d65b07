/*
 * Gson-mapped response: a message, submittedEvents as plain strings, and CalendarEvents read from
 * the JSON key "events" into eventsList.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SubmittedEventsResponse(


    @SerializedName("message")
    var message: String? = null,
    @SerializedName("submittedEvents")
    var submittedEvents: ArrayList<String> = arrayListOf(),
    @SerializedName("events")
    var eventsList: ArrayList<CalendarEvents> = arrayListOf()

)
