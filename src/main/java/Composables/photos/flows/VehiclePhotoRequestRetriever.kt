package Composables.photos.flows

import Composables.photos.models.request.VehiclePhotoRequestCompleteRequest
import Composables.photos.models.request.VehiclePhotoRequestPhotoRequest
import Composables.photos.models.request.VehiclePhotoRequestRequest
import Composables.photos.models.response.VehiclePhotoRequestResponse
import Composables.services.network.Retrievable
import Composables.util.SimpleResponse

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl

/**
 * Retrieves vehicle photo requests and sends photos for them
 *
 * @property sessionToken This is the sessionToken of the current connection
 */
class VehiclePhotoRequestRetriever(val sessionToken: String): Retrievable() {
    /**
     * Gson instances can be used from several threads at once, so one is shared by all calls.
     */
    override val gson = Gson()

    /**
     * Retrieves the vehicle photo requests
     *
     * @param T a class that extends @see NetworkRequestContext
     * @param ioDispatcher This is CoroutineDispatcher for getting the dispatchers
     * @param context This is the T
     * @return [VehiclePhotoRequestResponse]
     */
    suspend fun <T : NetworkRequestContext> getVehiclePhotoRequests(context: T, ioDispatcher: CoroutineDispatcher): VehiclePhotoRequestResponse {
        // The request is built on the caller's dispatcher; only the network call and parsing move
        // to ioDispatcher.
        val request = VehiclePhotoRequestRequest.GetRequests.build(context)

        return withContext(ioDispatcher) {
            // The result is awaited at once, so the call behaves like a plain sequential call on
            // the IO dispatcher.
            async {
                // execute() blocks the calling thread until the response arrives, which is why
                // this runs inside withContext(ioDispatcher). A network failure throws from here
                // and reaches the caller through await().
                val response = client.newCall(request).execute()
                // The whole body is read into a String before parsing, so the response must fit in
                // memory.
                gson.fromJson(response.body?.string(), VehiclePhotoRequestResponse::class.java)
            }.await()
        }
    }

    /**
     * Adds a new photo to the server in regard to a specific photo request
     *
     * @param T a class that extends @see NetworkRequestContext
     * @param ioDispatcher This is CoroutineDispatcher for getting the dispatchers
     * @param context This is the T,
     * @return [SimpleResponse]
     */
    suspend fun <T : NetworkRequestContext> addPhoto(context: T, ioDispatcher: CoroutineDispatcher): SimpleResponse {
        val request = VehiclePhotoRequestPhotoRequest.PostRequest.build(context)

        return withContext(ioDispatcher) {
            async {
                val response = client.newCall(request).execute()
                gson.fromJson(response.body?.string(), SimpleResponse::class.java)
            }.await()
        }
    }

    /**
     * Marks a photo request as complete
     *
     * @param T a class that extends @see NetworkRequestContext
     * @param ioDispatcher This is CoroutineDispatcher for getting the dispatchers
     * @param context This is the T,
     * @return [SimpleResponse]
     */
    suspend fun <T : NetworkRequestContext> completePhotoRequest(context: T, ioDispatcher: CoroutineDispatcher): SimpleResponse {
        val request = VehiclePhotoRequestCompleteRequest.PatchRequest.build(context)

        return withContext(ioDispatcher) {
            async {
                val response = client.newCall(request).execute()
                gson.fromJson(response.body?.string(), SimpleResponse::class.java)
            }.await()
        }
    }


    /**
     * Not implemented
     *
     * @param context This is the T
     */
    override fun <T> buildURL(context: T): HttpUrl {
        TODO("Not yet implemented")
    }
}
