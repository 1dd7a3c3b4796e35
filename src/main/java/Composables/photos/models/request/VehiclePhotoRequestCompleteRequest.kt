/*
 * Describes the endpoint that completes a photo request: a PATCH to the photorequests complete
 * path on the service host.
 */
package Composables.photos.models.request

import Composables.photos.flows.HttpMethod
import Composables.photos.flows.NetworkRequest

enum class VehiclePhotoRequestCompleteRequest : NetworkRequest {
    PatchRequest {
        override val method get() = HttpMethod.PATCH
        override val baseURL get() = "s-api.service.example"
        override val path get() = "v1/core/photorequests/complete"
    }
}
