/*
 * Pairs an attendance object with a report card list, each starting as a fresh default instance.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Stats(
    @SerializedName("attendance"  ) var attendance  : Attendance?         = Attendance(),
    @SerializedName("reportCard"  ) var reportCard  : ArrayList<ReportCard> = arrayListOf()
)
