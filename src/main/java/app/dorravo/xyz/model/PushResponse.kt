/*
 * Holds a push message's title, its texts and its image, PDF and plain link fields as Gson reads
 * them, and every property is nullable and defaults to null.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class PushResponse (

    @SerializedName("notifMsg") var notifMsg: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("imageAttachmentLink") var imageAttachmentLink: String? = null,
    @SerializedName("pdfAttachmentLink") var pdfAttachmentLink: String? = null,
    @SerializedName("link") var link: String? = null

)
