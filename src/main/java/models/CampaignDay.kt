/*
 * One day's campaign, swarm, hotspot and total earnings, made Serializable with a fixed
 * serialVersionUID.
 */
package models

import java.io.Serializable

data class CampaignDay(
    var campaignName: String?,
    val dayName: String?,
    val campaignEarnings: Double?,
    val swarmEarnings: Double?,
    val hotSpotEarnings: Double?,
    val totalEarnings: Double?
) : Serializable {
    companion object {
        private const val serialVersionUID = -31993L
    }
}
