/*
 * Dashboard counts of notifications, homeworks and attendance; each stays null when its JSON key
 * is absent.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class DashboardStats(
        @SerializedName("notifications")
        var notifications: Int? = null,
        @SerializedName("homeworks")
        var homeworks: Int? = null,
        @SerializedName("attendance")
        var attendance: Int? = null
)
