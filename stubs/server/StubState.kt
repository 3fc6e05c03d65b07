// Stand-in for the school's servers (REST API, privacy policy, ERP web sign-in, MQTT broker),
// used by the tests and the start command. This file: the in-memory state, seeded from seed.json.
package stubs.server

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

val TS: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
val DMY_DASH: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
val DMY_SLASH: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
fun nowTs(): String = LocalDateTime.now().format(TS)

// ---- seed-only shapes (all defaults, so Gson keeps them for missing keys) ----
data class School(
    var accountId: String = "DEMO_ACCOUNT", var session: String = "2026-27", var name: String = "School",
    var website: String = "", var lateFeePaymentDate: String = "10", var lateFeePaymentMonth: String = "",
    var notificationMethod: String = "PULL", var upiId: String = ""
)
data class ClassSection(var name: String = "", var classGroup: String = "")
data class Bus(var busNo: String = "", var driverName: String = "", var routeNo: String? = null,
               var routeName: String? = null, var lat: Double = 0.0, var lon: Double = 0.0)
data class Bell(var period: Int = 0, var startTime: String = "", var endTime: String = "")
data class RoutinePeriod(var subjectId: Int = 0, var teacherName: String = "")
data class RoutineDay(var classGroup: String = "", var dayName: String = "", var periods: List<RoutinePeriod> = listOf())
data class SeedAttendance(var date: String = "", @SerializedName("class") var className: String = "",
                          var present: List<String> = listOf(), var absent: List<String> = listOf())
data class SeedMark(var examId: Int = 0, var subjectId: Int = 0, var studentUserId: String = "", var marksObtained: String = "")

data class UserRec(
    var userId: String = "", var password: String = "", var role: String = "Student", var name: String = "",
    @SerializedName("class") var className: String? = null, var rollNumber: Int? = null, var gender: String? = null,
    var dob: String? = null, var bloodGroup: String? = null, var fathersName: String? = null, var mothersName: String? = null,
    var mobile: String? = null, var whatsappNumber: String? = null, var email: String? = null, var address: String? = null,
    var district: String? = null, var busTrackingNo: String? = null, var dueAmount: Int = 0, var payV2: Boolean = false,
    var notificationMethod: String? = null, var priority: String = "1", var classTeacherOf: String? = null,
    var subject: String? = null
) { val isStudent get() = role == "Student" }

// ---- shapes served as they are (keys = the app's @SerializedName keys) ----
data class Subject(
    var subjectId: Int? = null, var subjectCode: String? = null, var subjectName: String? = null,
    var classGroup: String? = null, var isGrade: Int? = 0, var isOptional: Int? = 0, var forHomework: Int? = 1,
    var forExam: Int? = 1, var subOrder: Int? = null, var subNameOverride: String? = null,
    var accountId: String? = null, var softDelete: Int? = 0, var timestamp: String? = null
) { val label get() = subNameOverride ?: subjectName ?: "" }
data class Exam(
    var examId: Int? = null, var examName: String? = null, var examNameOverride: String? = null,
    var maxMarks: String? = "100", var isLocked: Int? = 0, var isReportCardPublished: Int? = 0,
    var accountId: String? = null, var softDelete: Int? = 0, var timestamp: String? = null
) { val label get() = examNameOverride ?: examName ?: "" }
data class TimetableRec(
    var timetableId: Int? = null, @SerializedName("class") var className: String? = null, var examId: Int? = null,
    var subjectId: Int? = null, var date: String? = null, var day: String? = null, var sitting: String? = null,
    var accountId: String? = null, var session: String? = null, var softDelete: Int? = 0, var timestamp: String? = null,
    var exam: Exam? = null, var subject: Subject? = null
)
data class SyllabusRec(
    var syllabusId: Int? = null, @SerializedName("class") var className: String? = null, var examId: Int? = null,
    var subjectId: Int? = null, var content: String? = null, var accountId: String? = null, var session: String? = null,
    var softDelete: Int? = 0, var timestamp: String? = null, var exam: Exam? = null, var subject: Subject? = null
)
data class CalendarEvent(
    var eventId: Int? = null, var eventType: String? = null, var label: String? = null, var startDate: String? = null,
    var endDate: String? = null, var description: String? = null, var updatedBy: String? = null,
    var updatedTimestamp: String? = null, var status: String? = null, var accountId: String? = null,
    var softDelete: Int? = 0, var timestamp: String? = null
)
data class CertType(
    var certificateTypeId: Int? = null, var name: String? = null, var userPriority: Int? = null,
    var accountId: String? = null, var softDelete: Int? = 0, var timestamp: String? = null
)
data class Certificate(
    var certificateId: Int? = null, var issuedTo: String? = null, var issuedToPriority: Int? = null,
    var issuedBy: String? = null, var issuedAt: String? = null, var certificateTypeId: Int? = null,
    var templateId: Int? = null, var content: String? = null, var accountId: String? = null, var session: String? = null,
    var softDelete: Int? = 0, var timestamp: String? = null, @SerializedName("cert_type") var certType: CertType? = null
)
data class SocialLink(
    var socialLinkId: Int? = null, var facebook: String? = null, var youtube: String? = null,
    var instagram: String? = null, var twitter: String? = null, var appLink: String? = null, var erpLink: String? = null,
    var schoolWebsiteLink: String? = null, var updatedBy: String? = null, var accountId: String? = null,
    var softDelete: Int? = 0, var timestamp: String? = null
)
data class LinkView(
    var youtubeViewId: Int? = null, var linkId: Int? = null, var viewerId: String? = null, var accountId: String? = null,
    var session: String? = null, var softDelete: Int? = 0, var timestamp: String? = null
)
/** A YouTube video (subjectId Int, subject object) or a short (subjectId String, subject String). */
data class VideoLink(
    var linkId: Int? = null, var linkType: String? = null, var classGroup: String? = null, var subjectId: Any? = null,
    var chapter: String? = null, var title: String? = null, var link: String? = null, var updatedBy: String? = null,
    var accountId: String? = null, var session: String? = null, var softDelete: Int? = 0, var timestamp: String? = null,
    var videoEmbedLink: String? = null, var videoThumbnail: String? = null, var subject: Any? = null,
    @SerializedName("youtube_link_views") var views: MutableList<LinkView> = mutableListOf()
)

// ---- records written by the API ----
data class MessageView(
    var messageViewId: Int = 0, var messageId: Int = 0, var viewerId: String = "", var accountId: String = "",
    var session: String = "", var softDelete: Int = 0, var timestamp: String = ""
)
data class Notice(
    var messageId: Int = 0, var messageType: String = "notice", var receivers: String = "", var receiverIds: String = "",
    var ccReceiverIds: String = "", var senderId: String = "", var title: String = "", var message: String = "",
    var imageAttachmentLink: String? = null, var pdfAttachmentLink: String? = null, var link: String? = null,
    var flowId: String = "", var accountId: String = "", var session: String = "", var softDelete: Int = 0,
    var timestamp: String = "", @SerializedName("message_views_count") var messageViewsCount: Int = 0,
    @SerializedName("message_views") var messageViews: MutableList<MessageView> = mutableListOf(),
    var senderProfilePic: String? = null
) { fun receiverList() = receiverIds.split(",").filter { it.isNotBlank() } }
data class HomeworkView(
    var homeworkViewId: Int = 0, var homeworkId: Int = 0, var viewerId: String = "", var accountId: String = "",
    var session: String = "", var softDelete: Int = 0, var timestamp: String = ""
)
data class ReceiverProfile(
    var userId: String? = null, var name: String? = null, var profilePic: String? = null,
    @SerializedName("class") var className: String? = null, var rollNumber: Int? = null,
    var homeworkViewId: String? = null, var seenAt: String? = null, var priority: String? = null
)
data class Homework(
    var homeworkId: Int = 0, var homeworkType: String = "homework", var receivers: String = "", var receiverIds: String = "",
    var ccReceiverIds: String = "", var senderId: String = "", var subject: String = "", var description: String = "",
    var attachmentLinks: String? = null, var youtubeLink: String? = null, var accountId: String = "",
    var session: String = "", var softDelete: Int = 0, var timestamp: String = "", var senderProfilePic: String? = null,
    @SerializedName("homework_views_count") var homeworkViewsCount: Int = 0,
    var receiverProfiles: List<ReceiverProfile> = listOf(),
    @SerializedName("homework_views") var homeworkViews: MutableList<HomeworkView> = mutableListOf()
) { fun receiverList() = receiverIds.split(",").filter { it.isNotBlank() } }
/** Attendance of one class section on one date: userId -> "Present" | "Absent". */
data class AttendanceDay(val date: LocalDate, val className: String, val status: MutableMap<String, String> = linkedMapOf(),
                         var markedBy: String? = null, var timestamp: String = "")
data class MarkRec(val marksId: Int, val examId: Int, val subjectId: Int, val studentUserId: String,
                   var marksObtained: String, var updatedBy: String? = null, var timestamp: String = "")
data class StoredFile(val name: String, val ext: String, val contentType: String, val bytes: ByteArray,
                      val originalName: String?, val uploadedBy: String, val area: String, val timestamp: String)
data class BusFix(val lat: Double, val lon: Double, val at: String)

/** Everything in seed.json. */
class Seed {
    var school = School(); var classSections = listOf<ClassSection>(); var users = listOf<UserRec>()
    var buses = listOf<Bus>(); var subjects = listOf<Subject>(); var exams = listOf<Exam>()
    var timetable = listOf<TimetableRec>(); var syllabus = listOf<SyllabusRec>(); var bellSchedule = listOf<Bell>()
    var routine = listOf<RoutineDay>(); var events = listOf<CalendarEvent>(); var certificateTypes = listOf<CertType>()
    var certificates = listOf<Certificate>(); var socialLinks = listOf<SocialLink>(); var youtubeLinks = listOf<VideoLink>()
    var shortLinks = listOf<VideoLink>(); var attendance = listOf<SeedAttendance>(); var marks = listOf<SeedMark>()
}

/** The server's whole in-memory state. Public so that tests can assert what the server now holds. */
class StubState(seedFile: File) {
    private val seed: Seed = Gson().fromJson(seedFile.readText(), Seed::class.java)
    val school = seed.school
    val classSections = seed.classSections.toMutableList()
    val users = seed.users.toMutableList()
    val buses = seed.buses.toMutableList()
    val subjects = seed.subjects.onEach { it.accountId = it.accountId ?: school.accountId }.toMutableList()
    val exams = seed.exams.onEach { it.accountId = it.accountId ?: school.accountId }.toMutableList()
    val timetable = seed.timetable.onEach { it.accountId = school.accountId; it.session = school.session }.toMutableList()
    val syllabus = seed.syllabus.onEach { it.accountId = school.accountId; it.session = school.session }.toMutableList()
    val bellSchedule = seed.bellSchedule.toMutableList()
    val routine = seed.routine.toMutableList()
    val events = seed.events.onEach { it.accountId = school.accountId; it.timestamp = it.timestamp ?: nowTs() }.toMutableList()
    val certificateTypes = seed.certificateTypes.onEach { it.accountId = school.accountId }.toMutableList()
    val certificates = seed.certificates.onEach { it.accountId = school.accountId; it.session = school.session; it.timestamp = it.timestamp ?: it.issuedAt }.toMutableList()
    val socialLinks = seed.socialLinks.onEach { it.accountId = school.accountId }.toMutableList()
    val youtubeLinks = seed.youtubeLinks.onEach { fillLink(it) }.toMutableList()
    val shortLinks = seed.shortLinks.onEach { fillLink(it) }.toMutableList()
    val notices = mutableListOf<Notice>()
    val homeworks = mutableListOf<Homework>()
    val attendance = seed.attendance.map { a ->
        AttendanceDay(LocalDate.parse(a.date, DMY_DASH), a.className, linkedMapOf<String, String>().apply {
            a.present.forEach { put(it, "Present") }; a.absent.forEach { put(it, "Absent") } }, "seed", nowTs())
    }.toMutableList()
    val marks = seed.marks.mapIndexed { i, m -> MarkRec(i + 1, m.examId, m.subjectId, m.studentUserId, m.marksObtained, "seed", nowTs()) }.toMutableList()
    /** Uploaded attachments by unique file name. */
    val files = linkedMapOf<String, StoredFile>()
    /** Bearer token -> userId. */
    val tokens = linkedMapOf<String, String>()
    /** ERP web session id (cookie) -> userId. */
    val webSessions = linkedMapOf<String, String>()
    /** userId -> MQTT password handed out in the profile (username is "mqtt_<userId>"). */
    val mqttPasswords = java.util.concurrent.ConcurrentHashMap<String, String>()
    /** Last published position per bus number. */
    val busPositions = linkedMapOf<String, BusFix>()
    private var seq = 1000
    fun nextId(): Int = ++seq

    /** Videos carry subjectId as Int and a Subject object; shorts carry subjectId and subject as strings. */
    private fun fillLink(l: VideoLink) {
        l.accountId = school.accountId; l.session = school.session; l.timestamp = l.timestamp ?: nowTs()
        if (l.linkType == "short") l.subjectId = when (val v = l.subjectId) { is Number -> v.toInt().toString(); else -> v?.toString() }
        else l.subjectId = when (val v = l.subjectId) { is Number -> v.toInt(); is String -> v.toIntOrNull(); else -> null }
        l.views.forEach { it.accountId = school.accountId; it.session = school.session }
    }

    fun user(id: String?) = users.firstOrNull { it.userId == id }
    fun students() = users.filter { it.isStudent }
    fun section(name: String?) = classSections.firstOrNull { it.name.equals(name, true) }
    fun groups() = classSections.map { it.classGroup }.distinct()
    fun studentsOf(section: String) = students().filter { it.className.equals(section, true) }.sortedBy { it.rollNumber ?: 0 }
    fun groupOf(cls: String?): String? = section(cls)?.classGroup ?: groups().firstOrNull { it.equals(cls, true) }
    fun classTeacherOf(section: String?) = users.firstOrNull { it.classTeacherOf != null && it.classTeacherOf.equals(section, true) }
    /** The class section a teacher/student belongs to (teacher: the section it is class teacher of). */
    fun ownSection(u: UserRec) = if (u.isStudent) u.className else u.classTeacherOf
    fun subject(id: Int?) = subjects.firstOrNull { it.subjectId == id }
    fun exam(id: Int?) = exams.firstOrNull { it.examId == id }
    fun mark(examId: Int, subjectId: Int, userId: String) = marks.firstOrNull { it.examId == examId && it.subjectId == subjectId && it.studentUserId == userId }
    fun siblings(u: UserRec) = students().filter { it.userId != u.userId && u.isStudent && it.fathersName == u.fathersName && it.mothersName == u.mothersName && it.password == u.password }

    /** Resolves "cs_<section>", "cg_<group>" or a user id into user ids; returns the unknown tokens in the second list. */
    fun resolveReceivers(tokens: List<String>): Pair<List<String>, List<String>> {
        val ids = linkedSetOf<String>(); val unknown = mutableListOf<String>()
        for (t in tokens) when {
            t.startsWith("cs_") && section(t.removePrefix("cs_")) != null -> ids += studentsOf(t.removePrefix("cs_")).map { it.userId }
            t.startsWith("cg_") && groups().any { it.equals(t.removePrefix("cg_"), true) } ->
                classSections.filter { it.classGroup.equals(t.removePrefix("cg_"), true) }.forEach { s -> ids += studentsOf(s.name).map { it.userId } }
            user(t) != null -> ids += t
            else -> unknown += t
        }
        return ids.toList() to unknown
    }

    /** userId -> "Present"/"Absent" for every stored day of that student's section. */
    fun attendanceOf(u: UserRec): List<Pair<LocalDate, String>> =
        attendance.filter { it.className.equals(u.className, true) }.mapNotNull { d -> d.status[u.userId]?.let { d.date to it } }.sortedBy { it.first }

    /** Percentage per exam from numeric marks of non-grade subjects (-1 / "-" = absent, left out). */
    fun reportCard(u: UserRec): List<Map<String, Any>> = exams.mapNotNull { e ->
        val max = e.maxMarks?.toDoubleOrNull() ?: return@mapNotNull null
        val rows = marks.filter { it.examId == e.examId && it.studentUserId == u.userId && subject(it.subjectId)?.isGrade != 1 }
            .mapNotNull { it.marksObtained.toDoubleOrNull()?.takeIf { v -> v >= 0 } }
        if (rows.isEmpty() || max <= 0) null
        else mapOf("examId" to e.examId!!, "examName" to e.label, "percentage" to Math.round(rows.sum() * 10000.0 / (rows.size * max)) / 100.0)
    }
}
