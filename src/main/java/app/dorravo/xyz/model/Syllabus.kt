/*
 * Holds one syllabus entry as Gson reads it from JSON, with each property tied to its key by
 * @SerializedName; for example, the JSON key "class" fills className.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing exam or subject key leaves a new empty Exams or
 * Subject rather than null, while an explicit JSON null still sets it to null.
 */
data class Syllabus(@SerializedName("syllabusId")
                    var syllabusId: Int? = null,
                    @SerializedName("class")
                    var className: String? = null,
                    @SerializedName("examId")
                    var examId: Int? = null,
                    @SerializedName("subjectId")
                    var subjectId: Int? = null,
                    @SerializedName("content")
                    var content: String? = null,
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
