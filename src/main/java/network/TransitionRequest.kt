package network

class TransitionRequest {
    /**
     * statusID is set in init, so it is present even if no setter is called.
     */
    val params = HashMap<String, String>()

    init {
        /* Always transition to active when submitting a transition */
        params["statusID"] = "3"
    }

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }

    /**
     * The key uses capitalised ID, like statusID, rather than snake_case.
     */
    fun setCampaignAreaVehicleId(campaignAreaVehicleId: String) {
        params["campaignAreaVehicleID"] = campaignAreaVehicleId
    }
}
