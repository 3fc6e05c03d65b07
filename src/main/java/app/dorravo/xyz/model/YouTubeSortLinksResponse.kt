/*
 * Gson maps the JSON keys "message" and "shortLinks" here, and absent keys keep these defaults.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class YouTubeSortLinksResponse(

    @SerializedName("message") var message: String? = null,
    @SerializedName("shortLinks") var shortLinks: ArrayList<ShortLinks> = arrayListOf()

)
