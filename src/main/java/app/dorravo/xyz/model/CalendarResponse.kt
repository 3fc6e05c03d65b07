/*
 * Holds a Gson-parsed reply with an optional message and a list of CalendarEvents.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class CalendarResponse (
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("events")
    var events : ArrayList<CalendarEvents> = ArrayList()
)
