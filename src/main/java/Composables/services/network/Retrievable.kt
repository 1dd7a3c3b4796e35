package Composables.services.network

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * The base of the OkHttp retrievers: each has its own client, parses with gson (which subclasses
 * may replace, e.g. to register a deserializer) and builds the URL of its endpoint.
 */
abstract class Retrievable {

    open val gson: Gson = Gson()

    val client: OkHttpClient = OkHttpClient()

    abstract fun <T> buildURL(context: T): HttpUrl
}
