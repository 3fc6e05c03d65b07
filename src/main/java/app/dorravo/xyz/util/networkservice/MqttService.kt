/*
 * Keeps a started Android service subscribed to MQTT topics read from the stored user profile, and
 * turns each arriving message into either a local broadcast or a system notification.
 * onStartCommand copies the profile into fields. If that yields any topics, it starts a thread
 * that calls connectToBroker, which builds the one shared client through initMqtt and connects it
 * with the decoded credentials. The callback set in initMqtt subscribes every topic again on each
 * completed connect and routes messages by topic. onDestroy tears the client down.
 */
package app.dorravo.xyz.util.networkservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Base64
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.dorravo.xyz.R
import app.dorravo.xyz.SplashScreenActivity
import app.dorravo.xyz.model.PushResponse
import app.dorravo.xyz.model.User

import com.google.gson.GsonBuilder

import info.mqtt.android.service.MqttAndroidClient

import java.util.UUID

import kotlin.text.Charsets

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttService : Service() {

    private val TAG = "MqttService"
    private val clientId = "clientId-CqYi6S17dk"
    private var brokerUrl = ""
    /**
     * Filled from the profile's topic list; while it stays empty, onStartCommand starts no thread,
     * so no client is built or connected.
     */
    private var subscriptionTopic = arrayOf<String>()
    private var usernamemqtt = ""
    private var passwordmqtt = ""
    /**
     * Built once by initMqtt and reused by every later start; null until the first connect
     * attempt.
     */
    private var mqttClient: MqttAndroidClient? = null
    private val notificationChannelId = "MQTT_NOTIFICATION_CHANNEL_ID"
    private val notificationChannelName = "DORRAVO Notification Channel"
    private lateinit var sessionManager: SessionManager
    private var backgroundThread: Thread? = null
    private var userId = ""
    private var accountId = ""
    private var session = ""

    override fun onCreate() {
        super.onCreate()
        sessionManager = SessionManager()
    }

    /**
     * Each start reads the profile again, so new topics and credentials reach the fields, but a
     * client already built keeps the broker URL and client id it was made with.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (sessionManager.getActiveUserID() != null) {
            val profileData =
                sessionManager.fetchAPIData(sessionManager.getActiveUserID() + SessionManager.APIDATA_USER_PROFILE)
            if (!profileData.isNullOrEmpty()) {
                val gson = GsonBuilder().serializeNulls().create()
                val responsePayload = gson.fromJson(profileData, User::class.java)
                userId = responsePayload.userId.toString()
                if (responsePayload.accountId != null) {
                    accountId = responsePayload.accountId!!
                }
                if (responsePayload.session != null) {
                    session = responsePayload.session!!
                }
                // Topics are replaced only when the profile has an mqtt block; the broker URL and
                // credentials only when that block also has a config.
                if (responsePayload.mqtt != null) {
                    subscriptionTopic =
                        responsePayload.mqtt!!.topics.toTypedArray()
                    if (responsePayload.mqtt!!.config != null) {
                        brokerUrl =
                            responsePayload.mqtt!!.config!!.host.toString()
                        // The profile holds the username and password Base64 encoded; they are
                        // decoded to bytes and read as UTF-8 text before they go into the connect
                        // options.
                        usernamemqtt = String(
                            Base64.decode(
                                responsePayload.mqtt!!.config!!.username,
                                Base64.DEFAULT
                            ), Charsets.UTF_8
                        )
                        passwordmqtt = String(
                            Base64.decode(
                                responsePayload.mqtt!!.config!!.password,
                                Base64.DEFAULT
                            ), Charsets.UTF_8
                        )
                    }
                }
            }
        }

        if (subscriptionTopic.isNotEmpty()) {
            // Each start that has topics runs a new thread for the connect.
            backgroundThread = Thread(Runnable {
                // The background thread is started here
                Log.d(TAG, "Background thread started")
                // Connects when no client exists yet or the existing one is not connected; a
                // connected client is left as it is.
                if (mqttClient != null && !mqttClient!!.isConnected || mqttClient == null) {
                    Log.i(TAG, "Connecting to broker...")
                    connectToBroker()
                }
            })

            backgroundThread!!.start()
        }

        // If the system kills the service, it is not restarted on its own; another start command
        // has to come in.
        return START_NOT_STICKY
    }

    @Synchronized
    private fun initMqtt() {
        // Only the first start builds a client; later starts reuse it, even while it is still
        // connecting or waiting to reconnect, so no earlier client is left connected behind it.
        // Synchronized, so two start threads cannot both find no client and each build one.
        if (mqttClient == null) {
            // From API 26 the client is given a notification built here; createNotification also
            // posts that notification at once under id 1.
            if (Build.VERSION.SDK_INT >= 26) {
                // The id joins account, session and user with a random UUID; for account A,
                // session S and user 7 it reads A_S_7_mqtt1- followed by the UUID.
                mqttClient = MqttAndroidClient(
                    applicationContext,
                    brokerUrl,
                    "$accountId" + "_" + "$session" + "_" + "$userId" + "_mqtt1" + "-" + UUID.randomUUID()
                )
                mqttClient!!.setForegroundService(createNotification("Only Fleet Tracking"))
            } else {
                mqttClient = MqttAndroidClient(
                    applicationContext,
                    brokerUrl,
                    "$accountId" + "_" + "$session" + "_" + "$userId" + "_mqtt2" + "-" + UUID.randomUUID()
                )
            }
            mqttClient!!.setCallback(object : MqttCallbackExtended {
                override fun connectionLost(cause: Throwable?) {
                    if (cause != null) {
                        Log.i(TAG, "connectionLost " + cause.stackTraceToString())
                    }
                }

                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    Log.i(TAG, "MQTT message arrived on topic ${topic}: ${String(message!!.payload)}")
                    message?.let {
                        Log.d(TAG, "Create notification")
                        try {
                            val gson = GsonBuilder().serializeNulls().create()
                            // Payloads on topics whose name contains BUSTRACKING are passed on
                            // unparsed to in-app listeners. All others are parsed as PushResponse
                            // and shown as a notification, with a fixed text when notifMsg is null
                            // or empty.
                            if (topic!!.contains("BUSTRACKING")) {
                                updateData(String(message.payload))
                            } else {
                                val responsePayload =
                                    gson.fromJson(String(message.payload), PushResponse::class.java)
                                if (!responsePayload.notifMsg.isNullOrEmpty()) {
                                    createNotification(responsePayload.notifMsg.toString())
                                } else {
                                    createNotification("You have received a new message")
                                }
                            }
                        } catch (e: Exception) {
                            // A payload that does not parse as PushResponse is only logged, and no
                            // notification is posted for it.
                            Log.e(TAG, "Payload parse error : " + e)
                        }
                    }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                    Log.d(TAG, "deliveryComplete ")
                }

                // Runs after the first connect and after each automatic reconnect. With a clean
                // session the broker keeps no subscriptions across connections, so every topic is
                // subscribed again here.
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    Log.d(TAG, "Connect Complete " + reconnect)
                    for (topic in subscriptionTopic) {
                        subscribeToTopic(topic)
                    }
                }
            })
        }
    }

    private fun updateData(newData: String) {
        val intent = Intent("busposition-live-tracking")
        // Only receivers registered in this process for the busposition-live-tracking action get
        // the payload.
        intent.putExtra("busPosition", newData)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun connectToBroker() {
        initMqtt()
        // Automatic reconnect lets the library retry after a lost connection without another
        // start. Credentials are read from the fields on every call, so the latest decoded values
        // are used.
        val options = MqttConnectOptions().apply {
            isAutomaticReconnect = true
            isCleanSession = true
            keepAliveInterval = 30
            userName = usernamemqtt
            password = passwordmqtt.toCharArray()
        }

        if (mqttClient != null) {
            // connect returns at once; the listener only logs the result, and subscribing waits
            // for connectComplete.
            mqttClient!!.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i(TAG, "Connected to MQTT broker " + asyncActionToken?.client?.clientId)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "Failed to connect to MQTT broker", exception)
                }
            })
        }
    }

    fun subscribeToTopic(topic: String) {
        try {
            if (mqttClient != null) {
                // QoS 0 delivers each message at most once, with no redelivery. Exceptions thrown
                // by the call itself are caught below and logged.
                mqttClient!!.subscribe(topic, 0, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.d(TAG, "Subscribed to topic: " + topic)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Log.e(TAG, "Failed to subscribe to topic: " + topic, exception)
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to subscribe to topic : " + topic, e)
        }
    }

    /**
     * Posts a notification that opens SplashScreenActivity in a fresh task when tapped and clears
     * itself, and returns it so initMqtt can hand it to the client.
     */
    private fun createNotification(message: String): Notification {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, notificationChannelId)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(message)
            .setSmallIcon(R.drawable.flavor_specific_launcher_icon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // Every notification here uses id 1, so a new one replaces the one shown before.
        notificationManager.notify(1, notification)

        return notification
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects first, then unregisters the client's resources and closes it; the field is
        // not reset to null.
        mqttClient?.disconnect()
        mqttClient?.unregisterResources()
        mqttClient?.close()
        Log.d(TAG, "Mqtt Service destroy")
    }
}
