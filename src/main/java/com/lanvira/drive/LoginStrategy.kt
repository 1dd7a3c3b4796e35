/*
 * Base class for each sign-in provider: a subclass implements login and processSignIn and hands
 * the server's LoginResponse to handleLoginReturn. handleLoginReturn stores the beacon requirement
 * and session token, fetches user data, checks Bluetooth, and posts the outcome to loginResult as
 * "success" or message text. After a success, sendFCMToken sends any stored notification token to
 * the server under the session token saved earlier in the same flow.
 */
package com.lanvira.drive

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.DriverApp

import components.PreferencesWrapper

import models.AccountInfo
import models.LoginResponse

import network.UpdateFCMTokenRequest
import network.UserDataRequest
import network.LanviraClient

import repos.BeaconRepository

import utils.SessionManager

abstract class LoginStrategy(private val lanviraClient: LanviraClient,
                                    private val beaconRepository: BeaconRepository,
                                    private val sessionManager: SessionManager,
                                    private val accountInfo: AccountInfo,
                             private val preferencesWrapper: PreferencesWrapper) {

    /**
     * Observers get "success" or a text to show. Setting value requires the main thread, so the
     * client callbacks that write it must run there.
     */
    var loginResult: MutableLiveData<String> = MutableLiveData()

    abstract fun login(context: Context, userName: String?, token: String)

    abstract fun processSignIn(context: Context, token: String, isRideShare: String?)

    fun handleLoginReturn(context: Context, response: LoginResponse) {
        // A missing userData or beaconRequired counts as 1, so beacons stay required unless the
        // server says otherwise: null gives true, 0 gives false, and 2 also gives false.
        val isBeaconRequired = response.userData?.beaconRequired ?: 1
        beaconRepository.setIsBeaconRequired(if(isBeaconRequired == 1)true else false)
        // A missing session token is stored and sent as the string "0".
        val sessionToken = response.sessionToken ?: "0"
        // Saved before the user-data call because sendFCMToken reads the token back through
        // getSessionToken.
        sessionManager.setSessionToken(context, sessionToken)
        val userDataRequest = UserDataRequest()
        userDataRequest.setSessionToken(sessionToken)
        lanviraClient.getUserData(context, userDataRequest, {
            Log.d("SignInViewModel", "Got user data: $it")
            DriverApp.getInstance().userData = it
            sessionManager.updateAccount(it, false)
            sessionManager.registerWithIntercom(it)
            // The Bluetooth check depends on hasBeacons, not on the required flag set above.
            if (beaconRepository.hasBeacons()) {
                // Null here means the device has no Bluetooth adapter.
                val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                if (mBluetoothAdapter == null) {
                    // Device doesn't support Bluetooth
                    loginResult.value = context.getString(R.string.bluetooth_not_supported)
                } else if (!mBluetoothAdapter.isEnabled) {
                    // With Bluetooth off the result is the error text, and the FCM token is not
                    // sent.
                    loginResult.value = context.getString(R.string.bluetooth_turned_off)
                } else {
                    loginResult.value = "success"
                    sendFCMToken(context)
                }
            } else {
                loginResult.value = "success"
                sendFCMToken(context)
            }
        }, {
            // A failure posts its message, which can be null.
            Log.e("SignInViewModel", "Error getting user data: ${it.message}")
            loginResult.value = it.message
        })
    }

    /**
     * Does nothing when no "gcmToken" preference is stored; its result is only logged and never
     * changes loginResult.
     */
    private fun sendFCMToken(context: Context) {
        val gcmToken = preferencesWrapper.getString("gcmToken", null)
        gcmToken ?: return
        val updateFCMTokenRequest = UpdateFCMTokenRequest()
        updateFCMTokenRequest.setSessionToken(sessionManager.getSessionToken(context))
        updateFCMTokenRequest.setNotificationToken(gcmToken)
        lanviraClient.updateFCMToken(context, updateFCMTokenRequest, {
            Log.e("SignInViewModel", "Successfully updated FCM token.")
        }, {
            Log.e("SignInViewModel", "Error updating FCM token: ${it.message}")
        })
    }

}
