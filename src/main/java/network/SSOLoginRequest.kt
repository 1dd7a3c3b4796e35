/*
 * Form parameters for a token and a rideshare value, where each setter replaces any earlier value.
 */
package network

class SSOLoginRequest constructor() {
    val params: HashMap<String, String> = HashMap()

    fun setToken(token: String) {
        params["token"] = token
    }

    fun setRideShare(rideShare: String) {
        params["rideshare"] = rideShare
    }
}
