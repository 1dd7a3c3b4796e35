/*
 * Validates and submits edits to the signed-in user's name, phone number and gig-worker flag, and
 * opens the banking, password and delete-account screens. handleUpdateAccount sends the request
 * through the injected client and reports the outcome only through updateAccountListener. The
 * three navigation handlers share displayFragment, so each screen opens the same way.
 */
package ui.account

import Composables.account.DeleteAccountFragment
import Composables.account.UpdateBankInformationFragment
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.DriverApp
import com.lanvira.drive.R
import dagger.hilt.android.lifecycle.HiltViewModel
import models.AccountInfo
import network.APIError
import network.UpdateAccountRequest
import network.LanviraClient
import utils.SessionManager
import javax.inject.Inject

@HiltViewModel
class UpdateAccountViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val lanviraClient: LanviraClient,
    val accountInfo: AccountInfo
) : ViewModel() {

    /**
     * Holds the result of the last update call: the literal "success" on success, otherwise the
     * error's message, so observers must compare against "success" to tell the two apart.
     */
    var updateAccountListener: MutableLiveData<String> = MutableLiveData()

    /**
     * Collects every failing field instead of stopping at the first, so an empty list means the
     * input passes. Phone is optional: an empty string passes, but any other value must be exactly
     * ten digits, so "555123456" (nine) and "555-123-456" both fail.
     */
    internal fun validateUpdateAccount(firstName: String, lastName: String, phone: String): List<RequiredAccountUpdateField> {
        val errors: MutableList<RequiredAccountUpdateField> = ArrayList()
        if (firstName.isBlank()) {
            errors.add(RequiredAccountUpdateField.FIRST_NAME)
        }

        if (lastName.isBlank()) {
            errors.add(RequiredAccountUpdateField.LAST_NAME)
        }

        if (phone.isNotEmpty() && (phone.length != 10 || !TextUtils.isDigitsOnly(phone))) {
            errors.add(RequiredAccountUpdateField.PHONE)
        }

        return errors
    }

    fun handleUpdateAccount(context: Context, firstName: String, lastName: String, phone: String, gigWorker: Boolean) {
        val updateAccountRequest = UpdateAccountRequest()
        val sessionToken = sessionManager.getSessionToken(context)
        updateAccountRequest.setSessionToken(sessionToken)
        updateAccountRequest.setFirstName(firstName)
        updateAccountRequest.setLastName(lastName)
        updateAccountRequest.setPhoneNumber(phone)
        // The flag is sent as the string "1" or "0", not as a boolean.
        updateAccountRequest.setRideshareDriver(if (gigWorker) "1" else "0")

        lanviraClient.updateAccount(context, updateAccountRequest, {
            // App-wide account data is reset before "success" is posted, so observers reacting to
            // success already see the new values.
            DriverApp.getInstance().resetAccountData(firstName, lastName, phone, gigWorker)
            updateAccountListener.setValue("success")
        }, { error: APIError -> updateAccountListener.setValue(error.message) })
    }

    fun handleBankingClick(fragmentManager: FragmentManager) {
        val updateBankInformationFragment = UpdateBankInformationFragment()
        displayFragment(fragmentManager, updateBankInformationFragment)
    }

    fun handleUpdatePassword(fragmentManager: FragmentManager) {
        val resetPasswordFragment = ResetPasswordFragment()
        displayFragment(fragmentManager, resetPasswordFragment)
    }

    fun handleDeleteAccount(fragmentManager: FragmentManager) {
        val deleteAccountFragment = DeleteAccountFragment()
        displayFragment(fragmentManager, deleteAccountFragment)
    }

    /**
     * Replaces whatever fills content_frame and adds the change to the back stack, so Back returns
     * to the previous content.
     */
    private fun displayFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.content_frame, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.addToBackStack(null)
        transaction.commit()
    }

}
