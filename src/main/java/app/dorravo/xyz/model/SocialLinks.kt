/*
 * Carries one record of social, app, ERP and school website links as Gson reads it. Each property
 * is filled from the JSON key named in its annotation.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so Kotlin adds a no-argument constructor. Keys absent from the
 * JSON leave their properties null.
 */
data class SocialLinks(
    @field:SerializedName("socialLinkId")
    var socialLinkId: Int?=null,
    @field:SerializedName("facebook")
    var facebook: String?=null,
    @field:SerializedName("youtube")
    var youtube: String?=null,
    @field:SerializedName("instagram")
    var instagram: String?=null,
    @field:SerializedName("twitter")
    var twitter: String?=null,
    @field:SerializedName("appLink")
    var appLink: String?=null,
    @field:SerializedName("erpLink")
    var erpLink: String?=null,
    @field:SerializedName("schoolWebsiteLink")
    var schoolWebsiteLink: String?=null,
    @field:SerializedName("updatedBy")
    var updatedBy: String?=null,
    @field:SerializedName("accountId")
    var accountId: String?=null,
    @field:SerializedName("softDelete")
    var softDelete: Int?=null,
    @field:SerializedName("timestamp")
    var timestamp: String?=null,
) {

}
