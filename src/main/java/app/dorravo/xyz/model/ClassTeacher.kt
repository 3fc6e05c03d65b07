package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * One class teacher as Gson reads it: user id, name, profile picture and subject, each nullable
 * when absent.
 */
data class ClassTeacher(
        @SerializedName("userId")
        var userId: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("profilePic")
        var profilePic: String? = null,
        @SerializedName("subject")
        var subject: String? = null
)
