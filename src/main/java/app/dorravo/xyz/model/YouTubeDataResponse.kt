/*
 * Gson maps the JSON keys "message" and "youtubeLinks" here, and absent keys keep these defaults.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class YouTubeDataResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("youtubeLinks") var youtubeLinks: ArrayList<YoutubeLinks> = arrayListOf()
)
