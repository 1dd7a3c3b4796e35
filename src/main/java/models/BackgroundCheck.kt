/*
 * A serializable pair of a nullable CheckrStatus and a nullable required Int, with a fixed
 * serialVersionUID.
 */
package models

import java.io.Serializable

data class BackgroundCheck(
    val checkr: CheckrStatus?,
    val required: Int?
) : Serializable {
    companion object {
        private const val serialVersionUID = -10L
    }
}
