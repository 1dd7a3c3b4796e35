/*
 * One server error entry; any of its three fields may be null.
 */
package models

data class CoreResponseError(
        val code: Int?,
        val error: String?,
        val message: String?
)
