// Stand-in for the school's servers (REST API, privacy policy, ERP web sign-in, MQTT broker),
// used by the tests and the start command. This file: the HTTP server, the REST API and the broker.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.PermitAllAuthorizatorPolicy
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Base64
import java.util.Locale
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Req(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>,
          val body: ByteArray) {
    fun q(k: String) = query[k]?.trim().orEmpty()
    fun cookie(name: String) = headers["cookie"].orEmpty().split(";").map { it.trim() }
        .firstOrNull { it.startsWith("$name=") }?.substringAfter("=")
    fun json(): JsonObject? = try { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject } catch (e: Exception) { null }
    fun form(): Map<String, String> = parseQuery(String(body, Charsets.UTF_8))
}

class Resp(val status: Int, val contentType: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap())

fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
}
fun JsonObject.str(k: String): String { val e: JsonElement? = get(k); return if (e == null || e.isJsonNull) "" else if (e.isJsonPrimitive) e.asString else e.toString() }
fun splitIds(s: String) = s.replace("\"", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }

class StubServer(seedFile: File = File("stubs/server/seed.json")) {
    val state = StubState(seedFile)
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private var broker: Server? = null
    private var mqttOut: ExecutorService? = null
    private var httpPort = 0
    private var mqttPort = 0
    val baseUrl: String get() = "http://127.0.0.1:$httpPort/"
    val apiBaseUrl: String get() = baseUrl + "api/v1/"
    val brokerUri: String get() = "tcp://127.0.0.1:$mqttPort"
    private val pages = StubPages(this)
    private val weekDays = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    fun start(): StubServer {
        // A free port chosen up front: moquette reports the one it bound only later, if at all.
        mqttPort = ServerSocket(0, 0, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val b = Server()
        val props = Properties().apply {
            setProperty("host", "127.0.0.1"); setProperty("port", mqttPort.toString()); setProperty("allow_anonymous", "false")
            setProperty("persistence_enabled", "false"); setProperty("telemetry_enabled", "false")
            setProperty("use_bugsnag", "false"); setProperty("use_metrics", "false"); setProperty("netty.epoll", "false")
        }
        val auth = IAuthenticator { _, username, password ->
            val uid = username?.removePrefix("mqtt_")
            password != null && username?.startsWith("mqtt_") == true && state.mqttPasswords[uid] == String(password, Charsets.UTF_8)
        }
        b.startServer(MemoryConfig(props), emptyList(), null, auth, PermitAllAuthorizatorPolicy())
        broker = b
        mqttOut = Executors.newSingleThreadExecutor { r -> Thread(r, "stub-mqtt-out").apply { isDaemon = true } }
        val p = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50)
        s.createContext("/") { ex -> serve(ex) }
        s.executor = p; s.start()
        http = s; pool = p; httpPort = s.address.port
        return this
    }

    fun stop() {
        http?.stop(0); pool?.shutdownNow(); mqttOut?.shutdownNow(); broker?.stopServer()
        http = null; pool = null; mqttOut = null; broker = null
    }

    /** Issues (or returns the existing) bearer token of a user. */
    fun tokenFor(userId: String): String = synchronized(state) {
        require(state.user(userId) != null) { "Unknown user $userId" }
        state.tokens.entries.firstOrNull { it.value == userId }?.key ?: newToken(userId)
    }
    private fun newToken(userId: String) = ("tok-" + UUID.randomUUID().toString().replace("-", "")).also { state.tokens[it] = userId }

    fun userTokenJson(userId: String): String = gson.toJson(userToken(state.user(userId)!!, tokenFor(userId)))
    private fun userToken(u: UserRec, token: String) = linkedMapOf(
        "userId" to u.userId, "access_token" to token, "oAuthUserId" to "oauth-${u.userId}",
        "accountId" to state.school.accountId, "session" to state.school.session, "priority" to u.priority,
        "role" to u.role, "message" to "Login successful", "isPasswordChangeRequired" to false,
        "isActive" to true, "name" to u.name, "profilePicture" to avatar(u))

    fun userTopic(userId: String) = "${state.school.accountId}/${state.school.session}/NOTIFICATIONS/$userId"
    fun busTopic(busNo: String) = "${state.school.accountId}/BUSTRACKING/$busNo"
    fun avatar(u: UserRec) = baseUrl + "img/avatar-${u.userId}.png"

    /** Publishes a BusPosition JSON on the bus's BUSTRACKING topic. */
    fun publishBusPosition(busNo: String, lat: Double, lon: Double) {
        val payload = synchronized(state) {
            val bus = state.buses.firstOrNull { it.busNo == busNo }
            val prev = state.busPositions[busNo]
            val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))
            state.busPositions[busNo] = BusFix(lat, lon, now)
            val km = prev?.let { distanceKm(it.lat, it.lon, lat, lon) } ?: 0.0
            linkedMapOf(
                "BoxId" to "BOX-$busNo", "VehName" to busNo, "DriverName" to (bus?.driverName ?: ""), "Speed" to 0,
                "Location" to String.format(Locale.US, "%.5f,%.5f", lat, lon), "Lastdate" to now,
                "Distance" to String.format(Locale.US, "%.3f", km), "Latitude" to lat.toString(), "Longitude" to lon.toString(),
                "VehicleStatus" to (if (prev == null || km > 0) "Running" else "Stopped"), "ACStatus" to "OFF",
                "RouteNo" to bus?.routeNo, "RouteName" to bus?.routeName, "Busno" to busNo, "Vstatus" to 1,
                "ResponseStatus" to linkedMapOf("Status" to true, "ErrorCode" to null, "StackTrace" to null, "Message" to "OK", "Error" to null))
        }
        publish(busTopic(busNo), gson.toJson(payload))
    }
    private fun distanceKm(a1: Double, o1: Double, a2: Double, o2: Double): Double {
        val r = Math.toRadians(1.0); val da = (a2 - a1) * r; val d0 = (o2 - o1) * r
        val h = sin(da / 2) * sin(da / 2) + cos(a1 * r) * cos(a2 * r) * sin(d0 / 2) * sin(d0 / 2)
        return 6371.0 * 2 * atan2(sqrt(h), sqrt(1 - h))
    }
    /** Publishes on a separate thread, in order, so no broker work runs while the state lock is held. */
    private fun publish(topic: String, json: String) {
        val b = broker ?: return
        mqttOut?.execute {
            b.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(json.toByteArray(Charsets.UTF_8))).build(), "stub-server")
        }
    }
    private fun push(userIds: List<String>, notifMsg: String, title: String, message: String,
                     image: String? = null, pdf: String? = null, link: String? = null) {
        val json = gson.toJson(linkedMapOf("notifMsg" to notifMsg, "title" to title, "message" to message,
            "imageAttachmentLink" to image, "pdfAttachmentLink" to pdf, "link" to link))
        userIds.forEach { publish(userTopic(it), json) }
    }

    // ---------------- HTTP plumbing ----------------
    private fun serve(ex: HttpExchange) {
        val resp = try {
            val uri = ex.requestURI
            val req = Req(ex.requestMethod.uppercase(), URLDecoder.decode(uri.rawPath.trimStart('/').replace("+", "%2B"), "UTF-8"),
                parseQuery(uri.rawQuery), ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
                ex.requestBody.readAllBytes())
            synchronized(state) { route(req) }
        } catch (e: Exception) {
            err(500, "Server error: ${e.message}")
        }
        resp.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.set("Content-Type", resp.contentType)
        if (resp.bytes.isEmpty()) ex.sendResponseHeaders(resp.status, -1)
        else { ex.sendResponseHeaders(resp.status, resp.bytes.size.toLong()); ex.responseBody.use { it.write(resp.bytes) } }
        ex.close()
    }

    fun json(status: Int, body: Any?) = Resp(status, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))
    fun ok(body: Map<String, Any?>) = json(200, body)
    fun msg(text: String) = json(200, mapOf("message" to text))
    fun err(status: Int, text: String, errors: Any? = emptyMap<String, Any>()) = json(status, linkedMapOf("message" to text, "errors" to errors))

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val h: (Req, UserRec?, List<String>) -> Resp)
    private fun r(method: String, pattern: String, auth: Boolean = true, h: (Req, UserRec?, List<String>) -> Resp) =
        Route(method, Regex(pattern), auth, h)

    // Fixed routes come before the {id} routes.
    private val routes = listOf(
        r("GET", "privacy-policy", false) { _, _, _ -> privacy() },
        r("GET", "user/profile") { _, u, _ -> ok(profile(u!!)) },
        r("GET", "user/student-details") { _, u, _ -> studentDetails(u!!) },
        r("POST", "user/sibling-token") { q, _, _ -> siblingToken(q) },
        r("POST", "notifications/notices") { q, u, _ -> sendNotice(q, u!!) },
        r("POST", "notifications/notices/upload-attachment") { q, u, _ -> upload(q, u!!, "notice") },
        r("POST", "notifications/notices/delete-attachment") { q, _, _ -> deleteAttachment(q) },
        r("GET", "notifications/inbox") { _, u, _ -> noticeInbox(u!!) },
        r("GET", "notifications/sent") { _, u, _ -> ok(mapOf("message" to "Sent notices", "notifications" to state.notices.filter { it.senderId == u!!.userId }.sortedByDescending { it.messageId })) },
        r("POST", "notifications/message-views/mark") { q, u, _ -> markNotice(q, u!!) },
        r("GET", "notifications/receivers-list") { _, u, _ -> receivers(u!!) },
        r("GET", "homeworks/inbox") { _, u, _ -> homeworkInbox(u!!) },
        r("GET", "homeworks/sent") { _, u, _ -> ok(mapOf("message" to "Sent homework", "homeworks" to state.homeworks.filter { it.senderId == u!!.userId }.sortedByDescending { it.homeworkId }.map { hwOut(it) })) },
        r("GET", "homeworks/receivers-list") { _, u, _ -> receivers(u!!) },
        r("POST", "homeworks/upload-attachment") { q, u, _ -> upload(q, u!!, "homework") },
        r("POST", "homeworks/delete-attachment") { q, _, _ -> deleteAttachment(q) },
        r("POST", "homeworks/homework-views/mark") { q, u, _ -> markHomework(q, u!!) },
        r("DELETE", "homeworks/delete-homework/([^/]+)") { _, u, g -> deleteHomework(u!!, g[0]) },
        r("POST", "homeworks") { q, u, _ -> sendHomework(q, u!!) },
        r("GET", "homeworks/([^/]+)") { _, u, g -> homeworkDetail(u!!, g[0]) },
        r("GET", "attendance/status") { _, u, _ -> attendanceStatus(u!!) },
        r("GET", "attendance") { q, u, _ -> attendanceByDate(q, u!!) },
        r("POST", "attendance") { q, u, _ -> saveAttendance(q, u!!) },
        r("GET", "commons/classes") { _, _, _ -> ok(mapOf("message" to "Class sections", "classSections" to state.classSections.map { it.name })) },
        r("GET", "commons/classGroups") { _, _, _ -> ok(mapOf("message" to "Class groups", "classGroups" to state.groups())) },
        r("GET", "commons/exams") { _, _, _ -> ok(mapOf("message" to "Exams", "exams" to state.exams.sortedBy { it.examId })) },
        r("GET", "commons/subjects") { q, u, _ -> subjects(q, u!!) },
        r("GET", "exams/marks") { q, u, _ -> getMarks(q, u!!) },
        r("POST", "exams/marks") { q, u, _ -> saveMarks(q, u!!) },
        r("GET", "exams/timetable") { q, u, _ -> examList(q, u!!, "timetable") },
        r("GET", "exams/syllabus") { q, u, _ -> examList(q, u!!, "syllabus") },
        r("GET", "routine") { q, u, _ -> routine(q, u!!) },
        r("GET", "certificates") { _, u, _ -> ok(mapOf("message" to "Certificates", "certificates" to state.certificates.filter { it.issuedTo == u!!.userId }.map { c -> c.copy(certType = state.certificateTypes.firstOrNull { it.certificateTypeId == c.certificateTypeId }) })) },
        r("POST", "certificates/([^/]+)/download") { _, u, g -> certificatePdf(u!!, g[0]) },
        r("GET", "calendar") { _, _, _ -> ok(mapOf("message" to "Calendar events", "events" to state.events.sortedBy { LocalDate.parse(it.startDate, DMY_SLASH) })) },
        r("GET", "social/social-links") { _, _, _ -> ok(mapOf("message" to "Social links", "socialLinks" to state.socialLinks)) },
        r("GET", "youtube/youtube-links") { _, u, _ -> ok(mapOf("message" to "YouTube links", "youtubeLinks" to videosFor(u!!, state.youtubeLinks))) },
        r("GET", "youtube/shorts-links") { _, u, _ -> ok(mapOf("message" to "Shorts", "shortLinks" to videosFor(u!!, state.shortLinks))) },
        r("POST", "youtube/youtube-links/([^/]+)/views") { _, u, g -> addView(u!!, state.youtubeLinks, g[0]) },
        r("POST", "youtube/shorts-links/([^/]+)/views") { _, u, g -> addView(u!!, state.shortLinks, g[0]) },
    )

    private fun route(req: Req): Resp {
        if (!req.path.startsWith("api/v1/")) return pages.route(req)
        val path = req.path.removePrefix("api/v1/").trimEnd('/')
        val matching = routes.mapNotNull { rt -> rt.pattern.matchEntire(path)?.let { rt to it.groupValues.drop(1) } }
        if (matching.isEmpty()) return err(404, "Not found: ${req.method} /${req.path}")
        val (rt, groups) = matching.firstOrNull { it.first.method == req.method } ?: return err(405, "Method ${req.method} not allowed on /${req.path}")
        var user: UserRec? = null
        if (rt.auth) {
            val token = req.headers["authorization"].orEmpty().removePrefix("Bearer").trim()
            user = state.tokens[token]?.let { state.user(it) } ?: return err(401, "Unauthenticated.")
        }
        return rt.h(req, user, groups)
    }

    // ---------------- user ----------------
    private fun privacy() = ok(mapOf("message" to "Privacy policy", "privacyPolicyHtml" to pages.privacyHtml()))

    fun profile(u: UserRec): Map<String, Any?> {
        val att = state.attendanceOf(u)
        val ct = if (u.isStudent) state.classTeacherOf(u.className) else null
        val pw = state.mqttPasswords.getOrPut(u.userId) { UUID.randomUUID().toString().replace("-", "").take(16) }
        val b64 = { s: String -> Base64.getEncoder().encodeToString(s.toByteArray(Charsets.UTF_8)) }
        val topics = listOfNotNull(userTopic(u.userId), u.busTrackingNo?.takeIf { it.isNotBlank() }?.let { busTopic(it) })
        return linkedMapOf(
            "message" to "Profile fetched", "name" to u.name, "userId" to u.userId, "role" to u.role,
            "accountId" to state.school.accountId, "session" to state.school.session, "mobile" to u.mobile,
            "whatsappNumber" to u.whatsappNumber, "email" to u.email, "profilePicture" to avatar(u), "gender" to u.gender,
            "bloodGroup" to u.bloodGroup, "address" to u.address, "district" to u.district, "dueAmount" to u.dueAmount,
            "onepayUrlV1" to (if (u.isStudent) baseUrl + "pay/v1?userId=${u.userId}" else null),
            "onepayUrlV2" to (if (u.isStudent && u.payV2) baseUrl + "pay/v2?userId=${u.userId}" else null),
            "schoolInfo" to mapOf("socialLinks" to mapOf("website" to state.school.website)),
            "dashboard" to mapOf("stats" to linkedMapOf(
                "notifications" to state.notices.count { u.userId in it.receiverList() && it.messageViews.none { v -> v.viewerId == u.userId } },
                "homeworks" to state.homeworks.count { u.userId in it.receiverList() && it.homeworkViews.none { v -> v.viewerId == u.userId } },
                "attendance" to att.count { it.second == "Absent" })),
            "mqtt" to linkedMapOf("config" to linkedMapOf("host" to brokerUri, "port" to mqttPort.toString(),
                "username" to b64("mqtt_${u.userId}"), "password" to b64(pw), "newMesg" to "You have a new message"), "topics" to topics),
            "class" to (u.className ?: u.classTeacherOf), "rollNumber" to u.rollNumber, "dob" to u.dob,
            "fathersName" to u.fathersName, "mothersName" to u.mothersName, "busTrackingNo" to u.busTrackingNo,
            "classTeacher" to ct?.let { linkedMapOf("userId" to it.userId, "name" to it.name, "profilePic" to avatar(it), "subject" to it.subject) },
            "stats" to linkedMapOf("attendance" to linkedMapOf("totalWorkingDays" to att.size,
                "daysPresent" to att.count { it.second == "Present" }, "daysAbsent" to att.count { it.second == "Absent" }),
                "reportCard" to state.reportCard(u).map { mapOf("examName" to it["examName"], "percentage" to it["percentage"]) }),
            "reportcard_page_url" to (if (u.isStudent) baseUrl + "reportcard?userId=${u.userId}" else null),
            "lateFeePaymentDate" to state.school.lateFeePaymentDate, "lateFeePaymentMonth" to state.school.lateFeePaymentMonth,
            "notificationMethod" to (u.notificationMethod ?: state.school.notificationMethod),
            "galleryUrl" to baseUrl + "gallery?userId=${u.userId}")
    }

    private fun studentDetails(u: UserRec): Resp {
        if (!u.isStudent) return err(404, "No student profile for ${u.userId}")
        val ct = state.classTeacherOf(u.className)
        return ok(mapOf("message" to "Student details", "StudentProfile" to linkedMapOf(
            "UserId" to u.userId, "AccountId" to state.school.accountId, "Session" to state.school.session, "Name" to u.name,
            "RollNo" to u.rollNumber, "Email" to u.email, "Class/Sec" to u.className, "DOB" to u.dob, "BloodGroup" to u.bloodGroup,
            "FathersName" to u.fathersName, "MobileNumber" to u.mobile, "WhatsAppNumber" to u.whatsappNumber,
            "Address" to u.address, "ProfilePicture" to avatar(u), "ClassTeacher" to ct?.name, "Subject" to ct?.subject)))
    }

    private fun siblingToken(q: Req): Resp {
        val id = q.q("userId"); val pw = q.form()["password"].orEmpty()
        if (id.isEmpty() || pw.isEmpty()) return err(422, "userId and password are required",
            mapOf("userId" to if (id.isEmpty()) listOf("required") else listOf(), "password" to if (pw.isEmpty()) listOf("required") else listOf()))
        val target = state.user(id) ?: return err(404, "No account found for $id")
        if (target.password != pw) return err(401, "Invalid user id or password")
        return json(200, userToken(target, newToken(target.userId)))
    }

    // ---------------- notices & homework ----------------
    private fun validReceivers(raw: String): Pair<List<String>, Resp?> {
        val toks = splitIds(raw)
        if (toks.isEmpty()) return listOf<String>() to err(422, "Select at least one receiver", mapOf("receivers" to listOf("required")))
        val (ids, unknown) = state.resolveReceivers(toks)
        if (unknown.isNotEmpty()) return ids to err(422, "Unknown receivers: ${unknown.joinToString(", ")}", mapOf("receivers" to unknown))
        if (ids.isEmpty()) return ids to err(422, "The selected receivers have no members", mapOf("receivers" to toks))
        return ids to null
    }
    private fun blankToNull(s: String) = s.trim().takeIf { it.isNotEmpty() }

    private fun sendNotice(q: Req, u: UserRec): Resp {
        val b = q.json() ?: return err(400, "Body must be a JSON object")
        val (ids, bad) = validReceivers(b.str("receivers")); if (bad != null) return bad
        val title = b.str("title").trim(); val text = b.str("message").trim()
        if (title.isEmpty()) return err(422, "Title is required", mapOf("title" to listOf("required")))
        if (text.isEmpty()) return err(422, "Message is required", mapOf("message" to listOf("required")))
        val n = Notice(messageId = state.nextId(), receivers = splitIds(b.str("receivers")).joinToString(","), receiverIds = ids.joinToString(","),
            senderId = u.userId, title = title, message = text, imageAttachmentLink = blankToNull(b.str("imageAttachmentLink")),
            pdfAttachmentLink = blankToNull(b.str("pdfAttachmentLink")), link = blankToNull(b.str("link")),
            accountId = state.school.accountId, session = state.school.session, timestamp = nowTs(), senderProfilePic = avatar(u))
        state.notices += n
        push(ids, "New notice: $title", title, text, n.imageAttachmentLink, n.pdfAttachmentLink, n.link)
        return msg("Notice sent to ${ids.size} receiver(s)")
    }

    private fun noticeInbox(u: UserRec): Resp {
        val all = state.notices.filter { u.userId in it.receiverList() && it.softDelete == 0 }.sortedByDescending { it.messageId }
        val (seen, unseen) = all.partition { n -> n.messageViews.any { it.viewerId == u.userId } }
        return ok(mapOf("message" to "Inbox", "notifications" to linkedMapOf("all" to all, "seen" to seen, "unseen" to unseen)))
    }

    private fun markNotice(q: Req, u: UserRec): Resp {
        val n = state.notices.firstOrNull { it.messageId.toString() == q.q("messageId") } ?: return err(404, "Notice ${q.q("messageId")} not found")
        val viewer = q.q("viewerId").ifEmpty { u.userId }
        if (state.user(viewer) == null) return err(404, "Unknown viewer $viewer")
        if (n.messageViews.any { it.viewerId == viewer }) return msg("Already marked as viewed")
        n.messageViews += MessageView(state.nextId(), n.messageId, viewer, state.school.accountId, state.school.session, 0, nowTs())
        n.messageViewsCount = n.messageViews.size
        return msg("Marked as viewed")
    }

    private fun receivers(u: UserRec): Resp {
        val list = state.classSections.map { mapOf("userId" to "cs_${it.name}", "name" to "Class ${it.name}") } +
            state.groups().map { mapOf("userId" to "cg_$it", "name" to "Class $it (all sections)") } +
            state.users.filter { it.userId != u.userId }.sortedWith(compareBy({ it.className ?: "~" }, { it.rollNumber ?: 0 }))
                .map { mapOf("userId" to it.userId, "name" to (it.name + (it.className?.let { c -> " ($c)" } ?: " (${it.role})"))) }
        return ok(mapOf("message" to "Receivers", "receivers" to mapOf("toList" to list)))
    }

    private fun sendHomework(q: Req, u: UserRec): Resp {
        val b = q.json() ?: return err(400, "Body must be a JSON object")
        val (ids, bad) = validReceivers(b.str("receivers")); if (bad != null) return bad
        val subject = b.str("subject").trim(); val desc = b.str("description").trim()
        if (subject.isEmpty()) return err(422, "Subject is required", mapOf("subject" to listOf("required")))
        if (desc.isEmpty()) return err(422, "Description is required", mapOf("description" to listOf("required")))
        val h = Homework(homeworkId = state.nextId(), receivers = splitIds(b.str("receivers")).joinToString(","), receiverIds = ids.joinToString(","),
            senderId = u.userId, subject = subject, description = desc, attachmentLinks = blankToNull(b.str("attachmentLinks")),
            youtubeLink = blankToNull(b.str("youtubeLink")), accountId = state.school.accountId, session = state.school.session,
            timestamp = nowTs(), senderProfilePic = avatar(u))
        state.homeworks += h
        push(ids, "New homework: $subject", subject, desc)
        return msg("Homework sent to ${ids.size} receiver(s)")
    }

    private fun hwOut(h: Homework) = h.copy(homeworkViewsCount = h.homeworkViews.size, receiverProfiles = h.receiverList().mapNotNull { state.user(it) }.map { r ->
        val v = h.homeworkViews.firstOrNull { it.viewerId == r.userId }
        ReceiverProfile(r.userId, r.name, avatar(r), r.className, r.rollNumber, v?.homeworkViewId?.toString(), v?.timestamp, r.priority)
    }, homeworkViews = h.homeworkViews.toMutableList())

    private fun homeworkInbox(u: UserRec): Resp {
        val all = state.homeworks.filter { u.userId in it.receiverList() && it.softDelete == 0 }.sortedByDescending { it.homeworkId }
        val (seen, unseen) = all.partition { h -> h.homeworkViews.any { it.viewerId == u.userId } }
        return ok(mapOf("message" to "Homework inbox", "homeworks" to linkedMapOf("all" to all.map { hwOut(it) }, "seen" to seen.map { hwOut(it) }, "unseen" to unseen.map { hwOut(it) })))
    }

    private fun findHomework(u: UserRec, id: String) = state.homeworks.firstOrNull { it.homeworkId.toString() == id }
        ?.takeIf { it.senderId == u.userId || u.userId in it.receiverList() || u.role == "Admin" }

    private fun homeworkDetail(u: UserRec, id: String): Resp {
        val h = findHomework(u, id) ?: return err(404, "Homework $id not found")
        return ok(mapOf("message" to "Homework details", "homework" to hwOut(h)))
    }

    private fun deleteHomework(u: UserRec, id: String): Resp {
        val h = findHomework(u, id) ?: return err(404, "Homework $id not found")
        if (h.senderId != u.userId) return err(403, "Only the sender can delete this homework")
        state.homeworks.remove(h)
        return msg("Homework deleted")
    }

    private fun markHomework(q: Req, u: UserRec): Resp {
        val h = state.homeworks.firstOrNull { it.homeworkId.toString() == q.q("homeworkId") } ?: return err(404, "Homework ${q.q("homeworkId")} not found")
        val viewer = q.q("viewerId").ifEmpty { u.userId }
        if (state.user(viewer) == null) return err(404, "Unknown viewer $viewer")
        if (h.homeworkViews.any { it.viewerId == viewer }) return msg("Already marked as viewed")
        h.homeworkViews += HomeworkView(state.nextId(), h.homeworkId, viewer, state.school.accountId, state.school.session, 0, nowTs())
        h.homeworkViewsCount = h.homeworkViews.size
        return msg("Marked as viewed")
    }

    // ---------------- attachments ----------------
    private fun upload(q: Req, u: UserRec, area: String): Resp {
        val type = q.q("attachmentType").lowercase()
        if (type != "image" && type != "pdf") return err(422, "attachmentType must be image or pdf", mapOf("attachmentType" to listOf(type)))
        val part = multipartPart(q, "attachment") ?: return err(422, "Missing multipart part \"attachment\"", mapOf("attachment" to listOf("required")))
        if (part.second.isEmpty()) return err(422, "The attachment is empty")
        val fromName = part.first?.substringAfterLast('.', "")?.lowercase()?.takeIf { it.matches(Regex("[a-z0-9]{1,5}")) }
        val ext = fromName ?: if (type == "pdf") "pdf" else "jpg"
        val name = "$area-${state.nextId()}-${UUID.randomUUID().toString().take(8)}.$ext"
        state.files[name] = StoredFile(name, ext, contentTypeOf(ext), part.second, part.first, u.userId, area, nowTs())
        return ok(linkedMapOf("message" to "File uploaded", "attachment_url" to baseUrl + "files/$name", "attachment_ext" to ext))
    }

    fun contentTypeOf(ext: String) = when (ext) {
        "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "gif" -> "image/gif"; "webp" -> "image/webp"
        "pdf" -> "application/pdf"; else -> "application/octet-stream"
    }

    /** (filename, bytes) of the named part of a multipart/form-data body. */
    private fun multipartPart(q: Req, name: String): Pair<String?, ByteArray>? {
        val ct = q.headers["content-type"].orEmpty()
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(ct)?.groupValues?.get(1) ?: return null
        val text = String(q.body, Charsets.ISO_8859_1)
        val delim = "--$boundary"
        var pos = text.indexOf(delim)
        while (pos >= 0) {
            val start = pos + delim.length
            if (text.startsWith("--", start)) break
            val headEnd = text.indexOf("\r\n\r\n", start).takeIf { it >= 0 } ?: break
            val next = text.indexOf("\r\n$delim", headEnd).takeIf { it >= 0 } ?: break
            val head = text.substring(start, headEnd)
            val partName = Regex("(?i)(?<![a-z])name=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (partName == name) {
                val fileName = Regex("(?i)filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                return fileName to q.body.copyOfRange(headEnd + 4, next)
            }
            pos = next + 2
        }
        return null
    }

    private fun deleteAttachment(q: Req): Resp {
        val link = q.q("attachmentLink")
        if (link.isEmpty()) return err(422, "attachmentLink is required", mapOf("attachmentLink" to listOf("required")))
        val name = link.substringBefore("?").substringAfterLast("/files/", "")
        if (!link.startsWith(baseUrl + "files/") || state.files.remove(name) == null) return err(404, "Attachment not found: $link")
        return msg("Attachment deleted")
    }

    // ---------------- attendance ----------------
    private fun parseDash(s: String) = try { LocalDate.parse(s, DMY_DASH) } catch (e: Exception) { null }

    private fun attendanceByDate(q: Req, u: UserRec): Resp {
        val date = parseDash(q.q("date")) ?: return err(422, "date must be dd-MM-yyyy", mapOf("date" to listOf(q.q("date"))))
        val asked = if (u.isStudent) "" else q.q("class")
        val cls = if (asked.isNotEmpty()) state.section(asked)?.name ?: return err(404, "Unknown class $asked")
                  else state.ownSection(u) ?: return err(422, "class is required", mapOf("class" to listOf("required")))
        val day = state.attendance.firstOrNull { it.date == date && it.className.equals(cls, true) }
        val rows = state.studentsOf(cls).map { s -> linkedMapOf("userId" to s.userId, "name" to s.name, "rollNumber" to s.rollNumber,
            "status" to (day?.status?.get(s.userId) ?: "Not Recorded"), "profilePic" to avatar(s)) }
        return ok(linkedMapOf("message" to (if (day == null) "No attendance recorded for $cls on ${date.format(DMY_DASH)}" else "Attendance for $cls on ${date.format(DMY_DASH)}"),
            "attendanceData" to rows, "absentees" to rows.filter { it["status"] == "Absent" }.map { it.filterKeys { k -> k != "profilePic" } }))
    }

    private fun saveAttendance(q: Req, u: UserRec): Resp {
        if (u.isStudent) return err(403, "Students cannot record attendance")
        val b = q.json() ?: return err(400, "Body must be a JSON object")
        val date = parseDash(b.str("date")) ?: return err(422, "date must be dd-MM-yyyy", mapOf("date" to listOf(b.str("date"))))
        val cls = if (u.role == "Admin") b.str("class").trim().ifEmpty { return err(422, "class is required", mapOf("class" to listOf("required"))) }
                  else u.classTeacherOf ?: return err(422, "${u.userId} is not a class teacher")
        val section = state.section(cls)?.name ?: return err(404, "Unknown class $cls")
        val present = splitIds(b.str("attendeeUserIds")); val absent = splitIds(b.str("absenteeUserIds"))
        if (present.isEmpty() && absent.isEmpty()) return err(422, "No students given")
        val members = state.studentsOf(section).map { it.userId }.toSet()
        val strangers = (present + absent).filter { it !in members }
        if (strangers.isNotEmpty()) return err(422, "Not students of $section: ${strangers.joinToString(", ")}", mapOf("userIds" to strangers))
        val both = present.filter { it in absent }
        if (both.isNotEmpty()) return err(422, "Both present and absent: ${both.joinToString(", ")}", mapOf("userIds" to both))
        val day = state.attendance.firstOrNull { it.date == date && it.className == section } ?: AttendanceDay(date, section).also { state.attendance += it }
        present.forEach { day.status[it] = "Present" }; absent.forEach { day.status[it] = "Absent" }
        day.markedBy = u.userId; day.timestamp = nowTs()
        return msg("Attendance saved for $section on ${date.format(DMY_DASH)}: ${present.size} present, ${absent.size} absent")
    }

    private fun attendanceStatus(u: UserRec): Resp {
        val att = state.attendanceOf(u)
        val months = att.groupBy { YearMonth.from(it.first) }.toSortedMap().map { (ym, days) ->
            val p = days.filter { it.second == "Present" }.map { it.first.format(DMY_SLASH) }
            val a = days.filter { it.second == "Absent" }.map { it.first.format(DMY_SLASH) }
            linkedMapOf("userId" to u.userId, "name" to u.name, "fathersName" to u.fathersName, "class" to u.className, "mobile" to u.mobile,
                "month" to ym.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                "monthLabel" to ym.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)),
                "daysPresent" to p.size.toString(), "daysAbsent" to a.size.toString(), "workingDays" to days.size.toString(),
                "datesPresent" to p, "datesAbsent" to a, "accountId" to state.school.accountId, "session" to state.school.session)
        }
        return ok(mapOf("message" to "Attendance status", "attendance" to linkedMapOf("monthlyStatus" to months,
            "totalWorkingDays" to att.size, "totalDaysPresent" to att.count { it.second == "Present" }, "totalDaysAbsent" to att.count { it.second == "Absent" })))
    }

    // ---------------- commons, marks, exams ----------------
    private fun subjects(q: Req, u: UserRec): Resp {
        val cls = q.q("class").ifEmpty { state.ownSection(u) ?: return err(422, "class is required", mapOf("class" to listOf("required"))) }
        val group = state.groupOf(cls) ?: return err(404, "Unknown class $cls")
        return ok(mapOf("message" to "Subjects of $cls", "subjects" to state.subjects.filter { it.classGroup.equals(group, true) }.sortedBy { it.subOrder ?: 0 }))
    }

    private fun marksContext(cls: String, examId: String, subjectId: String): Triple<String, Exam, Subject>? {
        val section = state.section(cls)?.name ?: return null
        val exam = state.exam(examId.toIntOrNull()) ?: return null
        val subject = state.subject(subjectId.toIntOrNull())?.takeIf { it.classGroup.equals(state.groupOf(section), true) } ?: return null
        return Triple(section, exam, subject)
    }

    private fun getMarks(q: Req, u: UserRec): Resp {
        if (u.isStudent) return err(403, "Only teachers and admins can read marks")
        val (section, exam, subject) = marksContext(q.q("class"), q.q("examId"), q.q("subjectId"))
            ?: return err(404, "Unknown class, exam or subject (class=${q.q("class")}, examId=${q.q("examId")}, subjectId=${q.q("subjectId")})")
        val rows = state.studentsOf(section).map { s ->
            val m = state.mark(exam.examId!!, subject.subjectId!!, s.userId)
            linkedMapOf("marksId" to m?.marksId, "examId" to exam.examId, "examName" to exam.examName, "examNameOverride" to exam.examNameOverride,
                "admissionNo" to s.userId, "studentsName" to s.name, "profilePic" to avatar(s), "rollNumber" to s.rollNumber, "class" to section,
                "subjectId" to subject.subjectId, "subjectCode" to subject.subjectCode, "subjectName" to subject.subjectName,
                "subNameOverride" to subject.subNameOverride, "subjectOrder" to subject.subOrder, "isGrade" to subject.isGrade,
                "maxMarks" to exam.maxMarks, "marksObtained" to m?.marksObtained, "accountId" to state.school.accountId,
                "session" to state.school.session, "softDelete" to 0, "timestamp" to m?.timestamp)
        }
        return ok(linkedMapOf("message" to "Marks of $section", "examMaxMarks" to (exam.maxMarks?.toDoubleOrNull()?.toInt() ?: 0).toString(), "marksData" to rows))
    }

    private fun saveMarks(q: Req, u: UserRec): Resp {
        if (u.isStudent) return err(403, "Only teachers and admins can update marks")
        val b = q.json() ?: return err(400, "Body must be a JSON object")
        val (section, exam, subject) = marksContext(b.str("class"), b.str("examId"), b.str("subjectId"))
            ?: return err(404, "Unknown class, exam or subject (class=${b.str("class")}, examId=${b.str("examId")}, subjectId=${b.str("subjectId")})")
        if (exam.isLocked == 1) return err(423, "${exam.label} is locked; marks can no longer be changed")
        val max = exam.maxMarks?.toDoubleOrNull() ?: 100.0
        val members = state.studentsOf(section).associateBy { it.userId }
        val rows = (b.get("marksData") as? JsonArray)?.mapNotNull { it as? JsonObject } ?: return err(422, "marksData must be a list", mapOf("marksData" to listOf("required")))
        val problems = linkedMapOf<String, String>()
        val parsed = rows.map { r ->
            val id = r.str("studentUserId").trim(); val v = r.str("marksObtained").trim()
            when {
                id !in members -> problems[id] = "not a student of $section"
                v.isEmpty() || v == "-" || v == "-1" -> {}
                subject.isGrade == 1 -> if (!v.matches(Regex("[A-Za-z]{1,2}[+-]?[0-9]?"))) problems[id] = "grade '$v' is not valid"
                v.toDoubleOrNull() == null -> problems[id] = "'$v' is not a number"
                v.toDouble() < 0 || v.toDouble() > max -> problems[id] = "$v is outside 0..${exam.maxMarks}"
            }
            id to v
        }
        if (problems.isNotEmpty()) return err(422, "Marks not saved: " + problems.entries.joinToString("; ") { "${it.key}: ${it.value}" }, problems)
        for ((id, v) in parsed) {
            val m = state.mark(exam.examId!!, subject.subjectId!!, id)
            when {
                v.isEmpty() -> if (m != null) state.marks.remove(m)
                m != null -> { m.marksObtained = v; m.updatedBy = u.userId; m.timestamp = nowTs() }
                else -> state.marks += MarkRec(state.nextId(), exam.examId!!, subject.subjectId!!, id, v, u.userId, nowTs())
            }
        }
        return msg("Marks saved for ${parsed.size} student(s)")
    }

    private fun examList(q: Req, u: UserRec, kind: String): Resp {
        val exam = state.exam(q.q("examId").toIntOrNull()) ?: return err(404, "Exam ${q.q("examId")} not found")
        val cls = if (u.isStudent) u.className!! else q.q("class").ifEmpty { return err(422, "class is required", mapOf("class" to listOf("required"))) }
        val group = state.groupOf(cls) ?: return err(404, "Unknown class $cls")
        val fits = { c: String?, e: Int? -> e == exam.examId && (c.equals(cls, true) || c.equals(group, true)) }
        val list: List<Any> = if (kind == "timetable") state.timetable.filter { fits(it.className, it.examId) }.sortedBy { it.timetableId }
            .map { it.copy(exam = exam, subject = state.subject(it.subjectId)) }
        else state.syllabus.filter { fits(it.className, it.examId) }.sortedBy { it.syllabusId }.map { it.copy(exam = exam, subject = state.subject(it.subjectId)) }
        return ok(mapOf("message" to "${exam.label} $kind for $cls", kind to list))
    }

    private fun routine(q: Req, u: UserRec): Resp {
        val day = weekDays.firstOrNull { it.equals(q.q("dayName"), true) }
            ?: return err(422, "dayName must be one of ${weekDays.joinToString(", ")}", mapOf("dayName" to listOf(q.q("dayName"))))
        val asked = if (u.isStudent) u.className.orEmpty() else q.q("classGroup")
        if (asked.isEmpty()) return err(422, "classGroup is required", mapOf("classGroup" to listOf("required")))
        val group = state.groupOf(asked) ?: return err(404, "Unknown class $asked")
        val rows = state.routine.withIndex().filter { it.value.classGroup.equals(group, true) && it.value.dayName == day }.flatMap { (i, d) ->
            d.periods.mapIndexed { p, rp ->
                val bell = state.bellSchedule.firstOrNull { it.period == p + 1 }
                linkedMapOf("routineId" to (i + 1) * 100 + p + 1, "classGroup" to group, "dayName" to day, "period" to p + 1,
                    "subjectName" to (state.subject(rp.subjectId)?.label ?: ""), "startTime" to bell?.startTime, "endTime" to bell?.endTime,
                    "teacherName" to rp.teacherName)
            }
        }
        return ok(mapOf("message" to (if (rows.isEmpty()) "No classes on $day" else "Routine of $group on $day"), "routineData" to rows))
    }

    private fun certificatePdf(u: UserRec, id: String): Resp {
        val c = state.certificates.firstOrNull { it.certificateId.toString() == id && it.issuedTo == u.userId } ?: return err(404, "Certificate $id not found")
        val type = state.certificateTypes.firstOrNull { it.certificateTypeId == c.certificateTypeId }?.name ?: "Certificate"
        val pdf = pages.pdf(listOf(state.school.name, type, "Awarded to ${u.name}", "Class ${u.className ?: ""}, roll number ${u.rollNumber ?: ""}",
            (c.content ?: "").replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim(), "Issued on ${c.issuedAt ?: ""} by ${state.user(c.issuedBy)?.name ?: c.issuedBy}"))
        return Resp(200, "application/pdf", pdf, mapOf("Content-Disposition" to "attachment; filename=\"certificate_${c.certificateId}.pdf\""))
    }

    // ---------------- YouTube ----------------
    private fun videosFor(u: UserRec, links: List<VideoLink>): List<VideoLink> {
        val group = if (u.isStudent) state.groupOf(u.className) else null
        return links.filter { group == null || it.classGroup.equals(group, true) }.map { l ->
            val videoKey = l.link.orEmpty().substringAfter("v=", l.link.orEmpty().substringAfterLast("/")).substringBefore("&")
            l.copy(videoEmbedLink = baseUrl + "embed/${l.linkId}", videoThumbnail = baseUrl + "img/thumb-$videoKey.png",
                subject = if (l.linkType == "short") (l.subject ?: state.subject((l.subjectId as? String)?.toIntOrNull())?.label)
                          else state.subject(l.subjectId as? Int), views = l.views.toMutableList())
        }
    }

    private fun addView(u: UserRec, links: List<VideoLink>, id: String): Resp {
        val l = links.firstOrNull { it.linkId.toString() == id } ?: return err(404, "Link $id not found")
        if (l.views.any { it.viewerId == u.userId }) return msg("Already viewed")
        l.views += LinkView(state.nextId(), l.linkId, u.userId, state.school.accountId, state.school.session, 0, nowTs())
        return msg("View recorded")
    }
}
