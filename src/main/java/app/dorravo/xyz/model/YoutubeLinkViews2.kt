package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Same keys and types as YoutubeLinkViews, but a distinct class: instances of the two never
 * compare equal.
 */
data class YoutubeLinkViews2(
    @SerializedName("youtubeViewId")
    var youtubeViewId: Int? = null,

    @SerializedName("linkId")
    var linkId: Int? = null,

    @SerializedName("viewerId")
    var viewerId: String? = null,

    @SerializedName("accountId")
    var accountId: String? = null,

    @SerializedName("session")
    var session: String? = null,

    @SerializedName("softDelete")
    var softDelete: Int? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null

)
