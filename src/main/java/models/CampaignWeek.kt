/*
 * Serializable data class holding one week of a campaign: its name, earnings split by source plus
 * a total, and the per-day breakdown.
 */
package models

import java.io.Serializable

data class CampaignWeek(
        var campaignName: String?,
        val weekName: String?,
        val campaignEarnings: Double?,
        val swarmEarnings: Double?,
        val hotSpotEarnings: Double?,
        val totalEarnings: Double?,
        val campaignDays: List<CampaignDay>?
) : Serializable {
    companion object {
        /**
         * Fixes the serialization version; changing it breaks reading instances serialized
         * earlier.
         */
        private const val serialVersionUID = -4778975L
    }
}
