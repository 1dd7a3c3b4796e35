/*
 * Pairs an integer success flag with an optional vendor bank account.
 */
package Composables.account.models.response

import Composables.account.models.VendorBankAccount

data class VendorBankAccountResponse(val success: Int, val vendorBankAccount: VendorBankAccount?)
