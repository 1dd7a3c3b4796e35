/*
 * Login reply that Gson fills from JSON; any key missing from the reply leaves its field at null
 * or false.
 */
package models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LoginResponse {
  @SerializedName("application_approved")
  val loginBeaconRequired: Int? = null
  @SerializedName("session_token")
  val sessionToken: String? = null
  var success = false
  val vehicles: ArrayList<Vehicle>? = null
  @SerializedName("userdata")
  val userData: LoginUser? = null
  var error: String? = null
}
