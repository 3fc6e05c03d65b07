/*
 * Callers implement ApiRequestListener and call execute once per URL. Each call starts its own
 * thread, and the outcome reaches the listener on the main thread through a Handler bound to the
 * main looper.
 */
package app.dorravo.xyz.util

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs one GET on a background thread and reports the body, or the error, on the main thread.
 */
class ApiRequestTask(private val listener: ApiRequestListener) {

    interface ApiRequestListener {
        fun onApiRequestSuccess(response: String)
        fun onApiRequestError(error: String)
    }

    fun execute(url: String) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                val code = connection.responseCode
                // Only 200 counts as success; any other code, 204 or 404 alike, reaches
                // onApiRequestError as "HTTP <code>", for example "HTTP 404".
                if (code == HttpURLConnection.HTTP_OK) {
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    main.post { listener.onApiRequestSuccess(body) }
                } else {
                    main.post { listener.onApiRequestError("HTTP $code") }
                }
                connection.disconnect()
            } catch (e: Exception) {
                // A bad URL or a lost connection arrives as the exception's toString, which is its
                // class name and message.
                main.post { listener.onApiRequestError(e.toString()) }
            }
        }.start()
    }
}
