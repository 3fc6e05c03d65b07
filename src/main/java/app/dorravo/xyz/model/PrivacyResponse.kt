/*
 * Carries a message and privacy policy HTML, both nullable, as Gson reads them from JSON.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class PrivacyResponse (

    @SerializedName("message") var message: String? = null,
    @SerializedName("privacyPolicyHtml") var privacyPolicyHtml: String? = null

)
