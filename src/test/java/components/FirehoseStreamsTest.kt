/*
 * Checks that records written through the app reach the Firehose delivery streams served by the
 * test Host, and that a failed submit stays inside the app. Each test either opens the shell with
 * a session or only prepares the device. Records then go in through activity transitions and
 * location fixes, the live logger, or the Firehose recorder directly. Arrival is confirmed by
 * polling Host.records for the named stream.
 */
package components

import android.app.AlarmManager
import android.content.Context
import app.DriverApp
import com.amazonaws.AmazonClientException
import com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_ENTER
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import service.Host
import service.UpdateDataPartnerStreamReceiver
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class FirehoseStreamsTest {
    @Test
    fun aDrivesFixesReachThePartnerStreamOnItsAlarmAndItsEventsTheDebugStream() {
        AppRun.shell("session-road")
        // Seconds since the epoch; a partner record counts only if the first ten characters of its
        // trip id, read as a number, are at or after this value.
        val start = System.currentTimeMillis() / 1000
        Host.transition(ACTIVITY_TRANSITION_ENTER)
        Host.runCommand()
        Host.fix(47.6200, -122.3400, System.currentTimeMillis())
        // Exactly one scheduled alarm may target the partner-stream receiver; single throws if
        // there are none or several.
        val alarm = shadowOf(Host.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.component?.className == UpdateDataPartnerStreamReceiver::class.java.name }
        assertEquals(75000L, alarm.intervalMs)
        // Sending the alarm's PendingIntent by hand runs the upload without waiting out the
        // interval.
        alarm.operation!!.send()
        // Takes the single record for this run's trip: its id ends in 107, the same value later
        // expected as userId on the debug stream.
        val partner = AppRun.waitFor { Host.records("prod-DataPartnerDeliveryStream").singleOrNull { it.getString("tripId").let { trip ->
            trip.endsWith("107") && trip.take(10).toLong() >= start } } }
        assertEquals("47.62 -122.34", partner.getString("latitude") + " " + partner.getString("longitude"))
        assertTrue(partner.get("tripId") is String)
        // The debug stream's timeStamp carries milliseconds and a numeric zone offset, so it is
        // parsed and compared with start in milliseconds.
        val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        AppRun.waitFor { Host.records("logpointdebug-prod").lastOrNull { it.optString("userId") == "107" &&
            stamp.parse(it.getString("timeStamp"))!!.time >= start * 1000 &&
            it.optString("motionActivity") == "We are changing activities: IN_VEHICLE : ENTER" } }
    }

    @Test
    fun aLoggedMessageOfAnyTextReachesTheStreamWhole() {
        AppRun.shell(AppRun.signIn(AppRun.newDriver("secret1"), "secret1"))      // a driver without a vehicle
        val logging = DriverApp.getInstance().liveLogging
        logging.setLoggingEnabled(true)
        // Quotes, a backslash and a newline check that the text survives encoding unchanged;
        // nanoTime keeps the message unique across runs.
        val message = "refused: \"bad token\" in C:\\drive\nretry ${System.nanoTime()}"
        logging.saveRecord(Host.app, LiveLoggingEvent.LOGIC_EVENT, message, true)
        val record = AppRun.waitFor { Host.records("logpointdebug-prod").firstOrNull { it.optString("logicEvent") == message } }
        // The driver has no vehicle, so the record is expected to carry vehicleId 0.
        assertEquals(0, record.getInt("vehicleId"))
    }

    @Test
    fun aBacklogOfMoreThanOneBatchDrainsWhole() {
        AppRun.device()
        val app = DriverApp.getInstance()
        val trip = "backlog-${System.nanoTime()}"
        // 506 records, which the test name says is more than one batch; the wait passes only once
        // all 506 have arrived.
        repeat(506) { app.getFirehoseRecorder().saveRecord("""{"tripId":"$trip","n":$it}""", "logpointdebug-prod") }
        app.submitFirehoseRecords()
        AppRun.waitFor { Host.records("logpointdebug-prod").count { it.optString("tripId") == trip }.takeIf { it == 506 } }
    }

    @Test
    fun aRefusedSubmitIsLoggedAndNeverReachesTheDefaultHandler() {
        AppRun.device()
        var uncaught: Throwable? = null
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Any exception that escapes to a thread's default handler is captured here instead of
        // ending the run; the original handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = e }
        try {
            DriverApp.getInstance().getFirehoseRecorder().saveRecord("{}", "no-such-stream")
            DriverApp.getInstance().submitFirehoseRecords()
            // Passes once the app logs an AmazonClientException under the DriverApp tag for the
            // unknown stream.
            AppRun.waitFor { ShadowLog.getLogsForTag("DriverApp").firstOrNull { it.throwable is AmazonClientException } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertNull(uncaught)
    }
}
