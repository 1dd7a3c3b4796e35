/*
 * Exposes the vendor fetch as a cold flow that calls the data source on every collection.
 */
package Composables.account.flows.services

import Composables.account.models.response.VendorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VendorRepository(datasource: VendorDataSource) {
    val vendorResponse: Flow<VendorResponse> = flow { emit(datasource.getVendor()) }
}
