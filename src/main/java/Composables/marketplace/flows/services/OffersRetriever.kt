/*
 * Fetches marketplace offers from an HTTP API with OkHttp and decodes downloaded images into
 * bitmaps. fetchOffers builds the request URL from an Offer.Context, runs the blocking call on the
 * IO dispatcher, and parses the JSON body with Gson into an OfferResponse whose data list it
 * returns. fetchImage runs a request the caller built and blocks the calling thread until the
 * response arrives.
 */
package Composables.marketplace.flows.services

import Composables.models.Offer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OffersRetriever
{
    // One client serves both fetch methods, so they share its connection pool.
    val client = OkHttpClient()
    suspend fun fetchOffers(context: Offer.Context) : List<Offer>
    {
        val url = buildURL(context)
        val request = Request.Builder()
            .url(url)
            .build()
        return withContext(Dispatchers.IO) {
            // The async block is awaited at once, so this acts as a plain blocking call on the IO
            // thread, and its last expression becomes the result.
            async {
                val response = client.newCall(request).execute()
                val data = response.body?.string()
                // An error answer, an empty body or one that is not JSON has no offers.
                try {
                    Gson().fromJson(data, OfferResponse::class.java)?.data ?: emptyList()
                } catch (e: JsonParseException) {
                    emptyList()
                }
            }.await()
        }
    }

    fun fetchImage(request: Request) : Bitmap?
    {
        val response = client.newCall(request).execute()
        // A missing body gives null, and decodeStream also returns null when the bytes are not a
        // decodable image.
        return response.body?.let { BitmapFactory.decodeStream(it.byteStream()) }
    }

    private fun buildURL(context: Offer.Context) : HttpUrl
        =  HttpUrl.Builder()
            .scheme("https")
            .host("api.marketplace.example")
            .addPathSegment("v1")
            .addPathSegment("core")
            .addPathSegment("offers")
            .apply {
                addQueryParameter("session", context.sessionToken)
                context.lat?.let { addQueryParameter("lat", it.toString()) }
                context.lng?.let { addQueryParameter("lng", it.toString()) }
            }
            .build()
}
