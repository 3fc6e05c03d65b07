// Stand-in for the school's servers (REST API, privacy policy, ERP web sign-in, MQTT broker),
// used by the tests and the start command. This file: the plain web pages (ERP sign-in and
// dashboards, payment, report card, gallery, video embed), uploaded files, images and PDFs.
package stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class StubPages(private val srv: StubServer) {
    private val state get() = srv.state
    private val cookieName = "erp_session"

    fun esc(s: Any?) = (s ?: "").toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    private fun html(status: Int, title: String, body: String, headers: Map<String, String> = emptyMap()) = Resp(status, "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>$body</body></html>".toByteArray(), headers)
    private fun redirect(to: String, headers: Map<String, String> = emptyMap()) = Resp(302, "text/html; charset=utf-8", ByteArray(0), headers + ("Location" to to))
    private fun entryUrl(accountId: String? = null) = srv.baseUrl + "mo/entry?accountId=" + URLEncoder.encode(accountId ?: state.school.accountId, "UTF-8")

    /** Signed-in ERP user (cookie), else the userId query parameter. */
    private fun caller(req: Req): UserRec? = req.cookie(cookieName)?.let { state.webSessions[it] }?.let { state.user(it) } ?: state.user(req.q("userId"))

    fun route(req: Req): Resp {
        val p = req.path.trimEnd('/')
        if (req.method != "GET" && !(req.method == "POST" && p == "mo/login")) return srv.err(405, "Method ${req.method} not allowed on /$p")
        return when {
            p == "mo/entry" -> entry(req.q("accountId"), null, 200)
            p == "mo/login" -> login(req)
            p == "mo/logout" -> {
                req.cookie(cookieName)?.let { state.webSessions.remove(it) }
                redirect(entryUrl(req.q("accountId").ifEmpty { null }), mapOf("Set-Cookie" to "$cookieName=; Path=/; Max-Age=0"))
            }
            p == "student-dashboard" || p == "dashboard" -> dashboard(req, p)
            p == "mo/student-profiles" -> caller(req)?.let { studentProfiles(it) } ?: redirect(entryUrl())
            p == "pay/v1" || p == "pay/v2" -> caller(req)?.let { pay(it, p.takeLast(2)) } ?: srv.err(404, "Unknown user ${req.q("userId")}")
            p == "reportcard" -> caller(req)?.let { reportCard(it) } ?: srv.err(404, "Unknown user ${req.q("userId")}")
            p == "gallery" -> gallery(caller(req))
            p.startsWith("embed/") -> embed(p.removePrefix("embed/"))
            p.startsWith("files/") -> state.files[p.removePrefix("files/")]?.let { Resp(200, it.contentType, it.bytes) } ?: srv.err(404, "File not found: ${p.removePrefix("files/")}")
            p.startsWith("img/") && p.endsWith(".png") -> Resp(200, "image/png", png(p.removePrefix("img/")))
            else -> srv.err(404, "Not found: ${req.method} /${req.path}")
        }
    }

    private fun entry(accountId: String, error: String?, status: Int): Resp {
        if (accountId.isNotEmpty() && accountId != state.school.accountId) return html(404, "Unknown school", "<p>No school with account id ${esc(accountId)}.</p>")
        return html(status, "${state.school.name} - Sign in",
            (error?.let { "<p id=\"error\" style=\"color:red\">${esc(it)}</p>" } ?: "") +
            "<form method=\"post\" action=\"${srv.baseUrl}mo/login\"><input type=\"hidden\" name=\"accountId\" value=\"${esc(state.school.accountId)}\">" +
            "<p><label>User id <input name=\"userId\" id=\"userId\"></label></p><p><label>Password <input type=\"password\" name=\"password\" id=\"password\"></label></p>" +
            "<p><button type=\"submit\">Sign in</button></p></form>")
    }

    private fun login(req: Req): Resp {
        val f = req.form()
        val u = state.user(f["userId"]?.trim())
        if (u == null || u.password != f["password"]) return entry(f["accountId"].orEmpty(), "Invalid user id or password", 401)
        val sid = UUID.randomUUID().toString()
        state.webSessions[sid] = u.userId
        return redirect(srv.baseUrl + if (u.isStudent) "student-dashboard" else "dashboard", mapOf("Set-Cookie" to "$cookieName=$sid; Path=/; HttpOnly"))
    }

    private fun dashboard(req: Req, p: String): Resp {
        val u = req.cookie(cookieName)?.let { state.webSessions[it] }?.let { state.user(it) } ?: return redirect(entryUrl())
        val right = if (u.isStudent) "student-dashboard" else "dashboard"
        if (p != right) return redirect(srv.baseUrl + right)
        return html(200, "Dashboard - ${u.name}", "<p>Signed in as ${esc(u.name)} (${esc(u.role)}).</p>" +
            "<div id=\"aToken\">${srv.userTokenJson(u.userId).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")}</div><p><a href=\"${srv.baseUrl}mo/logout\">Sign out</a></p>")
    }

    private fun studentProfiles(u: UserRec): Resp {
        val people = if (u.isStudent) listOf(u) + state.siblings(u) else state.students()
        return html(200, "Student profiles", people.joinToString("") { s ->
            "<div class=\"student\" id=\"student-${esc(s.userId)}\"><h2>${esc(s.name)}</h2><p>Id ${esc(s.userId)}, class ${esc(s.className)}, roll ${esc(s.rollNumber)}</p>" +
                "<p>Father ${esc(s.fathersName)}, mother ${esc(s.mothersName)}, mobile ${esc(s.mobile)}</p><p>Amount due: ${s.dueAmount}</p></div>"
        })
    }

    private fun pay(u: UserRec, version: String): Resp {
        val upi = "upi://pay?pa=${URLEncoder.encode(state.school.upiId, "UTF-8")}&pn=${URLEncoder.encode(state.school.name, "UTF-8")}" +
            "&am=${u.dueAmount}&cu=INR&tn=${URLEncoder.encode("Fees ${u.userId}", "UTF-8")}"
        return html(200, "Fee payment ($version)", "<p>Student: ${esc(u.name)} (${esc(u.userId)}), class ${esc(u.className)}</p>" +
            "<p id=\"amount\">Amount due: ${u.dueAmount}</p><p>Pay before ${esc(state.school.lateFeePaymentDate)} ${esc(state.school.lateFeePaymentMonth)} to avoid a late fee.</p>" +
            (if (u.dueAmount > 0) "<p><a id=\"upi\" href=\"${esc(upi)}\">Pay with UPI</a></p>" else "<p>No dues.</p>"))
    }

    private fun reportCard(u: UserRec): Resp {
        val subjects = state.subjects.filter { it.classGroup.equals(state.groupOf(u.className), true) }.sortedBy { it.subOrder ?: 0 }
        val rows = state.exams.joinToString("") { e ->
            "<tr><th>${esc(e.label)}</th>" + subjects.joinToString("") { s -> "<td>${esc(state.mark(e.examId!!, s.subjectId!!, u.userId)?.marksObtained ?: "")}</td>" } +
                "<td>${state.reportCard(u).firstOrNull { it["examId"] == e.examId }?.get("percentage") ?: ""}</td></tr>"
        }
        return html(200, "Report card - ${u.name}", "<p>Class ${esc(u.className)}, roll ${esc(u.rollNumber)}</p><table border=\"1\"><tr><th>Exam</th>" +
            subjects.joinToString("") { "<th>${esc(it.label)}</th>" } + "<th>%</th></tr>$rows</table>")
    }

    private fun gallery(u: UserRec?): Resp {
        val mine = state.notices.filter { u == null || u.userId in it.receiverList() || it.senderId == u.userId }.mapNotNull { it.imageAttachmentLink } +
            state.homeworks.filter { u == null || u.userId in it.receiverList() || it.senderId == u.userId }.flatMap { splitIds(it.attachmentLinks ?: "") }
        val images = mine.filter { it.substringAfterLast('.').lowercase() in setOf("jpg", "jpeg", "png", "gif", "webp") }.distinct()
        return html(200, "Gallery", if (images.isEmpty()) "<p>No photos yet.</p>" else images.joinToString("") { "<img src=\"${esc(it)}\" width=\"160\">" })
    }

    private fun embed(id: String): Resp {
        val l = (state.youtubeLinks + state.shortLinks).firstOrNull { it.linkId.toString() == id } ?: return srv.err(404, "Video $id not found")
        return html(200, l.title ?: "Video", "<p>${esc(l.chapter)}</p><p><a href=\"${esc(l.link)}\">${esc(l.link)}</a></p>")
    }

    fun privacyHtml() = "<html><head><title>Privacy policy</title></head><body><h1>${esc(state.school.name)} privacy policy</h1>" +
        "<p>The app shows the notices, homework, attendance, marks, fees and bus position that ${esc(state.school.name)} keeps for its students, " +
        "parents and staff. Data stays with the school; contact <a href=\"${esc(state.school.website)}\">${esc(state.school.website)}</a>.</p></body></html>"

    /** A 48x48 single-colour PNG whose colour follows the name (avatars, thumbnails), written by hand. */
    fun png(name: String): ByteArray {
        val rgb = name.hashCode() or 0x404040
        val raw = ByteArrayOutputStream()
        repeat(48) { raw.write(0); repeat(48) { raw.write(rgb shr 16 and 255); raw.write(rgb shr 8 and 255); raw.write(rgb and 255) } }
        val out = ByteArrayOutputStream(); val d = DataOutputStream(out)
        d.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val td = type.toByteArray(Charsets.US_ASCII) + data
            d.writeInt(data.size); d.write(td); d.writeInt(CRC32().apply { update(td) }.value.toInt())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { it.write(raw.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** A one-page PDF (A4, Helvetica) with one line of text per entry. */
    fun pdf(lines: List<String>): ByteArray {
        val text = lines.withIndex().joinToString("\n") { (i, l) ->
            val safe = l.map { if (it.code in 32..126) it else '?' }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            "BT /F1 ${if (i < 2) 20 else 13} Tf 60 ${760 - i * 40} Td ($safe) Tj ET"
        }
        val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length ${text.length} >>\nstream\n$text\nendstream")
        val sb = StringBuilder("%PDF-1.4\n"); val offsets = mutableListOf<Int>()
        objs.forEachIndexed { i, o -> offsets += sb.length; sb.append("${i + 1} 0 obj\n$o\nendobj\n") }
        val xref = sb.length
        sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
        sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
