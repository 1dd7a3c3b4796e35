/*
 * Gson model of a vehicle update. Its identifiers, year, wrap coverage and impression figures all
 * arrive as nullable strings, even the numeric-looking ones, and a nested FullVehicleData sits
 * beside them.
 */
package models

import com.google.gson.annotations.SerializedName

class VehicleUpdate constructor() {
	var id: String? = null
		private set
	var vin: String? = null
		private set
	@SerializedName("make_id") var makeId: String? = null
		private set
	@SerializedName("model_id") var modelId: String? = null
		private set
	var year: String? = null
		private set
	@SerializedName("wrap_coverage") var wrapCoverage: String? = null
		private set
	@SerializedName("last_impressions") var lastImpressions: String? = null
		private set
	@SerializedName("impressions_date") var impressionsDate: String? = null
		private set
	@SerializedName("impressions_miles") var impressionsMiles: String? = null
		private set
	/**
	 * This is read from the fullvehicledata key and stays null when the response omits it.
	 */
	@SerializedName("fullvehicledata") var fullVehicleData: FullVehicleData? = null
		private set
}
