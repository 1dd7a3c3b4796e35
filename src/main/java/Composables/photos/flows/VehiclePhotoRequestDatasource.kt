/*
 * Gives callers suspend entry points for listing vehicle photo requests, adding a photo and
 * completing a request. Each one forwards its context and the injected dispatcher to one shared
 * retriever.
 */
package Composables.photos.flows

import Composables.photos.models.request.VehiclePhotoRequestCompleteContext
import Composables.photos.models.request.VehiclePhotoRequestPhotoContext
import Composables.photos.models.request.VehiclePhotoRequestRequestContext
import Composables.photos.models.response.VehiclePhotoRequestResponse
import Composables.util.SimpleResponse

import kotlinx.coroutines.CoroutineDispatcher

class VehiclePhotoRequestDatasource(
    private val ioDispatcher: CoroutineDispatcher,
    val sessionToken: String
) {

    /**
     * Built once from sessionToken at construction, so every call through this instance uses the
     * same retriever.
     */
    private var retriever: VehiclePhotoRequestRetriever = VehiclePhotoRequestRetriever(sessionToken)

    suspend fun getVehiclePhotoRequests(context: VehiclePhotoRequestRequestContext): VehiclePhotoRequestResponse {
        return retriever.getVehiclePhotoRequests(context, ioDispatcher)
    }

    suspend fun addPhoto(context: VehiclePhotoRequestPhotoContext): SimpleResponse {
        return retriever.addPhoto(context, ioDispatcher)
    }

    suspend fun completePhotoRequest(context: VehiclePhotoRequestCompleteContext): SimpleResponse {
        return retriever.completePhotoRequest(context, ioDispatcher)
    }
}
