/*
 * Holds one notice record as Gson reads it from JSON. Each annotated property takes the key named
 * in its annotation, so renaming a Kotlin property keeps the same key. The last three properties
 * have defaults and hold state that is set in code.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so callers can change a record in place, and data class equality
 * compares every property, the three defaulted ones included.
 */
data class Notice(
    @SerializedName("messageId") var messageId: Int,
    @SerializedName("messageType") var messageType: String,
    @SerializedName("receivers") var receivers: String,
    @SerializedName("receiverIds") var receiverIds: String,
    @SerializedName("ccReceiverIds") var ccReceiverIds: String,
    @SerializedName("senderId") var senderId: String,
    @SerializedName("title") var title: String,
    @SerializedName("message") var message: String,
    @SerializedName("imageAttachmentLink") var imageAttachmentLink: String,
    @SerializedName("pdfAttachmentLink") var pdfAttachmentLink: String,
    @SerializedName("link") var link: String,
    @SerializedName("flowId") var flowId: String,
    @SerializedName("accountId") var accountId: String,
    @SerializedName("session") var session: String,
    @SerializedName("softDelete") var softDelete: Int,
    @SerializedName("timestamp") var timestamp: String,
    @SerializedName("message_views_count") var messageViewsCount: Int,
    @SerializedName("message_views") var messageViewsList: List<MessageViews>,
    @SerializedName("senderProfilePic") var senderProfilePic: String,
    var isExpanded : Boolean = false,
    var type: Int = 0,
    var isViewStatus : Boolean = true
)
