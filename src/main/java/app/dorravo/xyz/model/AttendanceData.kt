/*
 * One attendance row; every field is required except the nullable image.
 */
package app.dorravo.xyz.model

public data class AttendanceData(
    var id : String,
    var name : String,
    var status : String,
    var rollNo : Int,
    var adminNo : Int,
    var attendancePercent : Int,
    var editable : Boolean,
    var image : Int?
)
