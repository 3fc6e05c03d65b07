/*
 * Gson reads host, port, username and password as nullable strings; the port stays text, and JSON
 * key newMesg fills newMsg.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class Config(
        @SerializedName("host")
        var host: String? = null,
        @SerializedName("port")
        var port: String? = null,
        @SerializedName("username")
        var username: String? = null,
        @SerializedName("password")
        var password: String? = null,
        @SerializedName("newMesg")
        var newMsg: String? = null
)
