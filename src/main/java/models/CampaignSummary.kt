package models

/**
 * Campaign Summary Object
 */
data class CampaignSummary(val campaignName: String?,
                           val campaignEarnings: Double?,
                           val swarmEarnings: Double?,
                           val hotSpotEarnings: Double?,
                           val totalEarnings: Double?,
                           val campaignWeeks: List<CampaignWeek>? = null)
