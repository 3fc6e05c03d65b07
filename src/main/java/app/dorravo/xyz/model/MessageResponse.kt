/*
 * Gson reads the JSON key message into a nullable string.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class MessageResponse (
    @SerializedName("message")
    var message: String? = null
)
