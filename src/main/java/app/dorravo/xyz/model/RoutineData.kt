package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * One period of a class group's day.
 */
data class RoutineData(
    @SerializedName("routineId") var routineId: Int? = null,
    @SerializedName("classGroup") var classGroup: String? = null,
    @SerializedName("dayName") var dayName: String? = null,
    @SerializedName("period") var period: Int? = null,
    @SerializedName("subjectName") var subjectName: String? = null,
    @SerializedName("startTime") var startTime: String? = null,
    @SerializedName("endTime") var endTime: String? = null,
    @SerializedName("teacherName") var teacherName: String? = null
)
