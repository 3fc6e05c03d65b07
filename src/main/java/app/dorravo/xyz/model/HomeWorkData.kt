package app.dorravo.xyz.model

/**
 * Every field is mutable and feeds equals/hashCode; image may be null.
 */
data class HomeWorkData(
    var id: String,
    var name: String,
    var className: String,
    var admin: String,
    var subject: String,
    var desc: String,
    var rollNo: Int,
    var view: Int,
    var date: String,
    var image: Int?
)
