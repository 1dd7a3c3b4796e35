/*
 * Retrofit interface that redeems a code with a form-encoded PATCH to campaigns/codes. Its map
 * takes the keys RedeemCodeRequest builds.
 */
package network

import models.RedeemCodeResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.PATCH

interface CampaignsService {
    /**
     * Values go out without further encoding by Retrofit, so callers must encode them first.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @PATCH("campaigns/codes")
    fun redeemCode(@FieldMap(encoded = true) redeemCodeRequest : Map<String, String>) : Call<RedeemCodeResponse>
}
