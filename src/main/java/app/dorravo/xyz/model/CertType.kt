/*
 * Describes one certificate type parsed by Gson, each property read from the JSON key named in its
 * @SerializedName.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null.
 */
data class CertType(
    @SerializedName("certificateTypeId")
    var certificateTypeId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("userPriority")
    var userPriority: Int? = null,
    @SerializedName("accountId")
    var accountId: String? = null,
    @SerializedName("softDelete")
    var softDelete: Int? = null,
    @SerializedName("timestamp")
    var timestamp: String? = null
)
