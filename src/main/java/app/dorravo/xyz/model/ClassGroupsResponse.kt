/*
 * Holds a Gson-parsed reply with an optional message and class group names as plain strings.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class ClassGroupsResponse (
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("classGroups")
    var classGroups: ArrayList<String> = ArrayList()
)
