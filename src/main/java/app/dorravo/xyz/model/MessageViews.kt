/*
 * Binds one message view entry from JSON, each field named by its Gson key.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * All seven fields are required by the constructor, have no defaults, and stay mutable.
 */
data class MessageViews (

    @SerializedName("messageViewId")
    var messageViewId : Int,

    @SerializedName("messageId")
    var messageId : Int,

    @SerializedName("viewerId")
    var viewerId : String,

    @SerializedName("accountId")
    var accountId : String,

    @SerializedName("session")
    var session : String,

    @SerializedName("softDelete")
    var softDelete : Int,

    @SerializedName("timestamp")
    var timestamp : String
)
