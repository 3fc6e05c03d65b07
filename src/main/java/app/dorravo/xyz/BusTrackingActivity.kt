/*
 * Shows an osmdroid map centred on the device's location and moves one bus marker each time a
 * local broadcast carrying a JSON bus position arrives. onCreate loads osmdroid settings, builds
 * the map, the location overlay and the marker, and registers the receiver. onResume adds the
 * location overlay, posts the handler runnable and starts MqttService. onPause removes the overlay
 * and the pending runnable, and onDestroy unregisters the receiver and stops the service. The
 * receiver and the lifecycle methods share mapView and busMarker, and isRunning tracks whether the
 * runnable has been posted.
 */
package app.dorravo.xyz

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.dorravo.xyz.model.BusPosition
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.Util
import app.dorravo.xyz.util.networkservice.MqttService

import com.google.gson.GsonBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay

class BusTrackingActivity : AppCompatActivity() {

    private val TAG = "BusTrackingActivity"
    private lateinit var mapView: MapView
    private lateinit var myLocationOverlay: MyLocationNewOverlay
    private lateinit var busMarker: Marker
    lateinit var rootView: View
    /**
     * Set by startApiCalls and cleared by stopApiCalls, so each onResume after an onPause posts
     * the runnable exactly once.
     */
    private var isRunning = false
    /**
     * The handler removes callbacks by identity, so stopApiCalls must pass the same instance that
     * startApiCalls posted.
     */
    private var runnable: Runnable? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread where views may be touched.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * LocalBroadcastManager delivers on the main thread, so this receiver can change the map
     * directly; it stays registered from onCreate until onDestroy, including while paused.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Extract the JSON string from the intent
            val data = intent.getStringExtra("busPosition")

            val gson = GsonBuilder().serializeNulls().create()

            // Deserialize the bus position
            val position = gson.fromJson(data, BusPosition::class.java)

            Log.d(TAG,"Received Loc : ${position.boxId}, ${position.longitude}, ${position.latitude}")

            // GeoPoint takes latitude first; for example, latitude 12.5 and longitude 77.25 give
            // GeoPoint(12.5, 77.25).
            val location = GeoPoint(position.latitude.toDouble(), position.longitude.toDouble())
            busMarker.position = location
            // Removing first keeps a single copy in the overlay list; otherwise each update would
            // append another reference to the same marker.
            mapView.overlays.remove(busMarker) // Remove before adding
            mapView.overlays.add(busMarker)
            mapView.invalidate() // Refresh map

            mapView.controller.setCenter(location)
            mapView.controller.animateTo(location)
        }
    }

    private lateinit var osmdroidPrefs: SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_tracking)

        // init osm dependencies
        osmdroidPrefs = getSharedPreferences("DRAGON_STATS", MODE_PRIVATE)
        // osmdroid reads its settings from these private preferences.
        Configuration.getInstance().load(applicationContext, osmdroidPrefs)

        // init osm view
        mapView = findViewById(R.id.mapView)
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        mapView.setMultiTouchControls(true)
        rootView = findViewById(android.R.id.content)

        // Location updates start here, but the overlay is only drawn once onResume adds it to the
        // map.
        myLocationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(this), mapView)
        myLocationOverlay.enableMyLocation()

        val startPoint = GeoPoint(23.9955, 85.5828)
        mapView.controller.setCenter(startPoint)
        mapView.controller.setZoom(DEFAULT_ZOOM)

        // One marker is reused for every update and joins the overlays on the first broadcast.
        busMarker = Marker(mapView)

        val intentFilter = IntentFilter("busposition-live-tracking")

        // Register the receiver using LocalBroadcastManager
        this.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, intentFilter)
        }

        runnable = Runnable {
        }
    }

    override fun onResume() {
        super.onResume()
        myLocationOverlay.enableMyLocation()
        // Paired with the removal in onPause, so each resume adds the overlay once.
        mapView.overlays.add(myLocationOverlay)
        mapView.controller.setZoom(DEFAULT_ZOOM)

        // This stays null until the first fix arrives; in that case the map keeps its earlier
        // centre.
        val userLocation = myLocationOverlay.myLocation
        if (userLocation != null) {
            println("Current location : ${userLocation.latitude},${userLocation.longitude}")
            mapView.controller.setCenter(GeoPoint(userLocation.latitude, userLocation.longitude))
            mapView.controller.animateTo(GeoPoint(userLocation.latitude, userLocation.longitude))
        } else {
            println("user location not received")
        }
        // start api calls
        if (!isRunning) {
            startApiCalls()
        }
        val mqttServiceIntent = Intent(this, MqttService::class.java)
        // Calling startService on an already running service delivers another start command
        // instead of creating a second instance.
        startService(mqttServiceIntent)
    }

    override fun onPause() {
        super.onPause()

        stopApiCalls()
        myLocationOverlay.disableMyLocation()
        mapView.overlays.remove(myLocationOverlay)
    }

    private fun startApiCalls() {
        // post runs the runnable once on the next loop pass; nothing here posts it again.
        runnable?.let { handler.post(it) }
        isRunning = true
    }

    private fun stopApiCalls() {
        runnable?.let { handler.removeCallbacks(it) }
        isRunning = false
    }

    override fun onDestroy() {
        super.onDestroy()
        this.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
            stopApiCalls()

            // Ends the MqttService that onResume started.
            it.stopService(Intent(this, MqttService::class.java))
        }
    }

    private fun makeApiCall() {
        // Network work runs on the IO dispatcher, and results return to Main through withContext
        // because views may only change on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = loadDataFromNetwork()
                Log.i(TAG, response)

                withContext(Dispatchers.Main) {
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Handle error
                    SnackbarUtils.showWarningSnackbar(rootView, "Ops! something went wrong" + "  " + e.message)
                }
            }
        }
    }

    private suspend fun loadDataFromNetwork(): String {
        return Util().makeHttpRequest("<replace with url>", "")
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network.
        return networkInfo != null && networkInfo.isConnected
    }

    private fun waitForLocation() {
        // A background thread polls once per second until a fix exists, then hands the recentring
        // to the UI thread.
        Thread {
            while (myLocationOverlay.myLocation == null) {
                // Wait for the location to be acquired
                Thread.sleep(1000)
            }

            val userLocation = myLocationOverlay.myLocation
            if (userLocation != null) {
                // Update the map on the UI thread
                runOnUiThread {
                    mapView.controller.setCenter(GeoPoint(userLocation))
                }
            }

        }.start()
    }

    /**
     * Only missing permissions are requested; if both are granted, no request is made.
     */
    private fun checkPermissions() {
        val permissionsToRequest = ArrayList<String>()

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                REQUEST_PERMISSION_CODE
                )
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty result array means the request was cancelled; every permission must be
            // granted to take the first branch.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            } else {
            }
        }
    }

    companion object {
        private const val DEFAULT_ZOOM = 16.0
        /**
         * Links the request in checkPermissions to its answer in onRequestPermissionsResult.
         */
        private const val REQUEST_PERMISSION_CODE = 123
    }

}
