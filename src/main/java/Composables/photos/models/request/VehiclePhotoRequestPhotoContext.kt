/*
 * Carries the inputs for attaching one photo of one vehicle side to a photo request, sent as
 * parameters with an empty form body.
 */
package Composables.photos.models.request

import Composables.photos.flows.NetworkRequestContext
import Composables.photos.models.PhotoSide
import java.io.Serializable
import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * The default map sends the side as its apiDescription text under vehicleSide and photoId under
 * filePath, and is fixed at construction.
 */
data class VehiclePhotoRequestPhotoContext(
    val session: String,
    val vehiclePhotoRequestId: Int,
    val photoSide: PhotoSide,
    val photoId: String,
   override var parameters: Map<String, Any>? = mapOf(
        "session" to session,
        "vehiclePhotoRequestId" to vehiclePhotoRequestId,
        "vehicleSide" to photoSide.apiDescription.toString(),
        "filePath" to photoId,
    ),
    override var headers: Map<String, String>? = null,
    override var body: RequestBody? = FormBody.Builder().build(),
) : Serializable, NetworkRequestContext
