/*
 * Google sign-in works like the Facebook flow but against the Google endpoints. login checks
 * whether the token maps to an account and signs in directly if it does. Otherwise it posts the
 * token to askRideShare, and the UI must answer by calling processSignIn with the ride-share
 * value. A failed check falls back to a plain sign-in. Login responses go through
 * handleLoginReturn.
 */
package com.lanvira.drive

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import components.PreferencesWrapper

import models.AccountInfo

import network.SSOCheckAccountRequest
import network.SSOLoginRequest
import network.LanviraClient

import repos.BeaconRepository

import utils.SessionManager

private const val TAG = "LoginStrategyGoogle"

class LoginStrategyGoogle(private val lanviraClient: LanviraClient,
                                        beaconRepository: BeaconRepository,
                                        sessionManager: SessionManager,
                                        accountInfo: AccountInfo,
                                        preferencesWrapper: PreferencesWrapper): LoginStrategy(lanviraClient, beaconRepository, sessionManager, accountInfo, preferencesWrapper) {

    /**
     * Holds the Google token while the UI asks for the ride-share choice.
     */
    var askRideShare: MutableLiveData<String> = MutableLiveData()

    override fun login(context: Context, userName: String?, token: String) {
        val ssoCheckAccountRequest = SSOCheckAccountRequest()
        ssoCheckAccountRequest.setToken(token)
        lanviraClient.checkGoogleAccount(context ,ssoCheckAccountRequest, {
            Log.e(TAG, "Check Google account succeeded: $it")
            // Only a non-null, non-zero hasAccount skips the ride-share question.
            if (it.hasAccount != null && it.hasAccount != 0) {
                processSignIn(context, token, null)
            } else {
                askRideShare.value = token
            }
        }, {
            Log.e(TAG, "Check Google account failed: ${it.message}")
            // A failed check does not block sign-in; it proceeds as for an existing account.
            processSignIn(context, token, null)
        })
    }

    override fun processSignIn(context: Context, token: String, isRideShare: String?) {
        val ssoLoginRequest = SSOLoginRequest()
        ssoLoginRequest.setToken(token)
        // The ride-share field is sent only when the caller supplied one.
        if (isRideShare != null) {
            ssoLoginRequest.setRideShare(isRideShare)
        }
        lanviraClient.googleLogin(context, ssoLoginRequest, {
            Log.e(TAG, "Google login success: $it")
            handleLoginReturn(context, it)
        }, {
            Log.e(TAG, "Google error logging in: ${it.message}")
            loginResult.value = it.message
        })
    }
}
