/*
 * Gson model of the school's social links, mapping only their website field.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SchoolInfo(@SerializedName("socialLinks") var socialLinks: SchoolSocialLinks? = null) {
    data class SchoolSocialLinks(@SerializedName("website") var website: String? = null)
}
