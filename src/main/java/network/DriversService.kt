/*
 * Retrofit GET endpoints for driver earnings. Each passes the session as the sessionId query
 * parameter and returns a Call that the caller must enqueue or execute.
 */
package network

import models.CampaignSummaryResponse
import models.CurrentSummaryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Interface that defines the driver endpoints of the API.
 */
interface DriversService {
    @GET("drivers/summary/full")
    fun getFullEarnings(@Query("sessionId") sessionId: String): Call<CampaignSummaryResponse>

    @GET("drivers/summary/today")
    fun getTodayEarnings(
            @Query("sessionId") sessionId: String,
            @Query("date") date: String): Call<CurrentSummaryResponse>

    /**
     * This hits the same path as getFullEarnings but adds a campaignAreaID query parameter, and
     * both decode into CampaignSummaryResponse.
     */
    @GET("drivers/summary/full")
    fun getFullEarningsForCampaign(
            @Query("sessionId") sessionId: String,
            @Query("campaignAreaID") campaignAreaId: String): Call<CampaignSummaryResponse>
}
