/*
 * Gson fills a reply message and a list of class section names, starting empty.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class ClassSectionsResponse(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("classSections")
        var classSections: ArrayList<String> = ArrayList()
)
