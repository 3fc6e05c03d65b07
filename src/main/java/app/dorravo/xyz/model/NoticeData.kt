/*
 * A mutable holder for one notice's fields, where isExpanded defaults to false and type defaults
 * to 0.
 */
package app.dorravo.xyz.model

data class NoticeData (

    var id: Int,
    var name: String,
    var noticeTime: String,
    var veiw: Int,
    var desc: String,
    var image: Int,
    var pdfUrl : String,
    var openLink: String,
    var isExpanded: Boolean = false,
    var notice: Int,
    var type: Int = 0
)
