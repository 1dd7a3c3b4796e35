/*
 * The superclass onCreate injects the four fields before this onCreate body runs. The body then
 * publishes the instance through the companion, builds the Volley queue with an in-memory bitmap
 * cache, and gives the Firehose recorder and the data partner stream one shared Cognito
 * credentials provider. Callers reach the app through getApp to queue requests, load images,
 * submit Firehose records, and update userData and accountInfo after vehicle or account edits.
 */
package app

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.Volley
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.helpshift.All
import com.helpshift.Core
import com.lanvira.drive.R
import components.DataPartnerStream
import components.LiveLogging
import io.branch.referral.Branch
import io.intercom.android.sdk.Intercom
import models.AccountInfo
import models.UserData
import models.Vehicle
import models.VehicleUpdate
import org.json.JSONObject
import repos.BeaconRepository
import java.io.File
import javax.inject.Inject

/**
 * The application: holds the signed-in driver's data, the request queue and image loader, and the
 * Firehose recorder that drive segments are written to.
 */
class DriverApp : Hilt_DriverApp() {

    @Inject lateinit var beaconRepository: BeaconRepository
    @Inject lateinit var liveLogging: LiveLogging
    @Inject lateinit var dataPartnerStream: DataPartnerStream
    @Inject lateinit var accountInfo: AccountInfo

    /**
     * Null until set elsewhere; while it is null, replaceVehicle returns before touching
     * accountInfo, but resetAccountData still updates accountInfo.
     */
    var userData: UserData? = null

    private lateinit var requestQueue: RequestQueue
    private lateinit var imageLoader: ImageLoader
    private lateinit var firehoseRecorder: KinesisFirehoseRecorder

    override fun onCreate() {
        super.onCreate()
        // Set before the rest of setup; before this point, getApp throws
        // UninitializedPropertyAccessException.
        instance = this
        requestQueue = Volley.newRequestQueue(this)
        // Because sizeOf is not overridden, the cache counts entries rather than bytes: a 21st
        // distinct URL evicts the least recently used bitmap.
        val bitmaps = LruCache<String, Bitmap>(20)
        imageLoader = ImageLoader(requestQueue, object : ImageLoader.ImageCache {
            override fun getBitmap(url: String): Bitmap? = bitmaps.get(url)
            override fun putBitmap(url: String, bitmap: Bitmap) {
                bitmaps.put(url, bitmap)
            }
        })
        // The identity pool is in us-east-1, while the recorder sends to us-west-2.
        val credentialsProvider = CognitoCachingCredentialsProvider(this, IDENTITY_POOL, Regions.US_EAST_1)
        firehoseRecorder = KinesisFirehoseRecorder(File(cacheDir, "firehose"), Regions.US_WEST_2, credentialsProvider)
        dataPartnerStream.initialize(credentialsProvider, File(cacheDir, "datapartner"))
        liveLogging.setLoggingEnabled(beaconRepository.getExpectedBeacon() != null)
        // the services the screens use without checking for them
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        Branch.getAutoInstance(this)
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        Core.init(All.getInstance())
        Core.install(this, getString(R.string.helpshift_api_key), getString(R.string.helpshift_domain), getString(R.string.helpshift_app_id))
    }

    fun <T> addToRequestQueue(request: Request<T>, tag: String) {
        // The tag lets a caller cancel its requests as a group with the queue's cancelAll(tag).
        request.tag = tag
        requestQueue.add(request)
    }

    fun getImageLoader(): ImageLoader = imageLoader

    fun getFirehoseRecorder(): KinesisFirehoseRecorder = firehoseRecorder

    fun submitFirehoseRecords() {
        // Submitting does network I/O, so it runs on a new thread; each call starts another
        // thread, and failures are logged rather than rethrown.
        Thread {
            try {
                firehoseRecorder.submitAllRecords()
            } catch (ace: AmazonClientException) {
                Log.e("DriverApp", ace.message, ace)
            }
        }.start()
    }

    fun resetVehicleData(vehicle: JSONObject) {
        replaceVehicle(Gson().fromJson(vehicle.toString(), Vehicle::class.java))
    }

    fun resetVehicleData(vehicle: VehicleUpdate) {
        replaceVehicle(Vehicle(null, vehicle.id, vehicle.makeId, vehicle.modelId, null, vehicle.vin, vehicle.year))
    }

    private fun replaceVehicle(vehicle: Vehicle) {
        val vehicles = userData?.vehicles ?: return
        // An unknown id overwrites index 0 instead of appending: with ids [7, 9], a vehicle with
        // id 5 replaces the one with id 7 and takes its beacons and sqft. Only an empty list gets
        // an add.
        val index = vehicles.indexOfFirst { it.id == vehicle.id }.takeIf { it >= 0 } ?: 0
        val old = vehicles.getOrNull(index)
        // A null beacons or sqft in the new data falls back to the old vehicle's value.
        val merged = vehicle.copy(beacons = vehicle.beacons ?: old?.beacons, sqft = vehicle.sqft ?: old?.sqft)
        if (old == null) vehicles.add(merged) else vehicles[index] = merged
        accountInfo.setVehicleName(merged.year, merged.makeId, merged.modelId)
    }

    fun resetAccountData(firstName: String, lastName: String, phone: String, gigWorker: Boolean) {
        userData?.let {
            it.firstName = firstName
            it.lastName = lastName
            it.phone = phone
            it.rideshareDriver = if (gigWorker) 1 else 0
        }
        accountInfo.userFirstName = firstName
        accountInfo.userLastName = lastName
        accountInfo.userPhone = phone
        accountInfo.userGigWorker = gigWorker
    }

    companion object {
        const val IDENTITY_POOL = "us-east-1:00000000-0000-0000-0000-000000000000"

        lateinit var instance: DriverApp
            private set

        /**
         * JvmName gives Java callers getApp(), which avoids a clash with getInstance(), the getter
         * of the instance property.
         */
        @JvmName("getApp")
        fun getInstance(): DriverApp = instance
    }
}
