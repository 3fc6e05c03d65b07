package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * One exam's result in the profile's stats.reportCard.
 */
data class ReportCard(
    @SerializedName("examName") var examName: String? = null,
    @SerializedName("percentage") var percentage: Double? = null
)
