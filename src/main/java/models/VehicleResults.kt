/*
 * Carries a vehicle type and a VIN, read by Gson from capitalized JSON keys.
 */
package models

import com.google.gson.annotations.SerializedName

class VehicleResults constructor() {
	@SerializedName("VehicleType") var vehicleType: String? = null
		private set
	@SerializedName("VIN") var vin: String? = null
		private set
}
