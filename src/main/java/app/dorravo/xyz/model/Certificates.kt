/*
 * Models one certificate record as Gson decodes it, with its certificate type nested under the
 * cert_type key. Integer and string ids tie the record to a type, a template and an account.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * certType defaults to an empty CertType rather than null, so it is non-null when cert_type is
 * absent from the JSON.
 */
data class Certificates (
    @SerializedName("certificateId")
    var certificateId : Int? = null,
    @SerializedName("issuedTo")
    var issuedTo : String? = null,
    @SerializedName("issuedToPriority")
    var issuedToPriority : Int? = null,
    @SerializedName("issuedBy")
    var issuedBy : String? = null,
    @SerializedName("issuedAt")
    var issuedAt : String? = null,
    @SerializedName("certificateTypeId")
    var certificateTypeId : Int? = null,
    @SerializedName("templateId")
    var templateId : Int? = null,
    @SerializedName("content")
    var content : String? = null,
    @SerializedName("accountId")
    var accountId : String? = null,
    @SerializedName("session")
    var session : String?  = null,
    @SerializedName("softDelete")
    var softDelete : Int?  = null,
    @SerializedName("timestamp")
    var timestamp : String? = null,
    @SerializedName("cert_type")
    var certType : CertType? = CertType()
)
