/*
 * Describes the endpoint that adds a photo to a photo request: a POST to the photorequests photos
 * path on the service host.
 */
package Composables.photos.models.request

import Composables.photos.flows.HttpMethod
import Composables.photos.flows.NetworkRequest

enum class VehiclePhotoRequestPhotoRequest : NetworkRequest {
    PostRequest {
        override val method get() = HttpMethod.POST
        override val baseURL get() = "s-api.service.example"
        override val path get() = "v1/core/photorequests/photos"
    }
}
