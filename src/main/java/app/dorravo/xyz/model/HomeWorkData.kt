/*
 * Mutable record of strings and ints; only image may be null; no defaults.
 */
package app.dorravo.xyz.model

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
