/*
 * Registers a single activity-transition request for getting into and out of a vehicle, with
 * results delivered as broadcasts to TransitionRecognitionReceiver.
 */
package utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import service.TransitionRecognitionReceiver

/**
 * Asks activity recognition to tell [TransitionRecognitionReceiver] when the driver gets into or
 * out of a vehicle.
 */
class TransitionRecognition {

    /**
     * The permission check is suppressed, so callers must hold activity recognition permission
     * before calling this.
     */
    @SuppressLint("MissingPermission")
    fun startTracking(context: Context) {
        val transitions = listOf(ActivityTransition.ACTIVITY_TRANSITION_ENTER, ActivityTransition.ACTIVITY_TRANSITION_EXIT)
            .map { ActivityTransition.Builder().setActivityType(DetectedActivity.IN_VEHICLE).setActivityTransition(it).build() }
        val intent = Intent(context, TransitionRecognitionReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and
        // FLAG_MUTABLE lets the platform add the transition result to the intent.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        ActivityRecognition.getClient(context)
            .requestActivityTransitionUpdates(ActivityTransitionRequest(transitions), pendingIntent)
    }
}
