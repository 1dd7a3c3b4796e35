/*
 * Reacts to a broadcast by checking whether the account counts as active, given whether any
 * beacons are stored. Only in that case does it post a drive-recorded notification and request
 * today's campaign summary. Hilt injects the account info and both repositories, so they are
 * usable only after the superclass onReceive has run. Tapping the notification opens MainActivity.
 * Every post uses notification id 0, so a new one replaces any earlier one still shown.
 */
package service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lanvira.drive.MainActivity
import com.lanvira.drive.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import models.AccountInfo
import repos.BeaconRepository
import repos.CampaignSummaryRepository

private const val TAG = "UpdateDriveReceiver"

@AndroidEntryPoint
class UpdateDriveReceiver : Hilt_UpdateDriveReceiver() {

    @Inject
    lateinit var accountInfo: AccountInfo

    @Inject
    lateinit var beaconRepository: BeaconRepository

    @Inject
    lateinit var campaignSummaryRepository: CampaignSummaryRepository

    override fun onReceive(ctxt: Context?, i: Intent?) {
        // Hilt injects the fields inside this call, so it must run before any use of the lateinit
        // fields below; without it they would throw UninitializedPropertyAccessException.
        super.onReceive(ctxt, i)

        ctxt?.let { context ->
            if (accountInfo.isActive(beaconRepository.hasBeacons())) {
                postNotification(context)
                // The callback is empty, so nothing in this receiver uses the summary result.
                campaignSummaryRepository.getTodayCampaignSummary(context) { }
            }
        }
    }

    private fun postNotification(context: Context) {
        Log.d(TAG, "postMessage: Drive Recorded - Your drive has been recorded.")

        val channel = "Drive"

        val contentIntent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, channel)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setContentTitle(context.getString(R.string.drive_finished))
            .setContentText(context.getString(R.string.drive_recorded))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.mipmap.ic_lanvira_launcher)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. On those versions a notification posted to a channel
        // that was never created is not shown, and creating an existing channel again is harmless,
        // so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channel, "Drive channel", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        manager.notify(0, builder.build())
    }
}
