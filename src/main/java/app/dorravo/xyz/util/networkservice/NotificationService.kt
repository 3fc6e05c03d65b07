/*
 * Runs as a WorkManager job that waits a random 1 to 30 seconds, fetches the user from the API and
 * posts a notification with the counts of new homework and notices. doWork blocks its worker
 * thread on a latch while the fetch runs from the main looper. The Retrofit callback records the
 * result and then releases the latch. createNotification uses the same channel id and notification
 * id 1 as MqttService, so the two share one channel and replace each other's notifications.
 */
package app.dorravo.xyz.util.networkservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.dorravo.xyz.R
import app.dorravo.xyz.SplashScreenActivity
import app.dorravo.xyz.model.User

import java.util.concurrent.CountDownLatch

import kotlin.random.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationService(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    /**
     * Bound to the main looper, so the delayed fetch and its setup run on the main thread, not on
     * the worker thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var apiClient: ApiClient
    lateinit var sessionManager: SessionManager
    val notificationChannelId = "MQTT_NOTIFICATION_CHANNEL_ID"
    private val notificationChannelName = "DORRAVO Notification Channel"

    /**
     * The fetch is posted to the main looper, and doWork waits on its worker thread for the answer:
     * success once the server has answered, retry when the request failed.
     */
    override fun doWork(): Result {
        // Stays retry unless onResponse replaces it, so a failed request asks WorkManager to run
        // the job again later.
        var result = Result.retry()
        val done = CountDownLatch(1)
        handler.postDelayed(object : Runnable {
            override fun run() {
                apiClient = ApiClient()
                sessionManager = SessionManager()
                var call: Call<User> = apiClient.getApiService(applicationContext).fetchUser();
                call.enqueue(object : Callback<User> {
                    override fun onResponse(call: Call<User>, response: Response<User>) {
                        val user: User? = response.body()
                        if (user != null) {
                            // A missing dashboard or missing stats count as zero.
                            val homeworks: Int = user.dashboard?.dashboardStats?.homeworks ?: 0
                            val notifications: Int =
                                user.dashboard?.dashboardStats?.notifications ?: 0

                            val messages = mutableListOf<String>()
                            if (homeworks > 0) {
                                messages.add("You have $homeworks new homework${if (homeworks > 1) "s" else ""}")
                            }
                            if (notifications > 0) {
                                messages.add("You have $notifications new notice${if (notifications > 1) "s" else ""}")
                            }
                            // Nothing is posted when both counts are zero or the body is null.
                            if (messages.isNotEmpty()) {
                                // For 2 homeworks and 1 notice this gives: You have 2 new
                                // homeworks and You have 1 new notice.
                                val notificationMessage = messages.joinToString(" and ")
                                createNotification(notificationMessage)
                            }
                        }
                        // Any response counts as success, even an error status whose body is null.
                        // The result is written before countDown so that doWork reads the new
                        // value once await returns.
                        result = Result.success()
                        done.countDown()
                    }

                    override fun onFailure(call: Call<User>, t: Throwable) {
                        done.countDown()
                    }

                })
            }
        }, randomDelayMillis())

        // Blocks the worker thread until one of the two callbacks counts down.
        done.await()
        return result
    }

    fun randomDelayMillis(): Long {
        // The upper bound is exclusive, so the delay falls between 1000 and 30000 ms.
        return Random.nextLong(1000, 30001)
    }

    /**
     * Returns the notification it has just posted, so a caller can use it too.
     */
    internal fun createNotification(message: String): Notification {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val intent = Intent(applicationContext, SplashScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setContentTitle(applicationContext.resources.getString(R.string.app_name))
            .setContentText(message)
            .setSmallIcon(R.drawable.flavor_specific_launcher_icon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(1, notification)

        return notification
    }
}
