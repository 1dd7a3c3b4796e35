/*
 * Wraps a success code and a nullable list of vehicle photo requests as a WrapifyResponse.
 */
package Composables.photos.models.response

import Composables.photos.models.VehiclePhotoRequest
import Composables.util.WrapifyResponse

data class VehiclePhotoRequestResponse(
    override val success: Int,
    override val data: List<VehiclePhotoRequest>?
) : WrapifyResponse<List<VehiclePhotoRequest>>
