package Composables.util

/**
 * The envelope of the API's answers: `success` is 1 when the call worked.
 */
interface WrapifyResponse<T> {
    val success: Int
    val data: T?
}
