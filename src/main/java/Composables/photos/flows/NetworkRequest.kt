/*
 * Turns a request description plus an optional per-call context into an OkHttp Request. build
 * first derives the form body and the HTTPS URL, then hands both to buildRequest, which adds the
 * headers and picks the verb from method. The implementing type supplies the host, path and verb.
 * The context supplies query parameters, body fields and headers, and a null context yields a bare
 * URL, an empty form body and no headers.
 */
package Composables.photos.flows

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

import utils.Serializer

interface NetworkRequest {
    val baseURL: String
    val method: HttpMethod
    val path: String

    fun <T: NetworkRequestContext>build(context: T?): Request {
        return buildRequest(this, context, buildBody(this, context), buildURL(this, context))
    }

//    Private methods
    private fun <T: NetworkRequestContext>buildURL(request: NetworkRequest, context: T?): HttpUrl {
        // The scheme is fixed to https, and addPathSegments splits path on slashes, so "v1/photos"
        // becomes two segments.
        val urlBuilder = HttpUrl.Builder()
            .scheme("https")
            .host(request.baseURL)
            .addPathSegments(request.path)

        // Only String, Int and Boolean values become query parameters; any other value type, such
        // as a Double, adds nothing.
        context?.parameters?.forEach { parameter ->
            val value = parameter.value
            when(value){
                is String -> {
                    urlBuilder.addQueryParameter(parameter.key, value)
                }
                is Int -> {
                    urlBuilder.addQueryParameter(parameter.key, value.toString())
                }
                is Boolean -> {
                    urlBuilder.addQueryParameter(parameter.key, value.toString())
                }
            }
        }
        return urlBuilder.build()
    }

    private fun <T: NetworkRequestContext>buildBody(request: NetworkRequest, context: T?): FormBody {
        // A null context or a null body gives an empty form rather than an error.
        if (context?.body == null) {
            return FormBody.Builder().build()
        }

        val bodyBuilder = FormBody.Builder()

        // Each serialized entry becomes one form field, and non-String values go through toString,
        // so 3 is sent as "3".
        val serializedBody = Serializer.serializeToMap(context?.body)
        serializedBody.forEach { entry ->
            val parameterKey = entry.key
            val parameterValue = entry.value
            when(parameterValue) {
                is String -> {
                    bodyBuilder.add(parameterKey, parameterValue)
                }
                else -> {
                    bodyBuilder.add(parameterKey, parameterValue.toString())
                }
            }
        }
        return bodyBuilder.build()
    }

    private fun <T: NetworkRequestContext>buildRequest(request: NetworkRequest, context: T?, body: FormBody, url: HttpUrl): Request {
        val requestBuilder = Request.Builder().url(url)

        context?.headers?.forEach { header ->
            requestBuilder.addHeader(header.key, header.value)
        }

        // GET carries no body, so the form built earlier is attached only for POST, PATCH and
        // DELETE.
        when(request.method) {
            HttpMethod.GET -> {
                requestBuilder.get()
            }
            HttpMethod.POST -> {
                requestBuilder.post(body)
            }
            HttpMethod.PATCH -> {
                requestBuilder.patch(body)
            }
            HttpMethod.DELETE -> {
                requestBuilder.delete(body)
            }
            else -> {
                println("Unimplemented HTTP Method")
            }
        }
        return requestBuilder.build()
    }
}
