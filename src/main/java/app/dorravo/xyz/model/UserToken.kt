/*
 * One signed-in user's token and profile, as held in the saved profile list. Fields with
 * @SerializedName map to JSON keys, such as token to access_token; isActive, name and
 * profilePicture have no annotation, so Gson uses their own names as the keys.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * userId is what TokenManagement matches on to replace, switch or remove a saved profile.
 */
data class UserToken(
        @SerializedName("userId")
        val userId: String,

        @SerializedName("access_token")
        val token: String,

        @SerializedName("oAuthUserId")
        val oAuthUserId: String,

        @SerializedName("accountId")
        val accountId: String,

        @SerializedName("session")
        val session: String,

        @SerializedName("priority")
        val priority: String,

        @SerializedName("role")
        val role: String,

        @SerializedName("message")
        val message: String,

        @SerializedName("isPasswordChangeRequired")
        val isPasswordChangeRequired: Boolean,

        var isActive: Boolean,

        var name: String,

        var profilePicture: String
)
