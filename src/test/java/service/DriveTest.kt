package service

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.SystemClock
import app.DriverApp
import android.content.Context
import com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_ENTER
import com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_EXIT
import com.lanvira.drive.R
import models.CAVStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun
import support.PlayLocation
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DriveTest {
    private val app get() = Host.app

    @Test
    @Config(shadows = [PlayLocation::class], instrumentedPackages = [PlayLocation.CLASS])
    fun aDestroyedServiceLeavesNoLocationRequestBehind() {
        AppRun.device()
        PlayLocation.requests.clear()
        val service = Host.service()
        service.requestLocationUpdates()
        assertEquals(1, PlayLocation.requests.size)
        service.onDestroy()
        assertTrue(PlayLocation.requests.isEmpty())
    }

    @Test
    fun firstDriveWithTheBeaconMakesAPendingWrapDriverActive() {
        AppRun.shell("session-wrap")
        Host.transition(ACTIVITY_TRANSITION_ENTER)
        AppRun.waitFor { AppRun.state().getJSONArray("offers").let { o -> (0 until o.length()).map { o.getJSONObject(it) } }
            .firstOrNull { it.getString("id") == "307" && it.getString("status") == "active" } }
        Host.runCommand()  // tracking starts once the session is refreshed
        assertEquals(CAVStatus.ACTIVE, DriverApp.getInstance().accountInfo.driverStatus)
    }

    @Test
    fun aDriveLogsItsSegmentsOfMoreThan160mAndStopsTracking() {
        AppRun.shell("session-road")
        val start = System.currentTimeMillis() / 1000
        Host.transition(ACTIVITY_TRANSITION_ENTER)
        val service = Host.runCommand()
        assertEquals(app.getString(R.string.location_title), shadowOf(service).lastForegroundNotification.extras.getString("android.title"))
        val t = System.currentTimeMillis()
        Host.fix(47.6100, -122.3300, t)
        Host.fix(47.6104, -122.3300, t + 10000)  // 44 m: not sent
        Host.fix(47.6130, -122.3300, t + 30000)  // 333 m from the first
        Host.transition(ACTIVITY_TRANSITION_EXIT)
        Host.runCommand()
        assertTrue(shadowOf(service).isForegroundStopped)
        assertEquals(listOf("47.61 -> 47.613 500-600"), Host.segments("107", start, listOf("47.6104", "47.613")))
        val record = AppRun.waitFor { Host.records("prod-VehicleDataDeliveryStream")
            .singleOrNull { it.getString("userId") == "107" && it.getString("driveId").toLong() >= start } }
        assertEquals("500-600", record.getString("beaconId"))
        assertEquals(47.613, record.getJSONObject("to").getDouble("lat"), 1e-9)
    }

    @Test
    fun fiveMinutesAfterADriveStopsTheDriveRecordedNotificationShows() {
        AppRun.shell("session-road")
        Host.transition(ACTIVITY_TRANSITION_ENTER)
        Host.runCommand()
        Host.transition(ACTIVITY_TRANSITION_EXIT)
        Host.runCommand()
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtMs - SystemClock.elapsedRealtime() in 299000..300000)
        alarm.operation!!.send()
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<UpdateDriveReceiver>().single()
        val summary = AppRun.waitFor { receiver.campaignSummaryRepository.todaySummary.value }
        assertEquals("beacon", summary.data?.type)
        val notice = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(0)
        assertEquals(app.getString(R.string.drive_finished), notice.extras.getString("android.title"))
    }
}
