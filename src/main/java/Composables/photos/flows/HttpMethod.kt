/*
 * Lists the HTTP verbs a NetworkRequest can declare as its method.
 */
package Composables.photos.flows

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH
}
