package Composables.util

/**
 * An answer whose data the caller does not read.
 */
data class SimpleResponse(
    override val success: Int,
    override val data: Any?
) : WrapifyResponse<Any>
