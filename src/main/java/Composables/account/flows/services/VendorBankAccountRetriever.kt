/*
 * Sends vendor bank account data to one fixed HTTPS endpoint as a URL-encoded form, by POST or by
 * PATCH. Both request methods build the same URL and form body, then run a blocking call on the IO
 * dispatcher through the client field. The reply text is decoded by a Gson instance that routes
 * VendorBankAccountResponse through its custom deserializer.
 */
package Composables.account.flows.services

import Composables.account.models.VendorBankAccountContext
import Composables.account.models.response.VendorBankAccountCustomDeserializer
import Composables.account.models.response.VendorBankAccountResponse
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

class VendorBankAccountRetriever(val sessionToken: String?) : Retrievable() {

    /**
     * Overrides the inherited Gson so that every response parsed here goes through
     * VendorBankAccountCustomDeserializer.
     */
    override val gson: Gson = GsonBuilder()
        .registerTypeAdapter(VendorBankAccountResponse::class.java, VendorBankAccountCustomDeserializer())
        .create()

    suspend fun postVendorBankAccount(context: VendorBankAccountContext): VendorBankAccountResponse {
        val url = buildURL(context)
        val body = buildFormBody(context)

        val request = Request.Builder()
            .post(body)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .url(url)
            .build()

        // The execute call blocks, so it is moved onto the IO dispatcher; the async block is
        // awaited at once and adds no concurrency.
        return withContext(Dispatchers.IO) {
            async {
                val response = client.newCall(request).execute()
                val jsonString = response.body?.string()
                gson.fromJson(jsonString, VendorBankAccountResponse::class.java)
            }.await()
        }
    }

    /**
     * Same URL, headers and body as the POST; only the HTTP method differs.
     */
    suspend fun patchVendorBankAccount(context: VendorBankAccountContext): VendorBankAccountResponse {
        val url = buildURL(context)
        val body = buildFormBody(context)

        val request = Request.Builder()
            .patch(body)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .url(url)
            .build()

        return withContext(Dispatchers.IO) {
            async {
                val response = client.newCall(request).execute()
                val jsonString = response.body?.string()
                gson.fromJson(jsonString, VendorBankAccountResponse::class.java)
            }.await()
        }
    }

    private fun buildFormBody(context: VendorBankAccountContext): FormBody {
        val builder = FormBody.Builder()

        // Each map entry becomes one form field, and non-String values are sent as their toString
        // text, so an Int 42 is sent as "42".
        for ((key, value) in Serializer.serializeToMap(context)) {
            when (value) {
                is String -> builder.add(key, value)
                else -> builder.add(key, value.toString())
            }
        }

        // Include the session token when one is set
        sessionToken?.let { token ->
            builder.add("session", token)
        }

        return builder.build()
    }

    /**
     * The type parameter shadows the model class name, and the argument is unused, so every call
     * yields the same path v1/core/vendors/bankaccounts.
     */
    override fun <VendorBankAccountContext> buildURL(context: VendorBankAccountContext): HttpUrl {
        return HttpUrl.Builder()
            .scheme("https")
            .host("s-api.backend.example")
            .addPathSegment("v1")
            .addPathSegment("core")
            .addPathSegment("vendors")
            .addPathSegment("bankaccounts")
            .build()
    }
}
