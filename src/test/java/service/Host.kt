package service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.IBinder
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.AppRun

/** What the host hands the app during a drive: Play services' transitions and fixes, the system's service commands. */
object Host {
    val app get() = RuntimeEnvironment.getApplication()

    /** Activity recognition hands an IN_VEHICLE [type] transition to the PendingIntent the app registered. */
    fun transition(type: Int) {
        val registered = PendingIntent.getBroadcast(app, 0, Intent(app, TransitionRecognitionReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE) ?: throw AssertionError("no transition updates requested")
        val result = Intent()
        SafeParcelableSerializer.serializeToIntentExtra(ActivityTransitionResult(listOf(ActivityTransitionEvent(
            DetectedActivity.IN_VEHICLE, type, SystemClock.elapsedRealtimeNanos()))),
            result, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        registered.send(app, 0, result)
    }

    /** The location service the shell bound. */
    fun service(): LocationService {
        var service: LocationService? = null
        app.bindService(Intent(app, LocationService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) { service = (binder as LocationService.LocalBinder).service }
            override fun onServiceDisconnected(name: ComponentName?) {}
        }, 0)
        return AppRun.waitFor { service }
    }

    /** The system hands the location service the next start or stop command the app sent it. */
    fun runCommand(): LocationService {
        val command = AppRun.waitFor {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull {
                it.hasExtra("com.lanvira.drive.START_LOCATION") || it.action == "com.lanvira.drive.STOP_LOCATION" }
        }
        return service().also { it.onStartCommand(command, 0, 1) }
    }

    /** Fused location hands the service's request a fix at [lat], [lng], taken at [time]. */
    fun fix(lat: Double, lng: Double, time: Long) {
        val callback = LocationService::class.java.getDeclaredField("mLocationCallback").apply { isAccessible = true }
        (callback.get(service()) as LocationCallback).onLocationResult(LocationResult.create(listOf(Location("fused").also {
            it.latitude = lat; it.longitude = lng; it.time = time; it.accuracy = 5f })))
        AppRun.settle(1)
    }

    /** "from_lat -> to_lat beacon_code" of the segments the stand-in logged for [userId] since [start] to one of [toLats], once the last of them is logged. */
    fun segments(userId: String, start: Long, toLats: List<String>): List<String> = AppRun.waitFor {
        val all = AppRun.state().getJSONArray("segments")
        (0 until all.length()).map { all.getJSONObject(it) }
            .filter { it.getString("user_id") == userId && it.getLong("time") >= start && it.getString("to_lat") in toLats }
            .map { "${it.getString("from_lat")} -> ${it.getString("to_lat")} ${it.getString("beacon_code")}" }
            .takeIf { it.any { s -> s.contains("> ${toLats.last()} ") } }
    }

    /** The records the stand-in's Firehose got on [stream]. */
    fun records(stream: String): List<JSONObject> {
        val all = AppRun.state().getJSONArray("firehose_records")
        return (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("stream") == stream }
            .map { JSONObject(it.getString("data")) }
    }
}
