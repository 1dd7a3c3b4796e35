/*
 * Collects up to six string form parameters for a summary submission. A key whose setter is never
 * called is left out of the map rather than sent empty, and calling a setter twice keeps the last
 * value.
 */
package network

class SummaryRequest() {
    val params: HashMap<String, String> = HashMap()

    fun setBeaconCode(beaconCode: String) {
        params["beacon_code"] = beaconCode
    }

    fun setSummary(summary: String) {
        params["summary"] = summary
    }

    fun setVehicleId(vehicleId: String) {
        params["vehicle_id"] = vehicleId
    }

    /**
     * The key is localtimezone, all lowercase, unlike the snake_case keys beside it.
     */
    fun setLocalTimeZone(localTimeZone: String) {
        params["localtimezone"] = localTimeZone
    }

    fun setDeviceToken(deviceToken: String) {
        params["device_token"] = deviceToken
    }

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }
}
