/*
 * Wraps a server reply holding a message and a list of Timetable entries; if the "timetable" key
 * is absent, the list stays empty.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class TimeTableForStudentResponse(@SerializedName("message")
                                       var message: String? = null,
                                       @SerializedName("timetable")
                                       var timetable : ArrayList<Timetable> = arrayListOf()) {
}
