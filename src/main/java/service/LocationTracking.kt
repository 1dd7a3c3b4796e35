/*
 * Turns mileage tracking on and off by sending start or stop intents to LocationService, gated on
 * a login flag and a driving flag that other components set. login and logout flip the login flag
 * and start or stop tracking only when driving is already true, so tracking follows whichever of
 * the two changes last. startTrackingMiles does nothing while logged out, but stopTrackingMiles
 * runs regardless. Stopping also schedules a one-off wakeup alarm to UpdateDriveReceiver when the
 * account is active and a beacon was detected.
 */
package service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.DriverApp
import components.DataPartnerStream
import components.LiveLogging
import javax.inject.Inject
import javax.inject.Singleton
import models.AccountInfo
import repos.BeaconRepository

/**
 * Delay in milliseconds added to elapsedRealtime for the alarm set after stopping: 300000 ms is
 * five minutes.
 */
private const val FIVE_MINUTES: Long = 300000

private const val TAG = "LocationTracking"

@Singleton
class LocationTracking @Inject constructor(
    private val liveLogging: LiveLogging,
    private val dataPartnerStream: DataPartnerStream,
    private val beaconRepository: BeaconRepository,
    private val accountInfo: AccountInfo
) {

    private var loggedIn = false
    /**
     * Written from outside on vehicle enter and exit, and read by login and logout to decide
     * whether to resume or end tracking.
     */
    var driving = false

    fun login(context: Context) {
        loggedIn = true
        if (driving) {
            startTrackingMiles(context)
        }
    }

    fun logout(context: Context) {
        loggedIn = false
        if (driving) {
            // Records are submitted before the service is stopped while still driving.
            DriverApp.getInstance()
                .submitFirehoseRecords()
            stopTrackingMiles(context)
        }
    }

    fun startTrackingMiles(context: Context?) {
        if (loggedIn) {
            val startLocationIntent = Intent(context, LocationService::class.java)
            startLocationIntent.putExtra("com.lanvira.drive.START_LOCATION", 100)
            if (context != null) {
                Log.d(TAG, "Starting LocationService in foreground with START_LOCATION")

                dataPartnerStream.startSubmitting(context)
                liveLogging.setDriving(true)
                beaconRepository.initBeaconDetected()

                // From Android O on, background code must use startForegroundService, and the
                // started service then has to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(startLocationIntent)
                } else {
                    context.startService(startLocationIntent)
                }
            }
        }
    }

    fun stopTrackingMiles(context: Context?) {
        val stopLocationIntent =
            Intent(context, LocationService::class.java).setAction("com.lanvira.drive.STOP_LOCATION")
        if (context != null) {
            Log.d(TAG, "Starting LocationService in foreground with STOP_LOCATION")

            dataPartnerStream.stopSubmitting(context)
            liveLogging.setDriving(false)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(stopLocationIntent)
            } else {
                context.startService(stopLocationIntent)
            }

            // The alarm fires once, five minutes after stopping, even if the device is asleep.
            // Request code 1 with the same intent yields the same PendingIntent, so a later stop
            // replaces the pending alarm rather than adding a second one.
            if (accountInfo.isActive(beaconRepository.hasBeacons())
                && beaconRepository.wasBeaconDetected()
            ) {
                val beaconIntent = Intent(context, UpdateDriveReceiver::class.java)
                val alarmPendingIntent = PendingIntent.getBroadcast(
                    context, 1, beaconIntent, PendingIntent.FLAG_MUTABLE
                )
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + FIVE_MINUTES,
                    alarmPendingIntent
                )
            }
        }
    }
}
