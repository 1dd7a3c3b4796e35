/*
 * Holds a vendor's optional postal address and tax identifier, serializable with
 * kotlinx.serialization.
 */
package Composables.account.models

import kotlinx.serialization.Serializable

@Serializable
data class VendorContext(
    val addressLine1: String?,
    val addressLine2: String?,
    val addressCity: String?,
    val addressState: String?,
    val addressZip: String?,
    val taxIDType: String?,
    val taxID: String?
)
