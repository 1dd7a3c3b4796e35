/*
 * User profile inside the login reply, mapped by Gson mostly from snake_case or lowercase JSON
 * keys. Flags are held as Int, not Boolean, and every field is nullable, so absent keys stay null.
 */
package models

import com.google.gson.annotations.SerializedName

class LoginUser {
  @SerializedName("application_approved")
  val applicationApproved: Int? = null
  @SerializedName("application_completed")
  val applicationCompleted: Int? = null
  val admin: Int? = null
  /**
   * This nested JSON object is parsed into BackgroundCheck.
   */
  @SerializedName("backgroundcheck")
  val backgroundCheck: BackgroundCheck? = null
  @SerializedName("beacon_required")
  val beaconRequired: Int? = null
  @SerializedName("date_created")
  val dateCreated: String? = null
  /**
   * Both dates stay as raw Strings and are not parsed here.
   */
  @SerializedName("date_created_ts")
  val dateCreatedTS: String? = null
  @SerializedName("dateofbirth")
  val dateOfBirth: String? = null
  val email: String? = null
  @SerializedName("email_verified")
  val emailVerified: Int? = null
  val enabled: Int? = null
  @SerializedName("firstname")
  val firstName: String? = null
  val id: String? = null
  /**
   * With no SerializedName, the JSON key must match isInstaller exactly.
   */
  val isInstaller: Int? = null
  @SerializedName("is_blacklisted")
  val isBlacklisted: Int? = null
  @SerializedName("lastname")
  val lastName: String? = null
  val phone: String? = null
  val picture: String? = null
  @SerializedName("tos_agreed")
  val tosAgreed: Int? = null
  @SerializedName("uninstall_required")
  val uninstallRequired: Int? = null
  @SerializedName("user_hash")
  val userHash: String? = null
}
