/*
 * Passes vendor bank account post and patch calls straight to a VendorBankAccountRetriever built
 * with the session token, which may be null.
 */
package Composables.account.flows.services

import Composables.account.models.VendorBankAccountContext
import Composables.account.models.response.VendorBankAccountResponse

class VendorBankAccountDataSource(val sessionToken: String?) {

    /**
     * One retriever is built for each data source and reused for both calls.
     */
    private var retriever: VendorBankAccountRetriever = VendorBankAccountRetriever(sessionToken)

    suspend fun postVendorBankAccount(context: VendorBankAccountContext): VendorBankAccountResponse {
        return retriever.postVendorBankAccount(context)
    }

    suspend fun patchVendorBankAccount(context: VendorBankAccountContext): VendorBankAccountResponse {
        return retriever.patchVendorBankAccount(context)
    }
}
