/*
 * Carries the inputs for marking a vehicle photo request complete, sent as parameters with an
 * empty form body.
 */
package Composables.photos.models.request

import Composables.photos.flows.NetworkRequestContext
import java.io.Serializable
import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * The default parameter map is built once from session and vehiclePhotoRequestId at construction,
 * so passing parameters explicitly replaces it.
 */
data class VehiclePhotoRequestCompleteContext(
    val session: String,
    val vehiclePhotoRequestId: Int,
   override var parameters: Map<String, Any>? = mapOf(
        "session" to session,
        "vehiclePhotoRequestId" to vehiclePhotoRequestId,
    ),
    override var headers: Map<String, String>? = null,
    override var body: RequestBody? = FormBody.Builder().build(),
) : Serializable, NetworkRequestContext
