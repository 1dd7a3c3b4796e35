/*
 * Holds a VendorRetriever built with this source's session token and forwards post, patch and get
 * calls to it. Only getVendor is switched onto the injected dispatcher; post and patch run in the
 * caller's context.
 */
package Composables.account.flows.services

import Composables.account.models.VendorContext
import Composables.account.models.response.VendorResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class VendorDataSource(private val ioDispatcher: CoroutineDispatcher, val sessionToken: String?) {
    private var retriever: VendorRetriever = VendorRetriever(sessionToken)

    suspend fun postVendor(context: VendorContext): VendorResponse {
        return retriever.postVendor(context)
    }

    suspend fun patchVendor(context: VendorContext): VendorResponse {
        return retriever.patchVendor(context)
    }

    /**
     * Runs on ioDispatcher, which lets a test dispatcher be passed in.
     */
    suspend fun getVendor(): VendorResponse {
        return withContext(ioDispatcher) {
            async {
                retriever.getVendor()
            }.await()
        }
    }
}
