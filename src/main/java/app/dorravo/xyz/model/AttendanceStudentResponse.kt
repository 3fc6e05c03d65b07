/*
 * Gson-mapped response holding a message and an attendance summary, which starts empty when its
 * key is absent.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class AttendanceStudentResponse(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("attendance")
    var attendance: AttendanceStatus? = AttendanceStatus()
)
