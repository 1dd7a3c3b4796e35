/*
 * Builds one line-delimited JSON record per call that describes the driver's device state, and
 * queues it in a Kinesis Firehose recorder whose on-disk cache lives under cacheDir/livelogs. The
 * records are later uploaded from a background coroutine. loggingEnabled gates both saving and
 * unforced submission. It starts from whether the beacon repository has an expected beacon.
 * setDriving feeds the motionActivity field. The LiveLoggingEvent passed to saveRecord decides
 * which field carries the caller's message. The other fields come from private helpers that query
 * location, Bluetooth, network and beacon state at call time.
 */
package components

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.location.LocationManagerCompat
import app.DriverApp
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import repos.BeaconRepository

@Singleton
class LiveLogging @Inject constructor(
    @ApplicationContext context: Context,
    private val beaconRepository: BeaconRepository
) {
    /**
     * Read once from the repository in init; afterwards it changes only through setLoggingEnabled.
     */
    private var loggingEnabled: Boolean
    /**
     * Only read by isDriving, which fills motionActivity for events other than MOTION.
     */
    private var driving: Boolean = false

    /**
     * Holds saved records on disk until submitAllRecords uploads them.
     */
    private val recorder: KinesisFirehoseRecorder

    init{
        // The recorder signs its uploads with credentials from this provider, which caches them
        // between calls.
        val credentialsProvider: AWSCredentialsProvider = CognitoCachingCredentialsProvider(
            context,
            "us-east-1:00000000-0000-0000-0000-000000000000",
            Regions.US_EAST_1
        )

        loggingEnabled = beaconRepository.getExpectedBeacon() !== null

        // Android may clear files under cacheDir when storage runs low, so records not yet
        // submitted can be lost.
        val cacheDirectory = File(context.cacheDir, "livelogs")
        recorder = KinesisFirehoseRecorder(cacheDirectory, Regions.US_WEST_2, credentialsProvider)
    }

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    fun setDriving(driving: Boolean) {
        this.driving = driving
    }

    fun saveRecord(context: Context,
                   event: LiveLoggingEvent,
                   message: String,
                   flushCache: Boolean)
    {
        // When disabled, nothing is written and no flush happens, even if flushCache is true.
        if(!loggingEnabled) return

        // A new formatter per call avoids sharing SimpleDateFormat across threads; the Z pattern
        // appends the local numeric offset, such as -0500.
        val formatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

        // userId and vehicleId fall back to 0 when there is no user data or no vehicle; only the
        // first vehicle is reported.
        val sb = StringBuilder()
        // Builds one JSON object per record, ending in "\n" so records stay line-delimited.
        // Message text goes in as a quoted JSON string, escaped.
        val logData = sb
            .append("{")
            .append("\"userId\": ${DriverApp.instance.userData?.id ?: 0}, ")
            .append("\"vehicleId\": ${DriverApp.instance.userData?.vehicles?.firstOrNull()?.id ?: 0}, ")
            .append("\"timeStamp\": \"${formatter.format(Date()) ?: "0000-00-00T00:00:00.000-0000"}\", ")
            .append("\"osType\": \"android\", ")
            .append("\"osVersion\": \"${Build.VERSION.SDK_INT}\", ")
            .append("\"appVersion\": \"1.14.0\", ")
            .append("\"locationEnabled\": \"${isLocationEnabled(context)}\", ")
            .append("\"beaconEnabled\": \"${isBeaconEnabled()}\", ")
            .append("\"eventType\": \"${event.name}\", ")
            .append("\"networkConnection\": \"${isNetworkAvailable(context)}\"")
            .let {
                // Each event puts the message in exactly one field: LOGIC_EVENT in logicEvent,
                // BEACON in beacon, MOTION in motionActivity, API_FAILURE in apiFailure, LOCATION
                // in locationUpdate.
                when (event) {
                    LiveLoggingEvent.LOGIC_EVENT -> it.append(", \"logicEvent\": ${JSONObject.quote(message)}")
                    else -> it
                }
            }
            .append(",")
            .append(when (event) {
                // The beacon field is always present: for BEACON it holds the message, e.g. "lost"
                // gives "beacon": "lost", otherwise it holds "In Range" or "Out of Range".
                LiveLoggingEvent.BEACON -> " \"beacon\": ${JSONObject.quote(message)}"
                else -> " \"beacon\": \"${isBeaconConnected()}\""
            })
            .append(",")
            .append(when (event) {
                // Likewise motionActivity holds the message for MOTION, otherwise "Driving" or
                // "Not Driving" from the driving flag.
                LiveLoggingEvent.MOTION -> " \"motionActivity\": ${JSONObject.quote(message)}"
                else -> " \"motionActivity\": \"${isDriving()}\""
            })
            .let {
                // LOGIC_EVENT, BEACON and MOTION add nothing here, since their message is already
                // placed above.
                when (event) {
                    LiveLoggingEvent.API_FAILURE -> it.append(", \"apiFailure\": ${JSONObject.quote(message)}")
                    LiveLoggingEvent.LOCATION -> it.append(", \"locationUpdate\": ${JSONObject.quote(message)}")
                    else -> it
                }
            }
            .append("}")
            .append("\n")
            .toString()

        // The full record, message included, goes to logcat at debug level.
        Log.d(TAG, "Saving logging data: $logData")
        // Only writes to the local cache under this stream name; nothing is sent until
        // submitRecords runs.
        recorder.saveRecord(logData, "logpointdebug-prod")

        // forceSubmit false still passes the gate, because loggingEnabled was checked above.
        if(flushCache) submitRecords(false)
    }

    fun submitRecords(forceSubmit: Boolean) {
       // forceSubmit lets a caller upload records already queued even while logging is disabled.
       if(loggingEnabled || forceSubmit) {
           // The upload blocks on network I/O, so it runs off the caller's thread; the caller gets
           // no result or error back.
           GlobalScope.launch(Dispatchers.IO) {
               submit()
           }
       }
    }

    private fun submit() {
        try {
            Log.d(TAG, "Submitting all logging records")
            recorder.submitAllRecords()
        } catch(error: AmazonClientException) {
            Log.e(TAG, error.message, error)
        }
    }

    //region Private Helpers
    private fun isLocationEnabled(context: Context): String {
        // Stays true unless one of the required permissions is missing.
        var fullLocation = true
        val requiredPermissions = mutableListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // From Android 10 background location is a separate grant, so it is required too.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requiredPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A disabled location service is reported whatever the permissions are, giving three
        // possible texts.
        return if(LocationManagerCompat.isLocationEnabled(locationManager)) {
            // Stops at the first missing permission.
            for(permission in requiredPermissions) {
                if(!hasPermission(context, permission)) {
                    fullLocation = false
                    break
                }
            }

            if(fullLocation) {
                "Location service available and permissions granted"
            } else {
                "Location permission not granted"
            }
        } else {
            "Location service unavailable"
        }
    }

    private fun isBeaconEnabled(): String {
        // getDefaultAdapter returns null on devices without Bluetooth; both that case and a
        // disabled adapter give the same text.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return if(bluetoothAdapter === null) {
            "Beacon service unavailable"
        } else if (!bluetoothAdapter.isEnabled) {
            "Beacon service unavailable"
        } else {
            "Beacon service available"
        }
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        // With the app's own context this checks the app's own grant.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun isBeaconConnected(): String {
        return if(beaconRepository.isBeaconConnected()) "In Range"
        else "Out of Range"
    }

    private fun isNetworkAvailable(context: Context): String {
        return if(isAvailable(context)) "Network Available"
        else "Network Unavailable"
    }

    private fun isAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Android 10 and above use NetworkCapabilities; older versions use the active NetworkInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // No active network, or no capabilities for it, counts as unavailable.
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // Only the transport is checked, not whether the network actually reaches the
            // internet; any other transport yields false.
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } else {
            legacyNetworkCheck(connectivityManager)
        }
    }

    private fun legacyNetworkCheck(connectivityManager: ConnectivityManager): Boolean {
        // Returns false when there is no active network; otherwise it returns the connected state.
        val netInfo = connectivityManager.activeNetworkInfo ?: return false
        return netInfo.isConnected
    }

    private fun isDriving(): String {
        return if(driving) "Driving"
        else "Not Driving"
    }
    //endregion

    companion object {
        const val TAG = "LiveLogging"
    }
}
