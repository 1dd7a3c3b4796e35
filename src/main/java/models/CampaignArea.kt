/*
 * Describes one campaign area as decoded by Gson, with each snake_case key mapped through
 * @SerializedName. All properties are nullable vals preset to null, so missing keys simply stay
 * null. It refers to its campaign by campaignId and nests hotspots, vehicle restrictions and wrap
 * estimates as their own model types.
 */
package models

import com.google.gson.annotations.SerializedName

class CampaignArea {

    // Properties
    @SerializedName("bgcheck_allow")
    val bgcheckAllow: String? = null

    @SerializedName("campaign_area_status_id")
    val campaignAreaStatusId: String? = null

    @SerializedName("campaign_id")
    val campaignId: String? = null

    @SerializedName("campaign_tracker_label_id")
    val campaignTrackerLabelId: String? = null

    @SerializedName("date_created")
    val dateCreated: String? = null

    @SerializedName("driver_pay")
    val driverPay: String? = null

    val geohash: String? = null

    /**
     * Gson builds each list element as a Hotspot, and a missing key leaves the list null rather
     * than empty.
     */
    val hotspots: ArrayList<Hotspot>? = null

    val id: String? = null

    @SerializedName("internal_name")
    val internalName: String? = null

    @SerializedName("location_poly_text")
    val locationPolyText: String? = null

    @SerializedName("max_daily_miles")
    val maxDailyMiles: String? = null

    val miles: String? = null

    @SerializedName("metro_area_id")
    val metroAreaId: String? = null

    @SerializedName("onboarding_allow")
    val onboardingAllow: String? = null

    @SerializedName("onboarding_start")
    val onboardingStart: String? = null

    @SerializedName("onboarding_stop")
    val onboardingStop: String? = null

    @SerializedName("partner_area")
    val partnerArea: String? = null

    @SerializedName("vehicle_restrictions")
    val vehicleRestrictions: VehicleRestrictions? = null

    @SerializedName("rideshare_only")
    val rideshareOnly: String? = null

    @SerializedName("stop_pay_date")
    val stopPayDate: String? = null

    @SerializedName("vehicle_quantity")
    val vehicleQuantity: String? = null

    val wrapestimates: WrapEstimates? = null

    val name: String? = null

    val impressions: String? = null
}
