/*
 * Carries the inputs for looking up a vehicle's photo requests, sent as session and vehicleId
 * parameters.
 */
package Composables.photos.models.request

import Composables.photos.flows.NetworkRequestContext
import java.io.Serializable
import okhttp3.RequestBody

/**
 * Unlike the complete and photo contexts, the body defaults to null rather than an empty form
 * body.
 */
data class VehiclePhotoRequestRequestContext(
    val session: String,
    val vehicleId: String,
   override var parameters: Map<String, Any>? = mapOf(
        "session" to session,
        "vehicleId" to vehicleId,
    ),
    override var headers: Map<String, String>? = null,
    override var body: RequestBody? = null,
) : Serializable, NetworkRequestContext
