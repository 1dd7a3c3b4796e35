/*
 * Immutable Gson-mapped record of a beacon tied to a vehicle. Every field is a nullable String, so
 * a missing JSON key leaves that field null, and Serializable lets instances go through Java
 * serialization.
 */
package models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VehicleBeacon constructor(
        @SerializedName("beacon_friendly_name") val beaconFriendlyName: String?,
        @SerializedName("beacon_unique_code") val beaconUniqueCode: String?,
        @SerializedName("beacon_vendor_id") val beaconVendorId: String?,
        val id: String?,
        @SerializedName("vehicle_beacon_active") val vehicleBeaconActive: String?,
        @SerializedName("vehicle_beacon_id") val vehicleBeaconId: String?,
        @SerializedName("lanvira_id") val lanviraId: String?
) : Serializable {
    companion object {
        /**
         * This is fixed so that instances serialized earlier still deserialize after the class
         * changes.
         */
        private const val serialVersionUID: Long = -4448630512835286233
    }
}
