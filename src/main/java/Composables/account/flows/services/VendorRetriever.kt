/*
 * Fetches, creates and updates vendor records over HTTPS and parses each response body into a
 * VendorResponse with a Gson instance that uses VendorCustomDeserializer. Every request targets
 * the address from buildURL. GET sends the session token as a query parameter. POST and PATCH send
 * it inside a form body, together with the serialized context fields. Each call runs on the IO
 * dispatcher, using the client from Retrievable.
 */
package Composables.account.flows.services

import Composables.account.models.VendorContext
import Composables.account.models.response.VendorCustomDeserializer
import Composables.account.models.response.VendorResponse
import Composables.services.network.Retrievable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import utils.Serializer

class VendorRetriever(val sessionToken: String?): Retrievable() {

    /**
     * Registering the adapter means every fromJson call for VendorResponse here goes through
     * VendorCustomDeserializer.
     */
    override val gson: Gson = GsonBuilder().registerTypeAdapter(VendorResponse::class.java, VendorCustomDeserializer()).create()

    suspend fun getVendor(): VendorResponse {
        // A GET carries no body, so the session token travels in the query string.
        var url = buildURL<VendorContext?>(null).newBuilder()
            .addQueryParameter("session", sessionToken).build()

        val request = Request.Builder().url(url).build()

        return withContext(Dispatchers.IO) {
            async {
                // execute() blocks the thread until the response arrives, which is why the call
                // runs on Dispatchers.IO.
                client.newCall(request).execute().body?.string().let { responseString ->
                    gson.fromJson(responseString, VendorResponse::class.java)
                }
            }.await()
        }
    }

    suspend fun postVendor(context: VendorContext): VendorResponse {
        val url = buildURL(context)
        val body = buildFormBody(context)

        val request = Request.Builder().post(body).header(
            "Content-Type", "application/x-www-form-urlencoded"
        ).url(url).build()

        return withContext(Dispatchers.IO) {
            async {
                client.newCall(request).execute().body?.string().let { responseString ->
                    gson.fromJson(responseString, VendorResponse::class.java)
                }
            }.await()
        }
    }

    suspend fun patchVendor(context: VendorContext): VendorResponse {
        val url = buildURL(context)

        val body = buildFormBody(context)
        val request = Request.Builder().patch(body).header(
            "Content-Type", "application/x-www-form-urlencoded"
        ).url(url).build()

        return withContext(Dispatchers.IO) {
            async {
                client.newCall(request).execute().body?.string().let { responseString ->
                    gson.fromJson(responseString, VendorResponse::class.java)
                }
            }.await()
        }
    }

    /**
     * Each serialized entry becomes one form field, and non-String values are converted with
     * toString, so a value of 3 is sent as "3".
     */
    fun buildFormBody(context: VendorContext): FormBody {
        return FormBody.Builder().also { builder ->
            Serializer.serializeToMap(context).forEach { (key, value) ->
                if (value is String) {
                    builder.add(key, value)
                } else {
                    builder.add(key, value.toString())
                }
            }

            // The session field is added last, and only when a token exists.
            sessionToken?.let { token ->
                builder.add("session", token)
            }
        }.build()
    }

    override fun <T> buildURL(context: T): HttpUrl {
        return HttpUrl.Builder().scheme("https").host("api.vendors.example").addPathSegment("v1")
            .addPathSegment("core").addPathSegment("vendors").build()
    }
}
