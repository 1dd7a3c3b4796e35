package service

import android.content.pm.PackageManager
import android.os.Bundle
import app.DriverApp
import com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_ENTER
import com.google.firebase.messaging.RemoteMessage
import org.altbeacon.beacon.BeaconManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repos.BeaconState
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class BeaconTest {
    private val monitor get() = BeaconManager.getInstanceForApplication(Host.app)

    /** A drive of the road@ driver on a phone with Bluetooth LE: the service monitors the vehicle's beacon. */
    private fun drive() {
        AppRun.shell("session-road")
        shadowOf(Host.app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        Host.transition(ACTIVITY_TRANSITION_ENTER)
        Host.runCommand()
    }

    @Test
    fun enteringAndLeavingTheExpectedBeaconsRegionUpdatesTheBeaconState() {
        drive()
        val region = monitor.monitoredRegions.single()
        assertEquals("500 600", "${region.id2} ${region.id3}")
        val beacons = DriverApp.getInstance().beaconRepository
        monitor.monitoringNotifiers.forEach { it.didEnterRegion(region) }
        AppRun.waitFor { beacons.beaconState.value.takeIf { it == BeaconState.CONNECTED } }
        assertEquals("500-600", beacons.getFoundBeacon())
        monitor.monitoringNotifiers.forEach { it.didExitRegion(region) }
        AppRun.waitFor { beacons.beaconState.value.takeIf { it == BeaconState.UNCONNECTED } }
        assertEquals(null, beacons.getFoundBeacon())
    }

    @Test
    fun withTheBeaconRequiredOnlySegmentsInItsRangeAreLogged() {
        drive()
        Robolectric.buildService(MyFcmListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("beacon_required", "1") }))
        val start = System.currentTimeMillis() / 1000
        val t = System.currentTimeMillis()
        Host.fix(47.6000, -122.3000, t)
        Host.fix(47.6030, -122.3000, t + 30000)  // 333 m, out of the beacon's range
        monitor.monitoringNotifiers.forEach { it.didEnterRegion(monitor.monitoredRegions.single()) }
        Host.fix(47.6060, -122.3000, t + 60000)
        assertEquals(listOf("47.603 -> 47.606 500-600"), Host.segments("107", start, listOf("47.603", "47.606")))
    }
}
