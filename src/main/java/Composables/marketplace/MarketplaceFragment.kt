/*
 * Hosts the marketplace screen in a fragment by building a Compose view that observes the view
 * model's featured offers, standard offers and loading state. The view model is started on each
 * onStart. The composition layers a base list, a detail overlay for the selected offer and an
 * empty view when loading has ended with no offers. Selection and detail visibility are held as
 * local composition state.
 */
package Composables.marketplace

import Composables.components.loadingState.LoadingState
import Composables.marketplace.flows.viewmodel.MarketplaceViewModel
import Composables.marketplace.models.OfferViewable
import Composables.marketplace.view.MarketplaceEmpty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MarketplaceFragment : Hilt_MarketplaceFragment() {

    private val marketplaceViewModel: MarketplaceViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to the fragment calls launch again.
        marketplaceViewModel.launch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val observeFeatured = marketplaceViewModel.featuredOffers.collectAsState()
            val observeStandard = marketplaceViewModel.standardOffers.collectAsState()
            // rememberSaveable keeps the detail flag across configuration changes, while the
            // selected offer below uses plain remember and starts again from the first mock offer.
            val isDetail = rememberSaveable { mutableStateOf(false) }
            val offer = remember { mutableStateOf(OfferViewable.mock().first()) }
            val observeLoading = marketplaceViewModel.loadingState.collectAsState()

            val featured = observeFeatured.value
            val standard = observeStandard.value

            // Base layout
            Marketplace(
                featured,
                standard,
                {
                    offer.value = it
                    // A tap opens the detail only when it is closed and the tapped offer has
                    // FINISHED loading; a tap while it is open closes it.
                    isDetail.value = !isDetail.value && (it.loadingState == OfferViewable.LoadingState.FINISHED)
                }, isDetail.value, observeLoading.value
            )

            // Detail screen
            if (isDetail.value && (offer.value.loadingState == OfferViewable.LoadingState.FINISHED)) {
                OffersDetails(offer.value, isDetail.value, {
                    isDetail.value = !isDetail.value
                })
            }

            // Empty, error view
            if ((
                        (observeLoading.value == LoadingState.FINISHED) ||
                        (observeLoading.value == LoadingState.ERROR)
                        ) && featured.isEmpty() && standard.isEmpty()
            ) {
                // Shown for both FINISHED and ERROR when both lists are empty.
                MarketplaceEmpty()
            }
        }
    }

}
