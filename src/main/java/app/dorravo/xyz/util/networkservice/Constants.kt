/*
 * Holds the relative endpoint paths used by the ApiService annotations and the base URL they
 * resolve against. Retrofit appends each path to the base URL's path, so no path starts with "/".
 */
package app.dorravo.xyz.util.networkservice

/**
 * The paths are const val because annotation arguments must be compile-time constants. BASE_URL
 * can be computed because only the Retrofit builder reads it.
 */
object Constants {
    const val POST_SEND_HOMEWORKS = "homeworks"
    const val POST_YOUTUBE_SHORTS_VIEW = "youtube/shorts-links/{param}/views"
    const val POST_FILE_UPLOAD_HOMEWORK = "homeworks/upload-attachment"
    const val POST_DELETE_ATTACHMENT_HOMEWORK = "homeworks/delete-attachment"
    const val POST_DOWNLOAD_CERTIFICATES = "certificates/{param}/download"
    const val POST_YOUTUBE_VIEW = "youtube/youtube-links/{param}/views"
    const val POST_SIBLING_TOKEN = "user/sibling-token"

    /**
     * The student and teacher routine calls share this path and differ only in their query
     * parameters.
     */
    const val GET_ROUTINE_STUDENT = "routine"

    const val POST_MARK_MESSAGE_VIEW = "notifications/message-views/mark"
    const val POST_MARK_VIEW_HOMEWORK = "homeworks/homework-views/mark"

    const val POST_USER_NOTIFICATION = "notifications/notices"

    const val POST_FILE_UPLOAD = "notifications/notices/upload-attachment"
    const val POST_DELETE_ATTACHMENT = "notifications/notices/delete-attachment"

    const val GET_USER = "user/profile"

    const val GET_ALL_EXAMS = "commons/exams"

    /**
     * Used both to read marks with GET and to send updates with POST.
     */
    const val GET_MARKS = "exams/marks"

    const val GET_CLASS_SECTION = "commons/classes"

    const val GET_STUDENT_DETAILS = "user/student-details"

    const val GET_ATTENDANCE_STUDENT = "attendance/status"

    const val GET_HOMEWORKS_INBOX = "homeworks/inbox"

    const val GET_SENT_HOMEWORKS = "homeworks/sent"

    const val DETAILS_HOMEWORK = "homeworks/{param}"
    const val DELETE_HOMEWORK = "homeworks/delete-homework/{param}"

    const val GET_CERTIFICATES = "certificates"

    const val GET_SYLLABUS_BASED_ON_EXAM = "exams/syllabus"

    const val GET_TIMETABLE_BASED_ON_EXAM = "exams/timetable"

    const val GET_YOUTUBE_LINKS = "youtube/youtube-links"
    const val GET_YOUTUBE_SHORT_LINKS = "youtube/shorts-links"

    const val GET_SUBJECTS = "commons/subjects"

    const val GET_SOCIAL_LINKS = "social/social-links"

    const val GET_USER_NOTIFICATION = "notifications/inbox"

    const val GET_USER_SENT_NOTIFICATION = "notifications/sent"

    const val GET_CLASS_GROUPS = "commons/classGroups"

    /**
     * ApiService's sendAttendance methods post to this same path, so reads and submissions differ
     * only in the HTTP method.
     */
    const val GET_ATTENDANCE_BASED_ON_DATE = "attendance"

    const val GET_HOMEWORK_RECEIVERS_LIST = "homeworks/receivers-list"

    const val GET_RECEIVERS_LIST = "notifications/receivers-list"

    const val GET_CALENDAR = "calendar"

    const val PRIVACY_POLICY = "privacy-policy"

    /**
     * The trailing slash is required, because Retrofit rejects a base URL whose path does not end
     * in "/". The system property dorravo.api.url points the app at another server (the stand-in).
     */
    val BASE_URL: String
        get() = System.getProperty("dorravo.api.url") ?: "https://api.campus-portal.example/api/v1/"
}
