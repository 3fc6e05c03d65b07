/*
 * Gson reply holding a message and the list read from "exams".
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class ExamResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("exams") var examsList: List<Exams> = arrayListOf()
)
