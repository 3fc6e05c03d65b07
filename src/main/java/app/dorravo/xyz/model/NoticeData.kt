package app.dorravo.xyz.model

/**
 * Only isExpanded and type have defaults; notice follows them without one, so callers must name it
 * or pass every argument.
 */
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
