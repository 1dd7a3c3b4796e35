/*
 * Exposes vehicle photo requests as a cold flow, so each collector triggers a fresh datasource
 * call with the context fixed at construction. The collector receives one list, or nothing when
 * the response has no data.
 */
package Composables.photos.flows

import Composables.photos.models.VehiclePhotoRequest
import Composables.photos.models.request.VehiclePhotoRequestRequestContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VehiclePhotoRequestRepository (datasource: VehiclePhotoRequestDatasource, context: VehiclePhotoRequestRequestContext) {

    val vehiclePhotoRequests: Flow<List<VehiclePhotoRequest>> = flow {
        val photoRequestResponse = datasource.getVehiclePhotoRequests(context)
        if (photoRequestResponse.data != null) {
            emit(photoRequestResponse.data)
        }
    }
}
