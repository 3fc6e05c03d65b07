/*
 * Gson response listing sent notices, read from the JSON key notifications; because every field
 * has a default, absent keys leave a null message and an empty list.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SentNotificationsResponse constructor(
    @SerializedName("message") var message: String? = null,
    @SerializedName("notifications") var sentNotifications: ArrayList<Notice> = arrayListOf()
)
