/*
 * Stand-in for info.mqtt.android.service.MqttAndroidClient (the Android MQTT service client), which
 * no registry here serves. It keeps only the members that MqttService calls and hands the real work
 * to the served Paho MqttAsyncClient, delivering its callbacks on the main thread as the Android
 * client does.
 */
package info.mqtt.android.service

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttAndroidClient(context: Context, serverURI: String, clientId: String) {
    private val client = MqttAsyncClient(serverURI, clientId, MemoryPersistence())
    private val main = Handler(Looper.getMainLooper())

    /** The notification a foreground service would show while the client runs. */
    var foregroundNotification: Notification? = null
        private set

    val isConnected: Boolean
        get() = client.isConnected

    fun setForegroundService(notification: Notification) {
        foregroundNotification = notification
    }

    fun setCallback(callback: MqttCallbackExtended) {
        client.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                main.post { callback.connectComplete(reconnect, serverURI) }
            }

            override fun connectionLost(cause: Throwable?) {
                main.post { callback.connectionLost(cause) }
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                main.post { callback.messageArrived(topic, message) }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                main.post { callback.deliveryComplete(token) }
            }
        })
    }

    /** Like the Android client, a connect while one is pending or done is ignored, not thrown. */
    fun connect(options: MqttConnectOptions, userContext: Any?, listener: IMqttActionListener?): IMqttToken? = try {
        client.connect(options, userContext, onMain(listener))
    } catch (e: MqttException) {
        if (e.reasonCode != MqttException.REASON_CODE_CONNECT_IN_PROGRESS.toInt() &&
            e.reasonCode != MqttException.REASON_CODE_CLIENT_CONNECTED.toInt()) throw e
        null
    }

    fun subscribe(topic: String, qos: Int, userContext: Any?, listener: IMqttActionListener?): IMqttToken =
        client.subscribe(topic, qos, userContext, onMain(listener))

    fun disconnect(): IMqttToken = client.disconnect()

    /** The stand-in binds to no service, so there is nothing to unregister. */
    fun unregisterResources() {}

    /** Like the Android client, a close that cannot happen yet (still disconnecting) is not thrown. */
    fun close() {
        try { client.close() } catch (e: MqttException) { }
    }

    private fun onMain(listener: IMqttActionListener?) = listener?.let {
        object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                main.post { it.onSuccess(asyncActionToken) }
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                main.post { it.onFailure(asyncActionToken, exception) }
            }
        }
    }
}
