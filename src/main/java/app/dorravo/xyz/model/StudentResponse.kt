/*
 * Wraps a message and one profile, defaulting to an all-null profile rather than null.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class StudentResponse(
    @SerializedName("message"       ) var message        : String?         = null,
    @SerializedName("StudentProfile") var studentProfile : StudentProfile? = StudentProfile()
)
