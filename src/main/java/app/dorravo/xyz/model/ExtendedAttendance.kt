/*
 * Holds one day's class attendance from JSON; the reserved word class is mapped onto classGroup.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class ExtendedAttendance(
    @SerializedName("date")
    var date: String,
    @SerializedName("attendeeUserIds")
    var attendeeUserIds: String,
    @SerializedName("absenteeUserIds")
    var absenteeUserIds: String,
    @SerializedName("class")
    var classGroup: String
)
