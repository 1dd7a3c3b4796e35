/*
 * Receives Firebase Cloud Messaging callbacks. A new token is saved to shared preferences, sent to
 * the server together with the device's ANDROID_ID, and followed by a subscription to the "global"
 * topic. An incoming message may carry a notification part, which is shown as a system
 * notification that opens MainActivity. It may also carry a data map, whose beacon_required entry
 * updates BeaconRepository. The two parts are handled independently, so one message can trigger
 * both.
 */
package service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.lanvira.drive.MainActivity
import com.lanvira.drive.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import repos.BeaconRepository
import repos.CampaignSummaryRepository
import utils.WrapifyApi

private const val TAG = "MyFcmListenerService"

/**
 * Hilt injects the repository fields when the service is created, before any message callback
 * runs.
 */
@AndroidEntryPoint
class MyFcmListenerService : Hilt_MyFcmListenerService() {

    @Inject
    lateinit var beaconRepository: BeaconRepository

    @Inject
    lateinit var campaignSummaryRepository: CampaignSummaryRepository

    override fun onNewToken(token: String) {
        Log.d(TAG, "New token received")
        // The topic subscription does not wait on the token upload; both report their outcome only
        // to the log.
        sendRegistrationToServer(token)
        subscribeTopics()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.let {
            postNotification(it)
        }

        if (remoteMessage.data.isNotEmpty()) {
            processData(remoteMessage.data)
        }
    }

    /**
     * Send gcm token back to the server.
     */
    private fun sendRegistrationToServer(token: String?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this@MyFcmListenerService)

        //save in  prefs :
        prefs.edit().putString("gcmToken", token).apply()

        //create API object.
        val api = WrapifyApi(this@MyFcmListenerService)

        //create params
        val params: MutableMap<String, String?> = HashMap()
        params["device_token"] = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // Reads back the value just written; apply() updates the in-memory preferences at once, so
        // this returns the new token even before the disk write finishes.
        params["notification_token"] = prefs.getString("gcmToken", null)

        //create callbacks and call api.
        api.callApi("user", "updateGCMToken", params, object : WrapifyApi.LanviraApiCallbackListener {
                override fun OnApiCallSuccess(response: JSONObject) {
                    Log.d(TAG, "Fcm token updated: $response")
                }

                override fun OnApiCallFail(errorMessage: String?) {
                    Log.d(TAG, errorMessage ?: "Unknown network error")
                }
            }
        )
    }

    /**
     * Subscribe to the global topic.
     */
    private fun subscribeTopics() {
        FirebaseMessaging.getInstance()
            .subscribeToTopic("global")
            .addOnCompleteListener { task: Task<Void?> ->
                Log.d(
                    TAG,
                    if (!task.isSuccessful) "Fcm subscribed to 'global' failed!" else "Fcm subscribed to 'global' success"
                )
            }
    }

    /**
     * process data.
     */
    private fun processData(message: MutableMap<String, String>) {
        // Only the beacon_required key is acted on; any other data keys are ignored.
        message["beacon_required"]?.let { processBeaconRequired(it) }
    }

    private fun processBeaconRequired(isBeaconRequiredStr: String?) {
        Log.d(TAG, "Beacon required = $isBeaconRequiredStr")
        isBeaconRequiredStr?.let {
            // Only the integer 1 maps to true; any other number, such as "0" or "2", sets false.
            beaconRepository.setIsBeaconRequired(it.toInt() == 1)
        }
    }

    /**
     * Create and show a simple notification containing the received message.
     */
    private fun postNotification(notification: RemoteMessage.Notification) {
        Log.d("msg", "onMessageReceived: " + notification.title + " - " + notification.body)
        val intent = Intent(this@MyFcmListenerService, MainActivity::class.java)
        // CLEAR_TOP reuses an existing MainActivity by finishing the activities above it in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // ONE_SHOT: the intent can be sent only once. IMMUTABLE is required when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            this@MyFcmListenerService, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelID = "Default"
        val notificationBuilder = NotificationCompat.Builder(this@MyFcmListenerService, channelID)
            .setSmallIcon(R.mipmap.ic_lanvira_launcher)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on. Creating a channel with an existing ID does not
        // add a duplicate, so running this on every message keeps a single "Default" channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelID,
                "Default channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(channel)
        }
        // Fixed ID 0 means each new notification replaces the previous one instead of stacking.
        manager.notify(0, notificationBuilder.build())
    }

}
