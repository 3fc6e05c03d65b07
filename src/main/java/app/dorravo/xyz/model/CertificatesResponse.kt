/*
 * Wraps a reply holding an optional message and a list of Certificates, parsed by Gson.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class CertificatesResponse (
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("certificates")
    var certificates : ArrayList<Certificates> = ArrayList()
)
