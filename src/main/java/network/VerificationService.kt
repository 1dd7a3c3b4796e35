/*
 * Retrofit interface with one form-encoded POST to verification/candidates, returning a Call for
 * BackgroundCheckResponse.
 */
package network

import models.BackgroundCheckResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface VerificationService {
    /**
     * The map fits BackgroundCheckRequest.params, and encoded = true sends its values without
     * further URL encoding.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("verification/candidates")
    fun getNewBackgroundCheckUrl(@FieldMap(encoded = true) backgroundCheckRequest : Map<String, String>) : Call<BackgroundCheckResponse>
}
