package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * GET attendance: the class's students with their status for the date, and that date's absentees.
 */
data class AttendanceDataResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("attendanceData") var attendanceData: List<StudentAttendance> = arrayListOf(),
    @SerializedName("absentees") var absentees: List<Absentees>? = arrayListOf()
) {
    /** isPresent is kept on the device only: the toggle state before Save. */
    data class StudentAttendance(
        @SerializedName("userId") var userId: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("rollNumber") var rollNumber: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("profilePic") var profilePic: String? = null,
        var isPresent: Boolean? = null
    )

    data class Absentees(
        @SerializedName("userId") var userId: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("rollNumber") var rollNumber: String? = null,
        @SerializedName("status") var status: String? = null
    )
}
