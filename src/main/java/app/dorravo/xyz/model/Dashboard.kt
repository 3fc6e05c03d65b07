/*
 * Wraps the JSON stats object, defaulting to an empty DashboardStats.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class Dashboard(
        @SerializedName("stats")
        var dashboardStats: DashboardStats? = DashboardStats()
)
