package app.dorravo.xyz

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.UserToken
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.InetSocketAddress

/** Starts the stand-in servers and points the app at them (Constants.BASE_URL reads the property). */
fun startServer(): StubServer = StubServer().start().also { System.setProperty("dorravo.api.url", it.apiBaseUrl) }

/** A gateway in front of the school's server that answers every request with its own HTML error page; points the app at it. */
fun startGatewayErrorPage(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { ex ->
        val page = "<html><body><h1>502 Bad Gateway</h1></body></html>".toByteArray()
        ex.responseHeaders.set("Content-Type", "text/html")
        ex.sendResponseHeaders(502, page.size.toLong())
        ex.responseBody.use { it.write(page) }
    }
    start()
    System.setProperty("dorravo.api.url", "http://127.0.0.1:${address.port}/api/v1/")
}

/** Signs userId in as LoginActivity does: its UserToken stored through TokenManagement. */
fun signIn(server: StubServer, userId: String): UserToken =
    Gson().fromJson(server.userTokenJson(userId), UserToken::class.java).also { TokenManagement().addUser(it) }

/** Signs userId in, then opens cls as that user would. */
fun <T : Activity> openAs(server: StubServer, userId: String, cls: Class<T>): T {
    signIn(server, userId)
    return Robolectric.buildActivity(cls).setup().get()
}

/** Runs the main looper until condition holds, while the app's network threads answer. */
fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        Thread.sleep(20)
    }
}

/** Every text shown under view (visible views only), for asserting what the user sees. */
fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun shownTexts(activity: Activity): List<String> = texts(activity.window.decorView)

/** Picks label in a dropdown field as a tap in its open list does. */
fun pick(view: AutoCompleteTextView, label: String) {
    waitUntil { (view.adapter?.count ?: 0) > 0 }
    val at = (0 until view.adapter.count).first { (view.adapter.getView(it, null, view.parent as ViewGroup) as TextView).text == label }
    view.setText(label, false)
    view.onItemClickListener.onItemClick(null, null, at, at.toLong())
}

/**
 * Binds a row to the first entry and, while its picture still loads, rebinds it to the second entry,
 * which has none. Once another row shows that picture, the rebound row must still show the default.
 */
fun <VH : RecyclerView.ViewHolder> rebound(adapter: RecyclerView.Adapter<VH>, parent: RecyclerView): View {
    val (row, other) = List(2) { adapter.createViewHolder(parent, 0) }
    adapter.bindViewHolder(row, 0)
    adapter.bindViewHolder(row, 1)
    adapter.bindViewHolder(other, 0)
    val picture = { h: VH -> h.itemView.findViewById<ImageView>(R.id.imageView_person).drawable }
    waitUntil { picture(other)?.let { shadowOf(it).createdFromResId != R.drawable.person } == true }
    assertEquals(R.drawable.person, shadowOf(picture(row)).createdFromResId)
    return row.itemView
}
