/*
 * Describes the endpoint that lists photo requests: a GET to the photorequests path on the service
 * host.
 */
package Composables.photos.models.request

import Composables.photos.flows.HttpMethod
import Composables.photos.flows.NetworkRequest

enum class VehiclePhotoRequestRequest : NetworkRequest {
    GetRequests {
        override val method get() = HttpMethod.GET
        override val baseURL get() = "s-api.service.example"
        override val path get() = "v1/core/photorequests"
    }
}
