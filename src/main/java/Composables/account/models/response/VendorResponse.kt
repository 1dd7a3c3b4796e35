/*
 * Pairs an integer success flag with an optional vendor and its bank account.
 */
package Composables.account.models.response

import Composables.account.models.Vendor
import Composables.account.models.VendorBankAccount

data class VendorResponse(val success: Int, val vendor: Vendor?, val vendorBankAccount: VendorBankAccount?)
