/*
 * Extends CoreResponse with a settable CampaignSummary payload, null until assigned or decoded.
 */
package models

class CampaignSummaryResponse : CoreResponse() {

    // Properties
    var data: CampaignSummary? = null
}
