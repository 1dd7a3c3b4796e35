/*
 * Email-and-password sign-in. login sends userName as the email and token as the password. A
 * successful response goes to the shared handleLoginReturn, and a failure message goes straight to
 * loginResult.
 */
package com.lanvira.drive

import android.content.Context
import android.util.Log

import components.PreferencesWrapper

import models.AccountInfo

import network.LanviraClient
import network.LanviraLoginRequest

import repos.BeaconRepository

import utils.SessionManager

class LoginStrategyLanvira(private val lanviraClient: LanviraClient,
                             beaconRepository: BeaconRepository,
                             sessionManager: SessionManager,
                             accountInfo: AccountInfo,
                             preferencesWrapper: PreferencesWrapper): LoginStrategy(lanviraClient, beaconRepository, sessionManager, accountInfo, preferencesWrapper) {

    override fun login(context: Context, userName: String?, token: String) {
        val lanviraLoginRequest = LanviraLoginRequest()
        // userName must be non-null here, or !! throws before any request is sent.
        lanviraLoginRequest.setEmail(userName!!)
        lanviraLoginRequest.setPassword(token)
        lanviraClient.lanviraLogin(context, lanviraLoginRequest, {
            Log.e("SignInViewModel", "Successfully logged in.")
            handleLoginReturn(context, it)
        }, {
            loginResult.value = it.message
        }
        )
    }

    override fun processSignIn(context: Context, token: String, isRideShare: String?) {
        TODO("Not yet implemented")
    }
}
