/*
 * Holds one exam record as Gson reads it from JSON, with every field nullable and defaulting to
 * null so missing keys stay null. Lock, publish and delete flags arrive as Int values rather than
 * Booleans.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class Exams(@SerializedName("examId")
                    var examId:Int? = null,
                 @SerializedName("examName")
                    var examName: String? = null,
                 @SerializedName("examNameOverride")
                    var examNameOverride: String? = null,
                 @SerializedName("maxMarks")
                    var maxMarks: String? = null,
                 @SerializedName("isLocked")
                    var isLocked: Int? = null,
                 @SerializedName("isReportCardPublished")
                    var isReportCardPublished: Int? = null,
                 @SerializedName("accountId")
                    var accountId: String? = null,
                 @SerializedName("softDelete")
                    var softDelete: Int? = null,
                 @SerializedName("timestamp")
                    var timestamp: String? = null) {
    override fun toString(): String {
        // Uses the override when it is non-null, even if empty; otherwise examName, which prints
        // "null" when both are null.
        return examNameOverride ?: examName.toString()
    }

}
