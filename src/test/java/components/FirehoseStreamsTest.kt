package components

import android.app.AlarmManager
import android.content.Context
import com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_ENTER
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.Host
import service.UpdateDataPartnerStreamReceiver
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class FirehoseStreamsTest {
    @Test
    fun aDrivesFixesReachThePartnerStreamOnItsAlarmAndItsEventsTheDebugStream() {
        AppRun.shell("session-road")
        val start = System.currentTimeMillis() / 1000
        Host.transition(ACTIVITY_TRANSITION_ENTER)
        Host.runCommand()
        Host.fix(47.6200, -122.3400, System.currentTimeMillis())
        val alarm = shadowOf(Host.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.component?.className == UpdateDataPartnerStreamReceiver::class.java.name }
        assertEquals(75000L, alarm.intervalMs)
        alarm.operation!!.send()
        val partner = AppRun.waitFor { Host.records("prod-DataPartnerDeliveryStream").singleOrNull { it.getString("tripId").let { trip ->
            trip.endsWith("107") && trip.take(10).toLong() >= start } } }
        assertEquals("47.62 -122.34", partner.getString("latitude") + " " + partner.getString("longitude"))
        val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        AppRun.waitFor { Host.records("logpointdebug-prod").lastOrNull { it.optString("userId") == "107" &&
            stamp.parse(it.getString("timeStamp"))!!.time >= start * 1000 &&
            it.optString("motionActivity") == "We are changing activities: IN_VEHICLE : ENTER" } }
    }
}
