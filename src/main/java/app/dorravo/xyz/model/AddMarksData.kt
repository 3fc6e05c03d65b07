/*
 * Mutable record of names, roll and admission numbers, attendance, marks and flags; only image may
 * be null.
 */
package app.dorravo.xyz.model

data class AddMarksData(
    var id: String,
    var name: String,
    var status: String,
    var rollNo: Int,
    var adminNo: Int,
    var attendancePercent: Int,
    var editable: Boolean,
    var marks: Int,
    var className: String,
    var image: Int?

)
