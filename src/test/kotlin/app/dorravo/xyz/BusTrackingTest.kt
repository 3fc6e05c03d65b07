/*
 * Checks the bus map under Robolectric. Opened from S1's home tile, it centres on a set point at
 * zoom 16 and moves its single marker to positions the server publishes on the bus topic. It also
 * stops and restarts the user's location overlay as the screen pauses and resumes.
 */
package app.dorravo.xyz

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import app.dorravo.xyz.util.networkservice.MqttService

@RunWith(AndroidHost::class)
class BusTrackingTest {
    private val server = startServer()
    /**
     * Set once the test starts MqttService, so stop can destroy it before the server stops.
     */
    private var service: ServiceController<MqttService>? = null

    @After
    fun stop() {
        service?.destroy()
        server.stop()
    }

    @Test
    fun mapOpensCentredAndTheBusMarkerFollowsPositionsOnTheBusTopic() {
        val main = homeAs(server, "S1")
        assertEquals("Bus: BUS-07", main.findViewById<android.widget.TextView>(R.id.txt_bus_no)!!.text.toString())
        main.findViewById<View>(R.id.linearLayoutBusTracking)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Clears the services already started, so the next one read below is the one the map
        // screen starts.
        shadowOf(main).clearStartedServices()
        val activity = Robolectric.buildActivity(BusTrackingActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.mapView)!!
        assertEquals(23.9955, map.mapCenter.latitude, 1e-4)
        assertEquals(85.5828, map.mapCenter.longitude, 1e-4)
        assertEquals(16.0, map.zoomLevelDouble, 1e-6)

        service = runMqttService(shadowOf(activity).nextStartedService)
        val marker = { map.overlays.filterIsInstance<Marker>().singleOrNull()?.position }
        // Publishing inside the check resends the position every time, so one sent before the
        // service subscribes is not the only chance. The marker must reach exactly 24.0012.
        waitUntil(30) { server.publishBusPosition("BUS-07", 24.0012, 85.5901); marker()?.latitude == 24.0012 }
        assertEquals(85.5901, marker()!!.longitude, 1e-9)
        // The map recentres on the bus.
        assertEquals(24.0012, map.mapCenter.latitude, 1e-4)
        assertEquals(85.5901, map.mapCenter.longitude, 1e-4)
    }

    @Test
    fun leavingTheMapStopsTheUsersLocationAndReturningShowsItOnceAgain() {
        val screen = Robolectric.buildActivity(BusTrackingActivity::class.java).setup()
        val map = screen.get().findViewById<MapView>(R.id.mapView)!!
        val location = map.overlays.filterIsInstance<MyLocationNewOverlay>().single()
        assertTrue(location.isMyLocationEnabled)
        screen.pause()
        assertFalse(location.isMyLocationEnabled)
        // Another pause and resume must re-enable the same overlay rather than add a second one.
        screen.resume().pause().resume()
        assertTrue(location.isMyLocationEnabled)
        assertEquals(listOf(location), map.overlays.filterIsInstance<MyLocationNewOverlay>())
    }
}
