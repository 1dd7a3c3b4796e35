/*
 * Wraps a campaigns payload, which starts null, alongside a settable errorMessage.
 */
package models

class CampaignListData {

    // Properties
    val campaigns: Campaigns? = null

    var errorMessage: String? = null
}
