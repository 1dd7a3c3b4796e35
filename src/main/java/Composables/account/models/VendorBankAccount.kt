/*
 * Ties an account number and routing number to a vendor and a user, with a mock() factory for an
 * empty instance.
 */
package Composables.account.models

data class VendorBankAccount(
    val entity: String,
    val vendorId: String,
    val accountNumber: String,
    val routingNumber: String,
    val isActive: String,
    val isPersonalAcct: Boolean,
    val usersId: String,
) {
    companion object {
        /**
         * Sets every String to empty and isPersonalAcct to false.
         */
        fun mock(): VendorBankAccount {
            return VendorBankAccount(
                entity = "",
                vendorId = "",
                accountNumber = "",
                routingNumber = "",
                isActive = "",
                isPersonalAcct = false,
                usersId = "",
            )
        }
    }
}
