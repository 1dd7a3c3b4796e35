/*
 * Holds one user's record as Gson builds it from JSON, where each SerializedName maps a snake_case
 * key onto a camelCase property, with nested BackgroundCheck and Vehicle objects. Every property
 * is nullable, so a key missing from the JSON leaves null instead of failing. Yes/no flags arrive
 * as Int or String values, and the two helper methods turn them into a default or a boolean.
 */
package models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("unused")
data class UserData(
    val admin: Int?,
    @SerializedName("agreement_made")
    val agreementMade: Int?,

    @SerializedName("agreement_version")
    val agreementVersion: Int?,

    @SerializedName("application_approved")
    val applicationApproved: Int?,

    @SerializedName("application_completed")
    val applicationCompleted: Int?,

    @SerializedName("backgroundcheck")
    val backgroundCheck: BackgroundCheck?,

    @SerializedName("beacon_required")
    val beaconRequired: Int?,

    @SerializedName("cav_id")
    val cavId: String?,

    @SerializedName("date_created")
    val dateCreated: String?,

    @SerializedName("date_created_ts")
    val dateCreatedTS: String?,

    @SerializedName("dateofbirth")
    val dateOfBirth: String?,

    @SerializedName("driver_status_new")
    val driverStatusNew: Int?,

    val email: String?,

    @SerializedName("email_verified")
    val emailVerified: Int?,

    val enabled: Int?,

    @SerializedName("firstname")
    var firstName: String?,

    val id: String?,

    @SerializedName("is_blacklisted")
    val blacklisted: Int?,

    @SerializedName("lastname")
    var lastName: String?,

    var phone: String?,
    val picture: String?,

    @SerializedName("rideshare_driver")
    var rideshareDriver: Int?,

    @SerializedName("turn_consent_url")
    val turnConsentUrl: String?,

    @SerializedName("turn_form_create")
    val turnFormCreate: String?,

    @SerializedName("uninstall_required")
    val uninstallRequired: Int?,

    @SerializedName("user_hash")
    val userHash: String?,
    val vehicles: ArrayList<Vehicle>?
) : Serializable {

    // A null flag gives 1, so a user whose data lacks the key is handled the same as one with the
    // flag set.
    fun isBeaconRequired(): Int {
        return beaconRequired ?: 1
    }

    // Only the exact string "1" gives true; null, "0", "true" or any other text gives false.
    fun createNewTurnForm(): Boolean {
        return turnFormCreate == "1"
    }

    // The fixed serialVersionUID lets Java serialization match stored objects to this class;
    // changing it makes earlier serialized instances fail to load.
    companion object {
        private const val serialVersionUID = -33L
    }
}
