/*
 * Builds a Retrofit ApiService once per ApiClient instance and returns the cached one afterwards.
 * Requests go through an OkHttp client whose AuthInterceptor adds the token header, and bodies are
 * converted by a lenient Gson.
 */
package app.dorravo.xyz.util.networkservice

import android.content.Context
import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    private lateinit var apiService: ApiService

    fun getApiService(context: Context): ApiService {
        val gson = GsonBuilder().setLenient().create()
        // Only the first call's context is used. Later calls get the same service even when they
        // pass a different context, and a new ApiClient builds a fresh one.
        if (!::apiService.isInitialized) {
            apiService = Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okhttpClient(context))
                // The view models set LiveData values in the callbacks, which must run on the
                // main thread; Retrofit picks it by itself only on a device.
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(ApiService::class.java)
        }
        return apiService
    }


    private fun okhttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(context))
            .connectTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .build()
    }
}
