/*
 * Builds form parameters for an account update. Only fields whose setter was called appear in the
 * map, so a partial update sends fewer keys.
 */
package network

class UpdateAccountRequest constructor() {
    val params: HashMap<String, String> = HashMap()

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }

    fun setFirstName(firstName: String) {
        params["firstname"] = firstName
    }

    fun setLastName(lastName: String) {
        params["lastname"] = lastName
    }

    fun setPhoneNumber(phoneNumber: String) {
        params["phone_number"] = phoneNumber
    }

    /**
     * This takes a String rather than a Boolean, so the caller chooses its textual form.
     */
    fun setRideshareDriver(rideShareDriver: String) {
        params["rideshare_driver"] = rideShareDriver
    }
}
