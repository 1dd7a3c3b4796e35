/*
 * Carries optional query parameters, request body and headers for one call.
 */
package Composables.photos.flows

import okhttp3.RequestBody

interface NetworkRequestContext {
    var parameters: Map<String, Any>?
    var body: RequestBody?
    var headers: Map<String, String>?
}
