/*
 * Gson-mapped attendance day counts; each field stays null unless the JSON supplies its key.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class Attendance(
    @SerializedName("totalWorkingDays")
    var totalWorkingDays: Int? = null,
    @SerializedName("daysPresent")
    var daysPresent: Int? = null,
    @SerializedName("daysAbsent")
    var daysAbsent: Int? = null
)
