/*
 * Broadcast receiver that, on any intent, has the injected DataPartnerStream submit its records.
 */
package service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import components.DataPartnerStream
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class UpdateDataPartnerStreamReceiver : Hilt_UpdateDataPartnerStreamReceiver() {

    @Inject
    lateinit var dataPartnerStream: DataPartnerStream

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // super.onReceive must run first so that the Hilt base injects dataPartnerStream.
        dataPartnerStream.submitRecords()
    }
}
