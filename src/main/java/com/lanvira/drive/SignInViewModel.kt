/*
 * Drives the sign-in screen. It checks email and password input. On startLogin it builds the
 * LoginStrategy that matches the chosen LoginType, hands it the shared loginResult LiveData (and
 * askRideShare for FACEBOOK and GOOGLE), then starts its login. Later calls such as processSignIn
 * go to whichever strategy the last startLogin created, so startLogin must run first.
 */
package com.lanvira.drive

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import components.PreferencesWrapper
import javax.inject.Inject
import models.AccountInfo
import network.LanviraClient
import repos.BeaconRepository
import ui.dialogs.PasswordDialogFragment
import utils.SessionManager

class SignInViewModel @Inject
constructor(
    private val lanviraClient: LanviraClient,
    private val beaconRepository: BeaconRepository,
    private val sessionManager: SessionManager,
    private val accountInfo: AccountInfo,
    private val preferencesWrapper: PreferencesWrapper
) : ViewModel() {

    companion object {
        const val TAG = "SignInViewModel"

        /** Valid email address. */
        const val EMAIL_VALID = 0
        /** Email is required. */
        const val EMAIL_REQUIRED = 1
        /** Email is incorrect format. */
        const val EMAIL_INVALID = 2

        enum class LoginType {
            LANVIRA, FACEBOOK, GOOGLE
        }
    }
    var loginStrategy: LoginStrategy? = null
    var loginType: LoginType? = null
    val loginResult = MutableLiveData<String>()
    val askRideShare = MutableLiveData<String>()

    // Blank is checked first, so an empty or whitespace-only email gives EMAIL_REQUIRED rather
    // than EMAIL_INVALID. After that the only format test is whether the text contains '@': "a@b"
    // returns EMAIL_VALID and "ab" returns EMAIL_INVALID.
    fun validateEmail(email: String): Int {
        return when {
            email.isBlank() -> EMAIL_REQUIRED
            !email.contains("@") -> EMAIL_INVALID
            else -> EMAIL_VALID
        }
    }

    // Returns true when the password is blank or has at least 4 characters: "" passes, "abc" fails
    // and "abcd" passes.
    fun validatePassword(password: String): Boolean {
        return !password.isNotBlank() || (password.length >= 4)
    }

    // Each call replaces loginStrategy with a new instance. The same LiveData objects are handed
    // to each new strategy before login() runs, so its results reach observers already attached to
    // this view model.
    fun startLogin(context: Context, type: LoginType, email: String?, password: String) {
        when (type) {
            LoginType.LANVIRA -> {
                loginType = LoginType.LANVIRA
                loginStrategy =
                    LoginStrategyLanvira(lanviraClient, beaconRepository, sessionManager, accountInfo, preferencesWrapper)
            }
            // Only the Facebook and Google strategies get askRideShare; the Lanvira strategy never
            // posts to it.
            LoginType.FACEBOOK -> {
                loginType = LoginType.FACEBOOK
                loginStrategy = LoginStrategyFacebook(lanviraClient, beaconRepository, sessionManager, accountInfo, preferencesWrapper)
                (loginStrategy as LoginStrategyFacebook).askRideShare = askRideShare
            }
            LoginType.GOOGLE -> {
                loginType = LoginType.GOOGLE
                loginStrategy = LoginStrategyGoogle(lanviraClient, beaconRepository, sessionManager, accountInfo, preferencesWrapper)
                (loginStrategy as LoginStrategyGoogle).askRideShare = askRideShare
            }
        }
        loginStrategy?.loginResult = loginResult
        loginStrategy?.login(context, email, password)
    }

    // Does nothing when startLogin has not yet set a strategy.
    fun processSignIn(context: Context, token: String, isRideShare: String?) {
        loginStrategy?.processSignIn(context, token, isRideShare)
    }

    fun handleUpdatePassword(fragmentManager: FragmentManager) {
        val dialog = PasswordDialogFragment()
        dialog.show(fragmentManager, "PasswordDialogFragment")
    }
}
