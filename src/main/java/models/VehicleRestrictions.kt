/*
 * Holds a nullable Int restriction flag and a list of allowed vehicles. Private setters leave Gson
 * reflection as the only writer.
 */
package models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class VehicleRestrictions constructor() {
	@SerializedName("has_vehicle_restrictions") var hasVehicleRestrictions: Int? = null
		private set
	@SerializedName("vehicle_whitelist") var vehicleWhitelist: ArrayList<RestrictedVehicle>? = null
		private set
}
