/*
 * Gson-mapped record of one person's attendance for a month; each @SerializedName gives the JSON
 * key, and the "class" key maps onto className because class is a Kotlin keyword.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON keep these defaults: null for the strings and empty date lists.
 */
data class AttendMonthlyStatus(

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("fathersName")
    var fathersName: String? = null,

    @SerializedName("class")
    var className: String? = null,

    @SerializedName("mobile")
    var mobile: String? = null,

    @SerializedName("month")
    var month: String? = null,

    @SerializedName("monthLabel")
    var monthLabel: String? = null,

    @SerializedName("daysPresent")
    var daysPresent: String? = null,

    @SerializedName("daysAbsent")
    var daysAbsent: String? = null,

    @SerializedName("workingDays")
    var workingDays: String? = null,

    @SerializedName("datesPresent")
    var datesPresent: ArrayList<String> = arrayListOf(),

    @SerializedName("datesAbsent")
    var datesAbsent: ArrayList<String> = arrayListOf(),

    @SerializedName("accountId")
    var accountId: String? = null,

    @SerializedName("session")
    var session: String? = null
)
