/*
 * Declares the server's HTTP endpoints for Retrofit, which generates the implementation that
 * ApiClient returns. Each method only builds a Call, and nothing is sent until the caller runs
 * execute or enqueue; with ApiClient's executor, enqueue callbacks arrive on the main thread.
 * Paths come from Constants, @Query values go into the query string, @Path values replace {param},
 * and Gson serializes @Body objects to JSON.
 */
package app.dorravo.xyz.util.networkservice

import app.dorravo.xyz.model.AttendanceDataResponse
import app.dorravo.xyz.model.AttendanceStudentResponse
import app.dorravo.xyz.model.CalendarResponse
import app.dorravo.xyz.model.CertificatesResponse
import app.dorravo.xyz.model.ClassGroupsResponse
import app.dorravo.xyz.model.ClassSectionsResponse
import app.dorravo.xyz.model.ExamResponse
import app.dorravo.xyz.model.ExtendedAttendance
import app.dorravo.xyz.model.GetMarksResponse
import app.dorravo.xyz.model.HomeworksInboxResponse
import app.dorravo.xyz.model.MessageResponse
import app.dorravo.xyz.model.NoticeDataResponse
import app.dorravo.xyz.model.ReceiversResponse
import app.dorravo.xyz.model.RoutineResponse
import app.dorravo.xyz.model.SendAttendance
import app.dorravo.xyz.model.SendHomeWork
import app.dorravo.xyz.model.SendNotice
import app.dorravo.xyz.model.SentNotificationsResponse
import app.dorravo.xyz.model.SocialLinksResponse
import app.dorravo.xyz.model.StudentResponse
import app.dorravo.xyz.model.SubjectsResponse
import app.dorravo.xyz.model.SyllabusForStudentResponse
import app.dorravo.xyz.model.TimeTableForStudentResponse
import app.dorravo.xyz.model.UpdateMarksRequest
import app.dorravo.xyz.model.UploadAttachmentResponse
import app.dorravo.xyz.model.User
import app.dorravo.xyz.model.UserToken
import app.dorravo.xyz.model.YouTubeDataResponse
import app.dorravo.xyz.model.YouTubeSortLinksResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ApiService {

    /**
     * Only this call asks for JSON explicitly through its Accept header; the token header still
     * comes from AuthInterceptor.
     */
    @Headers("Accept: application/json")
    @GET(Constants.GET_USER)
    fun fetchUser(): Call<User>

    /**
     * Both ids go in the query string and the POST body is empty, e.g. messageId "5" and viewerId
     * "9" give notifications/message-views/mark?messageId=5&viewerId=9.
     */
    @POST(Constants.POST_MARK_MESSAGE_VIEW)
    fun updateMarkMessageView(
        @Query("messageId") messageId: String,
        @Query("viewerId") viewerId: String
    ): Call<MessageResponse>

    @GET(Constants.GET_ATTENDANCE_STUDENT)
    fun getAttendanceForStudent(): Call<AttendanceStudentResponse>

    @GET(Constants.GET_HOMEWORKS_INBOX)
    fun getHomeworkForStudent(): Call<HomeworksInboxResponse>

    @GET(Constants.GET_SENT_HOMEWORKS)
    fun getSentHomeworkForStudent(): Call<HomeworksInboxResponse.HomeworksSentResponse>

    @GET(Constants.DETAILS_HOMEWORK)
    fun getDetailsHomework(@Path("param") homeworkId: Int?): Call<HomeworksInboxResponse.HomeWorkDetailsResponse>

    /**
     * Same path rule as getDetailsHomework; 12 gives homeworks/delete-homework/12.
     */
    @DELETE(Constants.DELETE_HOMEWORK)
    fun deleteHomework(@Path("param") homeworkId: Int?): Call<MessageResponse>

    /**
     * Unlike updateMarkMessageView, both ids may be null, and Retrofit leaves a null query
     * parameter out of the URL.
     */
    @POST(Constants.POST_MARK_VIEW_HOMEWORK)
    fun updateMarkViewHomework(
        @Query("homeworkId") homeworkId: String?,
        @Query("viewerId") viewerId: String?
    ): Call<MessageResponse>

    @GET(Constants.GET_TIMETABLE_BASED_ON_EXAM)
    fun getTimeTableForStudent(@Query("examId") examId: String): Call<TimeTableForStudentResponse>

    @GET(Constants.GET_SYLLABUS_BASED_ON_EXAM)
    fun getSyllabusForStudent(@Query("examId") examId: String): Call<SyllabusForStudentResponse>

    @GET(Constants.GET_STUDENT_DETAILS)
    fun getStudentDetails(): Call<StudentResponse>

    @GET(Constants.GET_ROUTINE_STUDENT)
    fun getRoutineForStudent(@Query("dayName") dayName: String): Call<RoutineResponse>

    /**
     * For example, class "5", examId "2" and subjectId "7" give
     * exams/marks?class=5&examId=2&subjectId=7; updateMarksData posts to this same path.
     */
    @GET(Constants.GET_MARKS)
    fun getMarks(
        @Query("class") className: String,
        @Query("examId") examId: String,
        @Query("subjectId") subjectId: String
    ): Call<GetMarksResponse>

    @GET(Constants.GET_ALL_EXAMS)
    fun getAllExams(): Call<ExamResponse>

    @GET(Constants.GET_CERTIFICATES)
    fun getCertificates(): Call<CertificatesResponse>

    @POST(Constants.POST_DOWNLOAD_CERTIFICATES)
    @Streaming
    fun downloadCertificateFile(@Path("param") certificateId: Int): Call<ResponseBody>


    @GET(Constants.GET_USER_NOTIFICATION)
    fun getUserNotification(): Call<NoticeDataResponse>

    @GET(Constants.GET_USER_SENT_NOTIFICATION)
    fun getUserSentNotification(): Call<SentNotificationsResponse>

    @GET(Constants.GET_SOCIAL_LINKS)
    fun getSocialLinks(): Call<SocialLinksResponse>

    @GET(Constants.GET_YOUTUBE_LINKS)
    fun getYoutubeLink(): Call<YouTubeDataResponse>

    @GET(Constants.GET_YOUTUBE_SHORT_LINKS)
    fun getYoutubeSortLink(): Call<YouTubeSortLinksResponse>

    /**
     * The two overloads share one path. This one sends only date, while the other also sends
     * class, so only the second adds a class filter.
     */
    @GET(Constants.GET_ATTENDANCE_BASED_ON_DATE)
    fun getAttendanceBasedOnDate(@Query("date") date: String): Call<AttendanceDataResponse>

    @GET(Constants.GET_ATTENDANCE_BASED_ON_DATE)
    fun getAttendanceBasedOnDate(
        @Query("date") date: String,
        @Query("class") strClass: String
    ): Call<AttendanceDataResponse>

    @GET(Constants.GET_RECEIVERS_LIST)
    fun getReceiversList(): Call<ReceiversResponse>

    @GET(Constants.GET_SUBJECTS)
    fun getAllSubjects(@Query("class") className: String): Call<SubjectsResponse>

    @GET(Constants.GET_CALENDAR)
    fun getCalendarEvent(): Call<CalendarResponse>

    /**
     * A null path drops attachmentLink from the query; deleteAttachmentHomework has the same shape
     * under the homework path.
     */
    @POST(Constants.POST_DELETE_ATTACHMENT)
    fun deleteAttachment(@Query("attachmentLink") path: String?): Call<MessageResponse>

    @GET(Constants.GET_CLASS_SECTION)
    fun getClassSection(): Call<ClassSectionsResponse>

    @GET(Constants.GET_CLASS_GROUPS)
    fun getClassGroups(): Call<ClassGroupsResponse>

    /**
     * Reuses the student routine path and adds classGroup. Retrofit omits whichever value is null,
     * e.g. (null, "Monday") sends only dayName=Monday.
     */
    @GET(Constants.GET_ROUTINE_STUDENT)
    fun getRoutineForTeacher(
        @Query("classGroup") className: String?,
        @Query("dayName") dayName: String?
    ): Call<RoutineResponse>

    @GET(Constants.GET_HOMEWORK_RECEIVERS_LIST)
    fun getHomeWorkReceiversList(): Call<ReceiversResponse>

    /**
     * Exchanges a sibling's userId and password for a UserToken. The password travels in the form
     * body, so it never appears in the URL.
     */
    @FormUrlEncoded
    @POST(Constants.POST_SIBLING_TOKEN)
    fun addSibling(
        @Query("userId") userId: String,
        @Field("password") password: String
    ): Call<UserToken>

    /**
     * Same path as getSyllabusForStudent, with class sent alongside examId; getTimeTableForTeacher
     * below does the same for the timetable path.
     */
    @GET(Constants.GET_SYLLABUS_BASED_ON_EXAM)
    fun getSyllabusForTeacher(
        @Query("class") className: String,
        @Query("examId") examId: String
    ): Call<SyllabusForStudentResponse>

    @GET(Constants.GET_TIMETABLE_BASED_ON_EXAM)
    fun getTimeTableForTeacher(
        @Query("class") className: String,
        @Query("examId") examId: String
    ): Call<TimeTableForStudentResponse>

    @Multipart
    @POST(Constants.POST_FILE_UPLOAD)
    fun uploadFileAttachment(
        @Query("attachmentType") type: String?,
        @Part file: MultipartBody.Part?
    ): Call<UploadAttachmentResponse>

    @Multipart
    @POST(Constants.POST_FILE_UPLOAD_HOMEWORK)
    fun uploadFileAttachmentForHomework(
        @Query("attachmentType") type: String?,
        @Part file: MultipartBody.Part?
    ): Call<UploadAttachmentResponse>

    @POST(Constants.POST_USER_NOTIFICATION)
    fun sendNotification(
        @Body dataModel: SendNotice,
    ): Call<MessageResponse>

    @POST(Constants.POST_SEND_HOMEWORKS)
    fun sendHomework(
        @Body dataModel: SendHomeWork,
    ): Call<MessageResponse>
    /**
     * linkId fills {param}, e.g. "abc" gives youtube/youtube-links/abc/views;
     * postYoutubeShortsView does the same under shorts-links.
     */
    @POST(Constants.POST_YOUTUBE_VIEW)
    fun postYoutubeView(@Path("param") linkId: String): Call<MessageResponse>
    @POST(Constants.POST_YOUTUBE_SHORTS_VIEW)
    fun postYoutubeShortsView(@Path("param") linkId: String): Call<MessageResponse>

    @POST(Constants.POST_DELETE_ATTACHMENT_HOMEWORK)
    fun deleteAttachmentHomework(@Query("attachmentLink") path: String?): Call<MessageResponse>

    /**
     * Posts to a literal path rather than a Constants entry, and that path matches
     * GET_ATTENDANCE_BASED_ON_DATE. Retrofit rejects a null body, so callers must pass a
     * SendAttendance.
     */
    @POST("attendance")
    fun sendAttendance(
        @Body dataModel: SendAttendance?,
    ): Call<MessageResponse>

    /**
     * The overload is picked by argument type: an ExtendedAttendance goes through here to the same
     * path, under the same null rule.
     */
    @POST("attendance")
    fun sendAttendance(
        @Body dataModel: ExtendedAttendance?,
    ): Call<MessageResponse>

    /**
     * Posts the marks update to the path that getMarks reads from.
     */
    @POST(Constants.GET_MARKS)
    fun updateMarksData(
        @Body marksRequest: UpdateMarksRequest
    ): Call<MessageResponse>
}
