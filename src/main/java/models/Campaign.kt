/*
 * Holds one campaign as decoded from JSON by Gson, which maps each snake_case key named in
 * @SerializedName onto a camelCase property. Every property is a nullable val preset to null, so a
 * key absent from the payload leaves its property null instead of failing, and callers must
 * null-check each read. Nested objects such as wrap types, wrap comps and pay estimates are
 * decoded into their own model classes.
 */
package models

import com.google.gson.annotations.SerializedName

/**
 * Campaign Object
 */
class Campaign {

    // Properties
    @SerializedName("advertiser_id")
    val advertiserId: String? = null

    @SerializedName("advertiser_name")
    val advertiserName: String? = null

    @SerializedName("campaign_duration_id")
    val campaignDurationId: String? = null

    @SerializedName("campaign_status_id")
    val campaignStatusId: String? = null

    @SerializedName("custom_margin")
    val customMargin: Double? = null

    @SerializedName("date_created")
    val dateCreated: String? = null

    @SerializedName("deposit_per_vehicle")
    val depositPerVehicle: Double? = null

    @SerializedName("driver_pay")
    val driverPay: String? = null

    @SerializedName("driver_pay_multiplier")
    val driverPayMultiplier: Double? = null

    val id: String? = null

    @SerializedName("logo_url")
    val logoUrl: String? = null

    val miles: String? = null

    val name: String? = null

    @SerializedName("duration_days")
    val durationDays: String? = null

    @SerializedName("duration_months")
    val durationMonths: String? = null

    @SerializedName("end_date")
    val endDate: String? = null

    @SerializedName("should_bill")
    val shouldBill: Int? = null

    @SerializedName("use_purchase_order")
    val usePurchaseOrder: String? = null

    @SerializedName("start_date")
    val startDate: String? = null

    @SerializedName("offer_text")
    val offerText: String? = null

    val impressions: String? = null

    @SerializedName("max_wrap_coverage")
    val maxWrapCoverage: String? = null

    /**
     * An absent or null wrap_files key yields null here, not an empty list.
     */
    @SerializedName("wrap_files")
    val wrapFiles: ArrayList<String>? = null

    @SerializedName("trello_board_id")
    val trelloBoardId: String? = null

    @SerializedName("wrap_types")
    val wrapTypes: WrapTypes? = null

    val wrapcomps: WrapComps? = null

    @SerializedName("has_custom_margin")
    val hasCustomMargin: Int? = null

    @SerializedName("vehicle_wrap_coverage_pay_estimate")
    val vehicleWrapCoveragePayEstimate: VehicleWrapCoveragePayEstimate? = null
}
