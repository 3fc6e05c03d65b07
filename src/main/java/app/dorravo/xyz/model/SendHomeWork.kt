/*
 * Gson request body for posting homework, with the attachments and video link carried as plain
 * strings.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SendHomeWork (
    @SerializedName("receivers")
    var receivers: String,

    @SerializedName("subject")
    var title:String,

    @SerializedName("description")
    var description: String,

    @SerializedName("attachmentLinks")
    var attachmentLinks:String,

    @SerializedName("youtubeLink")
    var youtubeLink:String

)
