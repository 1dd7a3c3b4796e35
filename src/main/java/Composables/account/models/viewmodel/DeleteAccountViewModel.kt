/*
 * Holds the delete-account screen state and sends the delete request. launch builds the datasource
 * from the stored session token, so it must run before deleteAccount. A successful response logs
 * the user out and restarts MainActivity.
 */
package Composables.account.models.viewmodel

import Composables.account.flows.services.UserDeleteDatasource
import Composables.account.models.ValidationField

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.DriverApp

import com.lanvira.drive.MainActivity

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import utils.SessionManager

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val sessionManager: SessionManager
): ViewModel() {
    /**
     * Set only in launch; calling deleteAccount before launch throws because this property is
     * still uninitialized.
     */
    private lateinit var datasource: UserDeleteDatasource
    val showingConfirm: MutableState<Boolean> = mutableStateOf<Boolean>(false)
    var deleteTextField: ValidationField = ValidationField(value = mutableStateOf(""), label = mutableStateOf(""))

    fun launch() {
        val appContext = DriverApp.instance.applicationContext
        // A missing token becomes an empty string, so a datasource is still created.
        val token = sessionManager.getSessionToken(appContext) ?: ""
        this.datasource = UserDeleteDatasource(token)
    }

    fun deleteAccount() {
        viewModelScope.launch {
            val response = datasource.patchUserDelete()
            // Only a success value of 1 logs out; any other response leaves the session and the
            // screen unchanged.
            if (response.success == 1) {
                val appContext = DriverApp.instance.applicationContext
                sessionManager.doLogoutSimple(appContext)
                val intent = Intent(appContext, MainActivity::class.java).apply {
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                ContextCompat.startActivity(appContext, intent, Bundle())
            }
        }
    }
}
