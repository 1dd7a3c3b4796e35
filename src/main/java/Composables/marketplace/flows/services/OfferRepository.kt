/*
 * Builds a cold flow of displayable offers. Each offer from the data source gets its company logo
 * fetched, and its featured image too when it has one, before being wrapped as finished and added
 * to a growing list. Nothing runs until a collector subscribes, and every new collection fetches
 * everything again.
 */
package Composables.marketplace.flows.services

import Composables.marketplace.models.OfferViewable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OfferRepository(private val offersDatasource: OffersDataSource) {

    // Emits the list after each offer is added, then once more at the end.
    val offers: Flow<List<OfferViewable>> = flow {
        val offers: MutableList<OfferViewable> = emptyList<OfferViewable>().toMutableList()
        offersDatasource.fetchOffers(offersDatasource.context).forEach { offer ->
            val image = offersDatasource.fetchImages(offer.companyLogo)
            // A null or empty featured image path skips the fetch, so featuredImage stays null.
            val featuredImage = offer.featuredImage?.takeIf { it.isNotEmpty() }?.let { offersDatasource.fetchImages(it) }
            offers.add(
                OfferViewable.create(
                    offer,
                    image,
                    featuredImage,
                    OfferViewable.LoadingState.FINISHED
                )
            )
            emit(offers)
        }
        emit(offers)
    }
}
