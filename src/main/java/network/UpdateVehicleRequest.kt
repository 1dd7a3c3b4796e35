/*
 * Form parameters for a vehicle update, with the session token under session and the VIN under
 * vin.
 */
package network

class UpdateVehicleRequest constructor() {
	val params = HashMap<String, String>()

	fun setSessionToken(sessionToken: String) {
		params["session"] = sessionToken
	}

	fun setVin(vin: String) {
		params["vin"] = vin
	}
}
