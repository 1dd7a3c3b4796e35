/*
 * Backs the account screen by copying a UserData into the injected AccountInfo, opening the update
 * screens or the terms dialog through the caller's FragmentManager, and sending promo codes to
 * CampaignsService. A redeem request is queued asynchronously, and each of its outcomes (success,
 * HTTP error or network failure) ends as a value set on redeemedCode, so the observer reads
 * results from one place. Error values built locally set success to 0. Setting value rather than
 * posting it relies on Retrofit running Android callbacks on the main thread.
 */
package ui.account

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import models.AccountInfo
import models.BackgroundCheckResponse
import models.RedeemCodeResponse
import models.UserData
import network.CampaignsService
import network.RedeemCodeRequest
import network.LanviraRetrofit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import ui.dialogs.ToSDialogFragment
import utils.SessionManager

/**
 * Holds the account screen state. Until setUserData runs, getUserData and getUserImageUrl give
 * null.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
  private val campaignsService: CampaignsService,
  private val sessionManager: SessionManager,
  val userInfo: AccountInfo): ViewModel() {
  companion object {
    const val TAG = "AccountViewModel"
  }
  private lateinit var data: UserData
  val redeemedCode = MutableLiveData<RedeemCodeResponse>()
  val backgroundCheckUrl = MutableLiveData<BackgroundCheckResponse>()

  fun setUserData(userData: UserData) {
    data = userData
    userInfo.userFirstName = data.firstName
    userInfo.userLastName = data.lastName
    userInfo.userPhone = data.phone
    userInfo.userEmail = data.email
    // Only a value equal to 1 marks a gig worker, so 0, 2 or any other value gives false.
    userInfo.userGigWorker = data.rideshareDriver == 1
    // Only the first vehicle is used
    val userVehicle = data.vehicles?.firstOrNull()
    // If the vehicles list is null or empty, year, make and model are all passed on as null.
    userInfo.setVehicleName(userVehicle?.year, userVehicle?.makeId, userVehicle?.modelId)
  }

  fun getUserData(): UserData? {
    return if (this::data.isInitialized) data else null
  }

  fun getUserImageUrl() = getUserData()?.picture

  fun handleLogoutButton(activity: LoggedInNavigationActivity) {
    activity.doLogout()
  }

  fun handleUpdateAccountClick(fragmentManager: FragmentManager) {
    val updateAccountFragment = UpdateAccountFragment()
    displayUpdateAccountFragment(fragmentManager, updateAccountFragment)
  }

  fun handleUpdateVehicleClick(fragmentManager: FragmentManager) {
    val updateVehicleFragment = UpdateVehicleFragment()
    displayFragment(fragmentManager, updateVehicleFragment)
  }

  /**
   * Returns false without a network call for null or "", while a code of only spaces is still
   * sent; true means the request was queued, not that the code was accepted.
   */
  fun handleRedeemButton(context: Context, code: String?): Boolean {
    if(code.isNullOrEmpty()) {
      return false
    }
    redeemCode(context, code)
    return true
  }

  private fun redeemCode(context: Context, promoCode: String) {
    val redeemCodeRequest = RedeemCodeRequest()
    // The session token is read again on every request rather than cached in the view model.
    val sessionToken = sessionManager.getSessionToken(context)
    redeemCodeRequest.setSessionToken(sessionToken)
    redeemCodeRequest.setCode(promoCode)
    val call = campaignsService.redeemCode(redeemCodeRequest.params)
    Log.d(TAG, call.request().url.toString())
    call.enqueue(object: Callback<RedeemCodeResponse> {
      override fun onResponse(
        call: Call<RedeemCodeResponse>, response: Response<RedeemCodeResponse>) {
        // isSuccessful covers 2xx codes only, so 4xx and 5xx replies take the error-body branch.
        if(response.isSuccessful) {
          Log.d(TAG, "Redeem Code: Server response successful")
          if (response.body() != null) {
            Log.d(TAG, "Redeem Code: Successfully got response from server")
            redeemedCode.value = response.body()
          } else {
            redeemedCode.value = createRedeemError("Response body is null!")
          }
        } else {
          Log.e(TAG, "Redeem Code: Server response fail!")
          val errorResponse = response.errorBody()
          if (errorResponse != null) {
            redeemedCode.value = createRedeemErrorResponseFromBody(errorResponse)
          } else {
            // With no error body, the HTTP reason phrase from the raw response becomes the
            // message, and it may be empty.
            redeemedCode.value = createRedeemError(response.raw().message)
          }
        }
      }

      override fun onFailure(call: Call<RedeemCodeResponse>, t: Throwable) {
        Log.e(TAG, "Redeem Code: Network fail!", t)
        redeemedCode.value = createRedeemError(t.message)
      }

    })
  }

  private fun createRedeemError(message: String?): RedeemCodeResponse {
    val response = RedeemCodeResponse()
    response.success = 0
    response.setErrorMessage(message)
    return response
  }

  private fun createRedeemErrorResponseFromBody(
    responseBody: ResponseBody): RedeemCodeResponse? {
    // A fresh LanviraRetrofit is built on every error response just to obtain its converter.
    val lanvira = LanviraRetrofit()
    // Uses the coreRetrofit converter so error bodies are parsed the same way as successful ones;
    // a body that is not JSON gives a failure with the unknown-error text.
    val converter: Converter<ResponseBody, RedeemCodeResponse> =
      lanvira.coreRetrofit.responseBodyConverter(RedeemCodeResponse::class.java, arrayOf())
    // convert may return null, and that null is passed on to redeemedCode; a parse exception is
    // turned into an error with a null message.
    return try {
      converter.convert(responseBody)
    } catch (e: Exception) {
      createRedeemError(null)
    }
  }

  fun handleToSClick(fragmentManager: FragmentManager) {
    val tosFragment = ToSDialogFragment()
    tosFragment.show(fragmentManager, "ToSDialogFragment")
  }

  /**
   * Currently only forwards to displayFragment, so the update-account screen opens exactly like
   * the vehicle screen.
   */
  private fun displayUpdateAccountFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    displayFragment(fragmentManager, fragment)
  }

  /**
   * Replaces whatever is in content_frame and records the transaction on the back stack, so Back
   * returns to the account screen; commit is scheduled, not run immediately.
   */
  private fun displayFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    val transaction = fragmentManager.beginTransaction()
    transaction.replace(R.id.content_frame, fragment)
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    transaction.addToBackStack(null)
    transaction.commit()
  }
}
