/*
 * Sends a user-delete request: buildURL puts the session token in the query string, and
 * patchUserDelete sends a PATCH with an empty form body, then parses the JSON reply into a
 * UserDeleteResponse with Gson.
 */
package Composables.account.flows.services

import Composables.account.models.response.UserDeleteResponse
import Composables.services.network.Retrievable

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

class UserDeleteRetriever(val sessionToken: String) : Retrievable() {

    override val gson: Gson = Gson()

    /**
     * The context argument is not used, because the URL depends only on sessionToken; this is why
     * patchUserDelete can pass null.
     */
    override fun <T> buildURL(context: T): HttpUrl {
        return HttpUrl.Builder()
            .scheme("https")
            .host("s-api.backend.example")
            .addPathSegment("v1")
            .addPathSegment("core")
            .addPathSegment("user")
            .addPathSegment("delete")
            .addQueryParameter("session", sessionToken)
            .build()
    }

    suspend fun patchUserDelete(): UserDeleteResponse {
        val url = buildURL(null)
        val body = FormBody.Builder().build()
        val request = Request.Builder()
            .patch(body)
            .header("Content-Type", "application/json")
            .url(url)
            .build()

        // The blocking execute call runs on Dispatchers.IO, so the calling thread is not blocked.
        // A network failure makes execute throw an IOException.
        return withContext(Dispatchers.IO) {
            async {
                val response = client.newCall(request).execute()
                val json = response.body?.string()
                gson.fromJson(json, UserDeleteResponse::class.java)
            }.await()
        }
    }
}
