/*
 * Wraps a server reply holding a message and a list of Syllabus entries; if the "syllabus" key is
 * absent, the list stays empty.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SyllabusForStudentResponse(@SerializedName("message")
                                      var message: String? = null,
                                      @SerializedName("syllabus")
                                      var syllabus : ArrayList<Syllabus> = arrayListOf()) {
}
