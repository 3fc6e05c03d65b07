/*
 * Carries the outcome fields nested under ResponseStatus in a position report.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Only status is non-nullable; each error text may be null.
 */
data class BusResponseStatus(
    @SerializedName("Status") val status: Boolean,
    @SerializedName("ErrorCode") val errorCode: String?,
    @SerializedName("StackTrace") val stackTrace: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Error") val error: String?
)
