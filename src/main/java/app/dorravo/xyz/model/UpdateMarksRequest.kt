/*
 * Request body for updating marks: the class, exam, subject and maximum marks, plus one entry per
 * student in marksData.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class UpdateMarksRequest (

	@SerializedName("class") var className : String? = null,
	@SerializedName("examId") var examId : Int? = null,
	@SerializedName("subjectId") var subjectId : Int? = null,
	@SerializedName("maxMarks") var maxMarks : String? = null,
	@SerializedName("marksData") var marksData : ArrayList<MarksData> = arrayListOf()
) {
	/**
	 * One student's result, keyed by studentUserId, with the marks obtained and the isGrade value
	 * sent as strings.
	 */
	data class MarksData (

		@SerializedName("studentUserId") var studentUserId : String? = null,
		@SerializedName("isGrade") var isGrade : String? = null,
		@SerializedName("marksObtained") var marksObtained : String? = null
	)
}
