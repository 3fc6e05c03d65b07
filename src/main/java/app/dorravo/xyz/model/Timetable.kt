package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys leave exam and subject as fresh empty objects
 * rather than null; an explicit JSON null still sets them null.
 */
data class Timetable(@SerializedName("timetableId")
                     var timetableId: Int? = null,
                     @SerializedName("class")
                     var className: String? = null,
                     @SerializedName("examId")
                     var examId: Int? = null,
                     @SerializedName("subjectId")
                     var subjectId: Int? = null,
                     @SerializedName("date")
                     var date: String? = null,
                     @SerializedName("day")
                     var day: String? = null,
                     @SerializedName("sitting")
                     var sitting: String? = null,
                     @SerializedName("accountId")
                     var accountId: String? = null,
                     @SerializedName("session")
                     var session: String? = null,
                     @SerializedName("softDelete")
                     var softDelete: Int? = null,
                     @SerializedName("timestamp")
                     var timestamp: String? = null,
                     @SerializedName("exam")
                     var exam: Exams? = Exams(),
                     @SerializedName("subject")
                     var subject: Subject? = Subject()) {
}
