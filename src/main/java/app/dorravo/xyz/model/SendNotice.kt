/*
 * Gson request body for sending a notice, with the image, PDF and web link kept as separate string
 * fields.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SendNotice (
    @SerializedName("receivers")
    var receivers: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("message")
    var message:String ,

    @SerializedName("imageAttachmentLink")
    var imageAttachmentLink: String,

    @SerializedName("pdfAttachmentLink")
    var pdfAttachmentLink:String,

    @SerializedName("link")
    var link:String
)
