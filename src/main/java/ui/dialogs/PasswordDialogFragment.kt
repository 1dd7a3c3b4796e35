/*
 * Shows a dialog that asks for an email address and requests a password reset for it. Both buttons
 * hide the keyboard and close the dialog. A send with an email that is blank or has no "@" makes
 * no request. The request's success or failure is shown in an alert built on the host activity,
 * because it may come back after the dialog is gone.
 */
package ui.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentPasswordRequestDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import network.ForgotPasswordRequest
import network.LanviraClient

@AndroidEntryPoint
class PasswordDialogFragment : Hilt_PasswordDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    var binding: FragmentPasswordRequestDialogBinding? = null

    @Inject lateinit var lanviraClient: LanviraClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPasswordRequestDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Send Request to reset password
        binding?.requestPasswordSend?.setOnClickListener {
            // Dismiss keyboard on button tap
            val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(requireView().windowToken,0)
            // If the field or binding is null, toString gives the text "null", which fails the "@"
            // check below, so no request is sent.
            val email = binding?.requestEmail?.text.toString()

            if (email.isNotBlank() && email.contains("@")) {
                val forgotPasswordRequest = ForgotPasswordRequest()
                forgotPasswordRequest.setEmailAddress(email)
                // The reply comes after this dialog is gone, so it is shown on the activity.
                val hostActivity = this.requireActivity()
                lanviraClient.forgotPassword(hostActivity, forgotPasswordRequest, {
                    displayMessage(hostActivity, hostActivity.getString(R.string.success_title), hostActivity.getString(R.string.msg_password_reset))
                }, {
                    displayMessage(hostActivity, hostActivity.getString(R.string.error), it.message)
                })
            }
            // Runs whether or not a request was sent, so an invalid email closes the dialog with
            // no message.
            this.dismiss()
        }

        // Hide password request dialog
        binding?.requestPasswordCancel?.setOnClickListener {
            // Dismiss keyboard on button tap
            val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(requireView().windowToken,0)
            this.dismiss()
        }
    }

    // Function to display a message to driver
    // This function is used in-place of a "Toast" message
    private fun displayMessage(context: Context, title: String, message: String?) {
        // Not cancellable, so the driver has to tap OK to close it.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.cancel()
            }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the inflated layout is not kept after the view is destroyed.
        binding = null
    }
}
