/*
 * Retrofit interface with a single form-encoded PATCH, returning a Call for CoreResponse. Its
 * field map takes keys like those TransitionRequest builds.
 */
package network

import models.CoreResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.PATCH

/**
 * Provides methods to interact with the campaignareavehicles API endpoint.
 */
interface CampaignAreaVehiclesService {
    /**
     * With encoded = true, Retrofit sends map values as given, so callers must URL-encode any
     * special characters themselves.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @PATCH("campaignareavehicles")
    fun transitionToActive(@FieldMap(encoded = true) transitionRequest: Map<String, String>): Call<CoreResponse>
}
