/*
 * Holds the Gson mapping for a marks lookup: the outer object carries a message, the exam's
 * maximum marks as text and a list of rows, one per student and subject. Each row links exam,
 * student and subject identifiers with scores that stay strings. Because every property has a
 * default, Kotlin emits a no-argument constructor, so any key missing from the JSON keeps its
 * default.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * marksData starts as an empty list, so a reply without that key leaves it empty instead of null.
 */
data class GetMarksResponse(

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("marksData")
    var marksData: ArrayList<MarksData> = ArrayList(),

    @SerializedName("examMaxMarks")
    var examMaxMarks: String? = null
) {

    /**
     * The JSON key class maps to className because class is a reserved word in Kotlin. editedMarks
     * has no SerializedName, so Gson reads and writes it under its own field name.
     */
    data class MarksData(

        @SerializedName("marksId")
        var marksId: Int? = null,

        @SerializedName("examId")
        var examId: Int? = null,

        @SerializedName("examName")
        var examName: String? = null,

        @SerializedName("examNameOverride")
        var examNameOverride: String? = null,

        @SerializedName("admissionNo")
        var admissionNo: String? = null,

        @SerializedName("studentsName")
        var studentsName: String? = null,

        @SerializedName("profilePic")
        var profilePic: String? = null,

        @SerializedName("rollNumber")
        var rollNumber: Int? = null,

        @SerializedName("class")
        var className: String? = null,

        @SerializedName("subjectId")
        var subjectId: Int? = null,

        @SerializedName("subjectCode")
        var subjectCode: String? = null,

        @SerializedName("subjectName")
        var subjectName: String? = null,

        @SerializedName("subNameOverride")
        var subNameOverride: String? = null,

        @SerializedName("subjectOrder")
        var subjectOrder: Int? = null,

        @SerializedName("isGrade")
        var isGrade: Int? = null,

        @SerializedName("maxMarks")
        var maxMarks: String? = null,

        @SerializedName("marksObtained")
        var marksObtained: String? = null,

        @SerializedName("accountId")
        var accountId: String? = null,

        @SerializedName("session")
        var session: String? = null,

        @SerializedName("softDelete")
        var softDelete: Int? = null,

        @SerializedName("timestamp")
        var timestamp: String? = null,

        var editedMarks: String? = null
    )
}
