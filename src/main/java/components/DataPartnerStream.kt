/*
 * Buffers location records in a Kinesis Firehose recorder and submits them in batches. initialize
 * must be called before saveTomTomRecord or submitRecords; until then both do nothing because the
 * recorder is null. startSubmitting schedules a repeating broadcast to
 * UpdateDataPartnerStreamReceiver, and stopSubmitting flushes once and cancels that alarm. Both
 * build the PendingIntent with request code 2, so they refer to the same alarm.
 */
package components

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import service.UpdateDataPartnerStreamReceiver

private const val TAG = "DataPartnerStream"

@Singleton
class DataPartnerStream
@Inject
constructor(@ApplicationContext context: Context) {

    // Assigned only in init, so the let blocks below always run.
    private var submitRecordsIntent: Intent? = null
    private var recorder: KinesisFirehoseRecorder? = null

    init {
        submitRecordsIntent = Intent(context, UpdateDataPartnerStreamReceiver::class.java)
    }

    fun initialize(credentialsProvider: AWSCredentialsProvider, cache: File) {
        // Records are kept in the given cache directory until submitAllRecords sends them.
        recorder = KinesisFirehoseRecorder(cache, Regions.US_WEST_2, credentialsProvider)
    }

    fun saveTomTomRecord(driverId: String, driveId: String, lat: Double, lng: Double) {
        recorder?.let {
            // The trip id is the two ids joined with no separator: driveId "d7" and driverId "42"
            // give "d742".
            val tripId = "$driveId$driverId"
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")

            val currentTime = formatter.format(Date())
            // Each record is one JSON object ending in a newline, with the coordinates written as
            // strings.
            val data =
                "{\"gpsTime\": \"$currentTime\", \"tripId\": \"$tripId\", \"longitude\": \"$lng\", \"latitude\": \"$lat\"}\n"
            Log.d("LiveLogging", "Saving logging data: $data")
            it.saveRecord(data, "prod-DataPartnerDeliveryStream")
        }
    }

    fun startSubmitting(context: Context) {
        submitRecordsIntent?.let {
            val service = PendingIntent.getBroadcast(context, 2, it, PendingIntent.FLAG_MUTABLE)
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm first fires 10 seconds from now, then every 75 seconds, and it wakes the
            // device if needed.
            alarm.setRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 10000, 75000, service
            )
        }
    }

    fun stopSubmitting(context: Context) {
        submitRecordsIntent?.let {
            // send any remaining records
            submitRecords()
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // flags must match the ones used in startSubmitting for the lookup to find the alarm
            val pendingIntent = PendingIntent
                .getBroadcast(context, 2,
                    it, PendingIntent.FLAG_NO_CREATE or
                            PendingIntent.FLAG_MUTABLE)
            if (pendingIntent != null && alarm != null) {
                alarm.cancel(pendingIntent) // remove all previously scheduled alarms from last call
            }
        }
    }

    fun submitRecords() {
        GlobalScope.launch(Dispatchers.IO) {
            submit()
        }
    }

    // Only AmazonClientException is caught and logged; any other exception propagates out of the
    // coroutine.
    private fun submit() {
        try {
            Log.d(TAG, "Submitting all logging records")
            recorder?.submitAllRecords()
        } catch (ace: AmazonClientException) {
            Log.e(TAG, ace.message, ace)
        }
    }
}
