/*
 * Gson fills message and the notifications group from the JSON keys named in the annotations.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class NoticeDataResponse (

    @SerializedName("message") var message: String,
    @SerializedName("notifications") var notifications: Notifications,
    var type: Int = 0
)
