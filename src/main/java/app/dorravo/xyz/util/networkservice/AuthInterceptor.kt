/*
 * Adds an "Authorization: Bearer <token>" header to each outgoing request when the session manager
 * returns a token, and otherwise sends the request unchanged.
 */
package app.dorravo.xyz.util.networkservice

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(context: Context) : Interceptor {
    private val sessionManager = SessionManager()
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        sessionManager.fetchAuthToken()?.let {
            builder.addHeader("Authorization", "Bearer $it")
        }
        return chain.proceed(builder.build())
    }

}
