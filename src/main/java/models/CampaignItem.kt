/*
 * Pairs a campaign with its campaign area, plus the wrap coverage and offer status details for
 * that pairing, all decoded by Gson. Every field may be null when its key is missing.
 */
package models

import com.google.gson.annotations.SerializedName

class CampaignItem {

    // Properties
    val campaign: Campaign? = null

    @SerializedName("campaign_area")
    val campaignArea: CampaignArea? = null

    @SerializedName("wrap_coverage_id")
    val wrapCoverageId: String? = null

    @SerializedName("wrap_coverage_name")
    val wrapCoverageName: String? = null

    @SerializedName("offer_id")
    val offerId: String? = null

    @SerializedName("offer_status")
    val offerStatus: String? = null

    @SerializedName("offer_status_reason")
    val offerStatusReason: String? = null
}
