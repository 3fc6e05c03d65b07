/*
 * Gson request body for one date's attendance, with present and absent user IDs each sent as a
 * single string.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SendAttendance (
    @SerializedName("date")
    var date: String,

    @SerializedName("attendeeUserIds")
    var attendeeUserIds:String,

    @SerializedName("absenteeUserIds")
    var absenteeUserIds:String
)
