/*
 * Holds one link record decoded by Gson. Each property is filled from the JSON key named in its
 * @field:SerializedName, which sits on the backing field that Gson reads. Entries under
 * youtube_link_views decode into YoutubeLinkViews items.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call. Keys missing from the JSON leave their properties null, and the view list stays an empty
 * ArrayList.
 */
data class ShortLinks(
    @field:SerializedName("linkId")
    var linkId:Int?=null,
    @field:SerializedName("linkType")
    var linkType:String?=null,
    @field:SerializedName("classGroup")
    var classGroup:String?=null,
    @field:SerializedName("subjectId")
    var subjectId:String?=null,
    @field:SerializedName("chapter")
    var chapter:String?=null,
    @field:SerializedName("title")
    var title:String?=null,
    @field:SerializedName("link")
    var link:String?=null,
    @field:SerializedName("updatedBy")
    var updatedBy:String?=null,
    @field:SerializedName("accountId")
    var accountId:String?=null,
    @field:SerializedName("session")
    var session:String?=null,
    @field:SerializedName("softDelete")
    var softDelete:Int?=null,
    @field:SerializedName("timestamp")
    var timestamp:String?=null,
    @field:SerializedName("videoEmbedLink")
    var videoEmbedLink:String?=null,
    @field:SerializedName("videoThumbnail")
    var videoThumbnail:String?=null,
    @field:SerializedName("subject")
    var subject:String?=null,
    @field:SerializedName("youtube_link_views")
    var youtubeLinkViewsList:ArrayList<YoutubeLinkViews> = ArrayList()
) {

}
