/*
 * Pairs a bank account number with its routing number, without vendor or user links.
 */
package Composables.account.models

data class VendorBankAccountContext(
    val bankAccountNumber: String,
    val bankRoutingNumber: String
)
