/*
 * Describes one vehicle, with its beacons, as an entry of UserData's vehicles list; the id, make,
 * model, year and VIN stay as strings.
 */
package models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("unused")
data class Vehicle(
    val beacons: ArrayList<VehicleBeacon>?,
    val id: String?,
    @SerializedName("make_id")
    var makeId: String?,
    @SerializedName("model_id")
    var modelId: String?,
    val sqft: String?,
    var vin: String?,
    var year: String?
) : Serializable {
    /**
     * Vehicle must be Serializable because UserData holds a list of them; this id keeps serialized
     * vehicles readable.
     */
    companion object {
        private const val serialVersionUID = -1541457584L
    }
}
