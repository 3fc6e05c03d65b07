/*
 * Response after an upload: a message plus the attachment's URL and extension.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class UploadAttachmentResponse(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("attachment_url")
    var attachmentUrl: String? = null,

    @SerializedName("attachment_ext")
    var attachmentExt: String? = null
)
