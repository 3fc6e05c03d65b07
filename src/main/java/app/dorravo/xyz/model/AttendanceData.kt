package app.dorravo.xyz.model

/**
 * Only image may be null; every other field must be given at construction.
 */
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
