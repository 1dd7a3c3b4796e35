/*
 * Serializable wrapper around a single nullable status string.
 */
package models

import java.io.Serializable

data class CheckrStatus(
        val status: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -7177468L
    }
}
