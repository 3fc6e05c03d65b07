/*
 * Describes one video link record as Gson reads it from JSON, with each field bound to the key
 * named in its SerializedName annotation, including the snake_case youtube_link_views key.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor and any key missing
 * from the JSON keeps its default here; only subject and youtubeLinkViews start out non-null.
 */
data class YoutubeLinks(
    @SerializedName("linkId")
    var linkId: Int?=null,
    @SerializedName("linkType")
    var linkType: String?=null,
    @SerializedName("classGroup")
    var classGroup: String?=null,
    @SerializedName("subjectId")
    var subjectId: Int?=null,
    @SerializedName("chapter")
    var chapter: String?=null,
    @SerializedName("title")
    var title: String?=null,
    @SerializedName("link")
    var link: String?=null,
    @SerializedName("updatedBy")
    var updatedBy: String?=null,
    @SerializedName("accountId")
    var accountId: String?=null,
    @SerializedName("session")
    var session: String?=null,
    @SerializedName("softDelete")
    var softDelete: Int?=null,
    @SerializedName("timestamp")
    var timestamp: String?=null,
    @SerializedName("videoEmbedLink")
    var videoEmbedLink: String?=null,
    @SerializedName("videoThumbnail")
    var videoThumbnail: String?=null,
    @SerializedName("subject")
    var subject: Subject? = Subject(),
    @SerializedName("youtube_link_views")
    var youtubeLinkViews: ArrayList<YoutubeLinkViews> = arrayListOf(),
)
