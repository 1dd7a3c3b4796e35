/*
 * Summary model for mileage, pay and approval, read from CurrentSummaryResponse.data.
 */
package models

class CurrentSummary {

    var campaignMiles: Double? = null

    var campaignMilesMax: Double? = null
    var hotspotMiles: Double? = null
    var hotspotMilesMax: Double? = null
    var totalPay: Double? = null
    var lifetimeEarnings: Double? = null
    var type: String? = null

    //1 = approved, 0 = still not approved
    var approved: Int? = null

    /**
     * Null or any value other than 1 gives false.
     */
    val isApproved: Boolean
        get() = approved == 1
}
