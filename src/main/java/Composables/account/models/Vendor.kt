/*
 * Holds one vendor's identity, contact, payment, mailing-address and tax-ID details as an
 * immutable data class, with a mock() factory that builds an instance without real data.
 */
package Composables.account.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Vendor(
    val entity: String,
    val id: String,
    val isActive: String,
    val name: String,
    val nameOnCheck: String,
    val companyName: String,
    val accNumber: String,
    val email: String,
    val paymentEmail: String,
    val accountType: String,
    val contactFirstName: String,
    val contactLastName: String,
    val payBy: String,
    val track1099: Boolean,
    val address1: String,
    val address2: String?,
    val address3: String?,
    val address4: String?,
    @SerializedName("addressCity")
    val city: String,
    @SerializedName("addressState")
    val state: String,
    @SerializedName("addressZip")
    val zip: String,
    @SerializedName("addressCountry")
    val country: String,
    val phone: String,
    val taxIdType: TaxType,
    val taxId: String,
) {
    companion object {
        /**
         * Sets every required String to empty, address2 to address4 to null, track1099 to false
         * and taxIdType to SSN.
         */
        fun mock(): Vendor {
            return Vendor(
                entity = "",
                id = "",
                isActive = "",
                name = "",
                nameOnCheck = "",
                companyName = "",
                accNumber = "",
                email = "",
                paymentEmail = "",
                accountType = "",
                contactFirstName = "",
                contactLastName = "",
                payBy = "",
                track1099 = false,
                address1 = "",
                address2 = null,
                address3 = null,
                address4 = null,
                city = "",
                state = "",
                zip = "",
                country = "",
                phone = "",
                taxIdType = TaxType.SSN,
                taxId = "",
            )
        }
    }
}
