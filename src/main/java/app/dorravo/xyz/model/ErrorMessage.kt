/*
 * An error reply: a message plus errors of any JSON shape.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
        @SerializedName("message")
        val message: String,
        @SerializedName("errors")
        val errors: Any
)
