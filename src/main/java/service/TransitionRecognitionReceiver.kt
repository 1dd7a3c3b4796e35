/*
 * Handles activity-transition broadcasts from Google Play services and turns vehicle enter and
 * exit events into tracking start and stop. Every event is written to live logging. An IN_VEHICLE
 * enter goes through transitionCheck, which, for a PENDING_WRAP driver with a connected beacon,
 * first asks the server to move the vehicle to active and refreshes the session before tracking
 * starts. An IN_VEHICLE exit stops tracking directly. In both cases the shared LocationTracking
 * driving flag is set first, so a later login or logout sees the current state.
 */
package service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.DriverApp
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import components.LiveLogging
import components.LiveLoggingEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import models.AccountInfo
import models.CAVStatus
import models.CoreResponse
import network.CampaignAreaVehiclesService
import network.TransitionRequest
import repos.BeaconRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.SessionManager
import utils.TransitionRecognitionUtils

private const val TAG = "TransitionIntentService"

@AndroidEntryPoint(BroadcastReceiver::class)
class TransitionRecognitionReceiver : Hilt_TransitionRecognitionReceiver() {

    @Inject
    lateinit var accountInfo: AccountInfo

    @Inject
    lateinit var beaconRepository: BeaconRepository

    @Inject
    lateinit var campaignAreaVehiclesService: CampaignAreaVehiclesService

    @Inject
    lateinit var liveLogging: LiveLogging

    @Inject
    lateinit var locationTracking: LocationTracking

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt-generated base injects the fields in super.onReceive, so this call must come
        // before any of them is used.
        super.onReceive(context, intent)
        Log.d(TAG, "onReceive")

        // Intents that carry no transition result are ignored.
        intent ?: return

        if (ActivityTransitionResult.hasResult(intent)) {
            val result = ActivityTransitionResult.extractResult(intent) ?: return
            processTransitionResult(context, result)
        }
    }

    private fun processTransitionResult(context: Context?, result: ActivityTransitionResult) {
        for (event in result.transitionEvents) {
            // chronological sequence of events....
            onDetectedTransitionEvent(context, event)
        }
    }

    /**
     * Handles a single detected activity transition.
     *
     * @param activity The detected activity transition event
     */
    private fun onDetectedTransitionEvent(context: Context?, activity: ActivityTransitionEvent) {
        val activityString = TransitionRecognitionUtils.toActivityString(activity.activityType)
        val transitionType = TransitionRecognitionUtils.toTransitionType(activity.transitionType)
        Log.d(TAG, "onDetectedTransitionEvent: We are changing activities: $activityString : $transitionType")
        // The log record is skipped when context is null, but the transition handling below still
        // runs.
        context?.let {
            liveLogging.saveRecord(it, LiveLoggingEvent.MOTION, "We are changing activities: $activityString : $transitionType", true)
        }

        // in vehicle
        if (activity.activityType == DetectedActivity.IN_VEHICLE) {
            // Other activity types and transition kinds only produce the log entry above.
            if (activity.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                // Tracking starts inside the callback, so it may begin only after the server call
                // returns.
                transitionCheck(context) {
                    locationTracking.driving = true
                    DriverApp.getInstance().submitFirehoseRecords()
                    locationTracking.startTrackingMiles(context)
                }
            } else if (activity.transitionType == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                // Exit is not gated: the flag is cleared and records are submitted before tracking
                // stops.
                locationTracking.driving = false
                DriverApp.getInstance().submitFirehoseRecords()
                locationTracking.stopTrackingMiles(context)
            }
        }
    }

    private fun transitionCheck(context: Context?, onFinished: () -> Unit) {
        // Check if beacon is needed
        if (accountInfo.driverStatus != CAVStatus.PENDING_WRAP || !beaconRepository.isBeaconConnected() || !beaconRepository.hasBeacons()) {
            onFinished()
            return
        }

        val params = TransitionRequest().also {
            it.setSessionToken(sessionManager.getSessionToken(context))
            it.setCampaignAreaVehicleId(DriverApp.getInstance().userData?.cavId ?: "")
        }

        // Every path through this callback ends in onFinished, so tracking starts whether the call
        // succeeds, fails or returns an error.
        campaignAreaVehiclesService.transitionToActive(params.params).enqueue(object : Callback<CoreResponse> {
            override fun onResponse(call: Call<CoreResponse>, response: Response<CoreResponse>) {
                if (!response.isSuccessful) {
                    Log.e(TAG, "Status transition failed: Server error.")
                    onFinished()
                    return
                }

                // A successful response with no body still lets tracking start.
                val result = response.body() ?: return onFinished()
                if (result.isSuccess) {
                    Log.d(TAG, "Successfully transitioned to active status")
                } else {
                    Log.e(TAG, "Status transition failed: Server returned an error.")
                }

                // The session refresh runs even when isSuccess is false, and onFinished waits for
                // the refresh to complete.
                sessionManager.checkSessionAuth(context, false, true) {
                    Log.e(TAG, "Updated user data")
                    onFinished()
                }
            }

            override fun onFailure(call: Call<CoreResponse>, t: Throwable) {
                Log.e(TAG, "Status transition failed: Network error.")
                onFinished()
            }
        })
    }
}
