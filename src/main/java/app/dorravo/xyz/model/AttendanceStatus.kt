/*
 * Gson-mapped attendance summary pairing a list of monthly entries with overall day totals.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AttendanceStatus(
    @SerializedName("monthlyStatus")
    var monthlyStatus: ArrayList<AttendMonthlyStatus> = arrayListOf(),

    @SerializedName("totalWorkingDays")
    var totalWorkingDays: Int? = null,

    @SerializedName("totalDaysPresent")
    var totalDaysPresent: Int? = null,
    @SerializedName("totalDaysAbsent")
    var totalDaysAbsent: Int? = null

)
