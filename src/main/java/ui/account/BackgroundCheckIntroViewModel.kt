/*
 * Gets a background check consent link and opens it in a BackgroundCheckFragment that replaces the
 * main content frame. createNewBgCheck sends the session token to the verification service. It
 * turns each outcome (success, empty body, HTTP error or network failure) into a
 * BackgroundCheckResponse held in one state flow, which the screen reads as LiveData. Error
 * replies are built with success = 0 and a message. Stored links come from the app-wide user data,
 * and both the new and stored paths open the page through displayBCWebsite.
 */
package ui.account

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.DriverApp
import com.lanvira.drive.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import models.BackgroundCheckResponse
import network.BackgroundCheckRequest
import network.VerificationService
import network.LanviraRetrofit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.SessionManager

private const val TAG = "BackgroundCheckIntroViewModel"
@HiltViewModel
class BackgroundCheckIntroViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val verificationService: VerificationService
) : ViewModel() {

    /**
     * Null means no reply has arrived yet. Each reply overwrites the previous one.
     */
    private val _backgroundCheckUrl = MutableStateFlow<BackgroundCheckResponse?>(null)
    /**
     * This is the read-only view the fragment observes. Because the state flow keeps its latest
     * value, a view that starts observing again gets the last reply.
     */
    val backgroundCheckUrl: LiveData<BackgroundCheckResponse?> = _backgroundCheckUrl.asLiveData()

    // A new form is requested when there is no user data yet
    fun createNewBgCheckUrl() : Boolean {
        return DriverApp.instance.userData?.createNewTurnForm() ?: true
    }

    /**
     * The result may be null or blank, and the fragment checks that before calling
     * loadExistingBgCheck.
     */
    fun getExistingBgCheckUrl() : String? {
        return DriverApp.instance.userData?.turnConsentUrl
    }

    fun loadExistingBgCheck(fragmentManager: FragmentManager, url: String) {
        displayBCWebsite(fragmentManager, BackgroundCheckFragment(), url)
    }

    fun createNewBgCheck(context: Context, fragmentManager: FragmentManager){
        val request = BackgroundCheckRequest()
        request.setSessionToken(sessionManager.getSessionToken(context))
        // The call is only built here. enqueue below returns at once, and exactly one of the two
        // callbacks runs later.
        val call = verificationService.getNewBackgroundCheckUrl(request.params)
        Log.d(TAG, call.request().url.toString())
        call.enqueue(object: Callback<BackgroundCheckResponse> {
            override fun onResponse(
                call: Call<BackgroundCheckResponse>,
                response: Response<BackgroundCheckResponse>
            ) {
                if (response.isSuccessful) {
                    Log.d(TAG, "Get Background Check URL: " + "Server response successful")
                    response.body()?.let{
                        Log.d(TAG, "Get Background Check URL: " + "Successfully got response from server")
                        // The parsed body is published before isSuccess is checked, so the
                        // fragment sees server-reported failures as well as successes.
                        _backgroundCheckUrl.value = it
                        if (it.isSuccess) {
                            // A successful reply with no candidateConsentUrl is still published
                            // but opens no page, so the screen only hides its spinner.
                            it.data?.candidateConsentUrl?.let { url ->
                                Log.d(TAG, "Success: $url")
                                displayBCWebsite(fragmentManager, BackgroundCheckFragment(), url)
                            }
                        } else {
                            Log.d(TAG, "Get Background Check URL: " + "${it.getErrorMessage()}")
                        }
                    } ?: run {
                        // A 2xx status with an empty body is turned into an error reply carrying
                        // this fixed text.
                        _backgroundCheckUrl.value = createBCError("Response body is null!")
                    }
                } else {
                    Log.e(TAG, "Get Background Check URL: " + "Server response fail!")
                    // For a non-2xx status, the error body is parsed only to reuse its message.
                    response.errorBody()?.let { responseBody ->
                        val backgroundCheckResponse = createBCErrorResponseFromBody(responseBody)
                        // Only the error message is kept from the parsed error body. If parsing
                        // yields null, the default unknown-error text is used.
                        _backgroundCheckUrl.value = BackgroundCheckResponse().apply {
                            success = 0
                            setErrorMessage(backgroundCheckResponse?.getErrorMessage())
                        }
                    } ?: run {
                        // With no error body, the HTTP status message from the raw response
                        // becomes the error text.
                        _backgroundCheckUrl.value = createBCError(response.raw().message)
                    }
                }
            }

            override fun onFailure(call: Call<BackgroundCheckResponse>, t: Throwable) {
                Log.e(TAG, "Get Background Check URL: " + "Network fail!", t)
                // A throwable without a message gives the default unknown-error text.
                _backgroundCheckUrl.value = createBCError(t.message)
            }
        })
    }

    /**
     * Builds a failed reply, where success = 0 marks the failure. The message is passed through
     * even when null.
     */
    private fun createBCError(message: String?) : BackgroundCheckResponse {
        return BackgroundCheckResponse().apply {
            success = 0
            setErrorMessage(message)
        }
    }

    private fun createBCErrorResponseFromBody(body: ResponseBody) : BackgroundCheckResponse? {
        // Parses the error body as a BackgroundCheckResponse with coreRetrofit's converter; no
        // annotations apply. A body that is not JSON gives null.
        return try {
            LanviraRetrofit().coreRetrofit
                .responseBodyConverter<BackgroundCheckResponse>(
                    BackgroundCheckResponse::class.java, arrayOfNulls(0)
                ).convert(body)
        } catch (e: Exception) {
            // Any exception from the converter, including one raised while reading the body, gives
            // null, and the caller then falls back to the default message.
            null
        }
    }

    private fun displayBCWebsite(fragmentManager: FragmentManager, fragment: Fragment, url: String) {
        val args = Bundle()
        // The url goes in under the CHECK_URL key defined by BackgroundCheckFragment.
        args.putString(BackgroundCheckFragment.CHECK_URL, url)
        fragment.arguments = args
        displayFragment(fragmentManager, fragment)
    }

    private fun displayFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        // Whatever sits in content_frame, including the intro screen, is removed. No back stack
        // entry is added, so Back does not undo this swap.
        transaction.replace(R.id.content_frame, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // The swap is scheduled, not run at once; a reply that comes after the screen was rebuilt
        // or its state saved is dropped instead of throwing.
        transaction.commitAllowingStateLoss()
    }
}
