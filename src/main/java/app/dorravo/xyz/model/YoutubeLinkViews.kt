/*
 * Gson binds each nullable property to the JSON key of the same name. All default to null, so
 * absent keys stay null, and timestamp is kept as an unparsed string.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class YoutubeLinkViews(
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
