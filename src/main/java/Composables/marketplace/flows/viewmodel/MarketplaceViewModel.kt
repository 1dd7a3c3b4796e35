/*
 * Loads marketplace offers for the screen and exposes them as two StateFlow lists, featured and
 * standard, along with a loading state. launch marks loading, reads the session token and the last
 * known location, and builds an OffersDataSource and OfferRepository inside the location success
 * callback. It then collects repository.offers in viewModelScope. Each emission replaces both
 * lists, and the loading state turns FINISHED once the flow ends, whether normally, by error or by
 * cancellation.
 */
package Composables.marketplace.flows.viewmodel

import Composables.components.loadingState.LoadingState
import Composables.marketplace.flows.services.OfferRepository
import Composables.marketplace.flows.services.OffersDataSource
import Composables.marketplace.models.OfferViewable
import Composables.models.Offer
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DriverApp
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import utils.SessionManager

@HiltViewModel
class MarketplaceViewModel @Inject constructor(
    private val sessionManager: SessionManager
) :ViewModel() {
    /**
     * Stays NOTSTARTED until launch is called.
     */
    private val _loadingState = MutableStateFlow(LoadingState.NOTSTARTED)
    val loadingState : StateFlow<LoadingState>
        get() = _loadingState

    private val _featuredOffers = MutableStateFlow(listOf<OfferViewable>())
    val featuredOffers : StateFlow<List<OfferViewable>>
        get() = _featuredOffers

    private val _standardOffers = MutableStateFlow(listOf<OfferViewable>())
    val standardOffers : StateFlow<List<OfferViewable>>
        get() = _standardOffers
    fun launch()
    {
        _loadingState.value = LoadingState.LOADING
        val applicationContext : Context = DriverApp.instance.applicationContext
        // A missing token becomes an empty string, which is still sent as the session parameter.
        val sessionToken : String = sessionManager.getSessionToken(applicationContext) ?: ""

        val locationServices = LocationServices.getFusedLocationProviderClient(applicationContext)
        locationServices.lastLocation.addOnSuccessListener {
            // The last known location may be unavailable; offers are then requested without coordinates
            val offerContext = Offer.Context(
                sessionToken = sessionToken,
                lat = it?.latitude,
                lng = it?.longitude
            )
            val dataSource = OffersDataSource(
                Dispatchers.IO,
                offerContext
            )
            val repository = OfferRepository(dataSource)

            // Each call to launch creates its own repository and collector, and all of them write
            // to the same state flows.
            viewModelScope.launch {
                repository.offers
                    .onCompletion { _loadingState.value = LoadingState.FINISHED }
                    .collect { offers ->
                        _featuredOffers.value = offers.filter { it.featured == 1 }
                        // Offers whose featured value is neither 0 nor 1 land in neither list; for
                        // example, values 1, 0 and 2 give one featured offer, one standard offer
                        // and one dropped offer.
                        _standardOffers.value = offers.filter { it.featured == 0 }
                    }
            }
        }
    }
}
