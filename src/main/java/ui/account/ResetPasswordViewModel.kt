/*
 * Sends a forgot-password request for one email through the injected client and turns the reply
 * into a single string in sendEmailObserver: the localized reset message on success, or the
 * error's message behind the prefix on failure.
 */
package ui.account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvira.drive.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ForgotPasswordRequest
import network.LanviraClient

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val lanviraClient: LanviraClient
) : ViewModel() {

    /**
     * Null until a reply arrives. Failures carry the "Error: " prefix, which the screen uses to
     * pick the dialog title.
     */
    private val _sendEmailObserver = MutableLiveData<String?>()
    val sendEmailObserver: LiveData<String?> = _sendEmailObserver

    fun handleSendEmail(context: Context, email: String) {
        val forgotPasswordRequest = ForgotPasswordRequest()
        forgotPasswordRequest.setEmailAddress(email)
        // Assigning value calls setValue, which LiveData allows only on the main thread, so both
        // callbacks must arrive there.
        lanviraClient.forgotPassword(context, forgotPasswordRequest, {
            _sendEmailObserver.value = context.getString(R.string.msg_password_reset)
        }, { error -> _sendEmailObserver.value = "Error: ${error.message}" })
    }
}
