/*
 * Gson sorts notices from the JSON keys all, seen and unseen into three separate lists.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class Notifications (

    @SerializedName("all") var all: List<Notice>,
    @SerializedName("seen") var seen: List<Notice>,
    @SerializedName("unseen") var unseen: List<Notice>
)
