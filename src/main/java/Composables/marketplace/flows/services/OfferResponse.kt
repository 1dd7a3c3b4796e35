/*
 * Pairs a success code with a list of offers as a typed response.
 */
package Composables.marketplace.flows.services

import Composables.models.Offer
import Composables.util.WrapifyResponse

data class OfferResponse(
    override val success: Int,
    override val data: List<Offer>
) : WrapifyResponse<List<Offer>>
