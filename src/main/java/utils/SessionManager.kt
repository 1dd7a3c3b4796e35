/*
 * Holds the driver's session token and turns it into signed-in state. checkSessionAuth() reads the
 * token and asks the client for the user behind it. updateAccount() copies the answer into
 * AccountInfo and the beacon repository, and finishCheck() then opens a screen if asked and
 * reports to the caller. doLogOut() asks the server first and clears locally only on success,
 * while doLogoutSimple() clears at once.
 */
package utils

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import app.DriverApp
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.SignInActivity
import components.LiveLogging
import components.PreferencesWrapper
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import javax.inject.Inject
import javax.inject.Singleton
import models.AccountInfo
import models.CAVStatus
import models.UserData
import network.LanviraClient
import network.UserDataRequest
import org.json.JSONObject
import repos.BeaconRepository

/**
 * Keeps the driver's session: stores its token, checks it against the server (`user/me`) and
 * hands the user data to the parts of the app that follow it.
 */
@Singleton
class SessionManager @Inject constructor(
    private val preferencesWrapper: PreferencesWrapper,
    private val accountInfo: AccountInfo,
    private val beaconRepository: BeaconRepository,
    private val liveLogging: LiveLogging,
    private val lanviraClient: LanviraClient
) {

    fun interface SessionCallback {
        fun onResult(userData: UserData?)
    }

    fun getSessionToken(context: Context?): String = preferencesWrapper.getString(SESSION_KEY, null) ?: ""

    fun setSessionToken(context: Context, sessionToken: String) = preferencesWrapper.setString(SESSION_KEY, sessionToken)

    /**
     * Loads the user of the stored session. [route] opens the signed-in shell for a valid session
     * and the sign-in screen otherwise; [updateStatus] also takes the driver status from the answer.
     * The callback gets the user, or null when there is no valid session.
     */
    fun checkSessionAuth(context: Context?, route: Boolean, updateStatus: Boolean, callback: SessionCallback?) {
        // Without a context nothing can be read or opened, so the callback gets null at once and
        // no screen starts even when route is true.
        context ?: return callback?.onResult(null) ?: Unit
        val sessionToken = getSessionToken(context)
        // An empty token, which is also what getSessionToken returns for a missing one, skips the
        // network call and counts as signed out.
        if (sessionToken.isEmpty()) {
            return finishCheck(context, route, null, callback)
        }
        val request = UserDataRequest()
        request.setSessionToken(sessionToken)
        // On failure the stored token is left in place, so a later check sends it again.
        lanviraClient.getUserData(context, request, { userData ->
            DriverApp.getInstance().userData = userData
            updateAccount(userData, updateStatus)
            finishCheck(context, route, userData, callback)
        }, { finishCheck(context, route, null, callback) })
    }

    private fun finishCheck(context: Context, route: Boolean, userData: UserData?, callback: SessionCallback?) {
        if (route) {
            val screen = if (userData != null) LoggedInNavigationActivity::class.java else SignInActivity::class.java
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops the
            // existing back stack so Back cannot return to the screen that ran the check.
            context.startActivity(Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        callback?.onResult(userData)
    }

    fun updateAccount(userData: UserData, updateStatus: Boolean) {
        if (updateStatus) {
            // A null status is looked up as 0, and a value getByValue does not know leaves the
            // current driver status unchanged.
            CAVStatus.getByValue(userData.driverStatusNew ?: 0)?.let { accountInfo.driverStatus = it }
        }
        accountInfo.userFirstName = userData.firstName
        accountInfo.userLastName = userData.lastName
        accountInfo.userPhone = userData.phone
        accountInfo.userEmail = userData.email
        accountInfo.userGigWorker = userData.rideshareDriver == 1
        val vehicle = userData.vehicles?.firstOrNull()
        accountInfo.setVehicleName(vehicle?.year, vehicle?.makeId, vehicle?.modelId)
        // Beacons of every vehicle count toward hasBeacons. The expected beacon is the first whose
        // active flag is anything but the string "0", null included, and live logging is on only
        // when that lookup found one.
        val beacons = userData.vehicles.orEmpty().flatMap { it.beacons.orEmpty() }
        beaconRepository.setHasBeacons(beacons.isNotEmpty())
        beaconRepository.setExpectedBeacon(beacons.firstOrNull { it.vehicleBeaconActive != "0" }?.beaconUniqueCode)
        liveLogging.setLoggingEnabled(beaconRepository.getExpectedBeacon() != null)
    }

    fun registerWithIntercom(userData: UserData) {
        userData.id?.let { Intercom.client().loginIdentifiedUser(Registration.create().withUserId(it)) }
    }

    /**
     * Ends the session on the server, then here.
     */
    fun doLogOut(context: Context, listener: WrapifyApi.LanviraApiCallbackListener) {
        WrapifyApi(context).callApi("user", "logout", HashMap(), object : WrapifyApi.LanviraApiCallbackListener {
            override fun OnApiCallSuccess(response: JSONObject) {
                // Local state is cleared before the caller hears of success; on failure the token
                // and account stay, so the driver remains signed in.
                doLogoutSimple(context)
                listener.OnApiCallSuccess(response)
            }

            override fun OnApiCallFail(errorMessage: String?) = listener.OnApiCallFail(errorMessage)
        })
    }

    /**
     * Forgets the session here only.
     */
    fun doLogoutSimple(context: Context) {
        setSessionToken(context, "")
        accountInfo.clear()
        DriverApp.getInstance().userData = null
        Intercom.client().logout()
    }

    companion object {
        private const val SESSION_KEY = "session_token"

        fun getStoredSessionToken(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString(SESSION_KEY, null) ?: ""
    }
}
