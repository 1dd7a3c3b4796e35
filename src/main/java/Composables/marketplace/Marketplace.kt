/*
 * Renders a marketplace screen with two horizontally paged rows of offer cards, featured and
 * standard, and dims the whole screen while a detail view is shown. Marketplace chooses which rows
 * to show from the loading state and the offer lists, then hands each list to FeaturedOffers or
 * StandardOffers. Each of those builds a pager that shows real offers when it has them and
 * placeholder cards taken from OfferViewable.mock() when its list is empty. OffersDetails expands
 * an offer card in from the top once its flag turns true. The previews render the full screen and
 * a single expanded card using mock data.
 */
package Composables.marketplace

import Composables.components.loadingState.LoadingState
import Composables.marketplace.models.OfferViewable
import Composables.marketplace.view.FeaturedOffersCard
import Composables.marketplace.view.OfferCardExpanded
import Composables.marketplace.view.StandardOffersCard
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

@Composable
fun Marketplace(
    featuredOffers: List<OfferViewable>,
    standardOffers: List<OfferViewable>,
    onClick: (OfferViewable) -> Unit,
    isShowingDetail: Boolean,
    loadingState: LoadingState
) {
    val isVisible = remember { MutableTransitionState(true) }
    isVisible.targetState = !isShowingDetail
    // Fades over 200 ms to 0.3 while a detail view is shown and back to 1 when it closes; the
    // Column below applies this alpha to both rows at once.
    val opacity by animateFloatAsState(
        targetValue = if (isShowingDetail) 0.3f else 1f,
        animationSpec = tween(200)
    )
    Column(verticalArrangement = Arrangement.SpaceBetween, modifier = Modifier.alpha(opacity)) {
        // A row is hidden only when loading has FINISHED and its list is empty. In every other
        // loading state the row is shown even with no offers, so its placeholder cards appear.
        if (loadingState != LoadingState.FINISHED || featuredOffers.isNotEmpty()) {
            FeaturedOffers(featuredOffers, onClick)
        }
        if (loadingState != LoadingState.FINISHED || standardOffers.isNotEmpty()){
            StandardOffers(standardOffers, onClick)
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun FeaturedOffers(offers: List<OfferViewable>, onClick: (OfferViewable) -> Unit){
    val pagerState = rememberPagerState()
    // An empty list still yields 4 pages so placeholders can fill the row; otherwise there is one
    // page per offer, for example 3 offers give 3 pages.
    val itemCount: Int = if(offers.isEmpty()) 4 else offers.count()
    // Takes half of the available height, which leaves the rest for the standard row.
    Column(verticalArrangement = Arrangement.SpaceAround, modifier = Modifier.fillMaxHeight(fraction = 0.5f)) {
        Text("Featured",
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 30.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
        )
        // With a non-empty list the page count equals the list size, so getOrNull always finds an
        // offer. The mock fallback runs only for an empty list, on pages 0 to 3, and relies on
        // OfferViewable.mock() having an entry at each of those indexes.
        HorizontalPager(
            count = itemCount,
            state = pagerState,
            contentPadding = PaddingValues(
                start = 30.dp,
                top = 0.dp,
                end = 45.dp,
                bottom = 0.dp
            ),
            itemSpacing = 15.dp,
        ) { currentPage ->
            offers.getOrNull(currentPage)
                ?.let { FeaturedOffersCard(offer = it, isLoaded = true, onClick = onClick) }
                ?: FeaturedOffersCard(
                    offer = OfferViewable.mock()[currentPage],
                    isLoaded = false,
                    onClick = onClick
                )
        }

    }
}

@Composable
fun OffersDetails(offer: OfferViewable, isLoaded: Boolean, onClick: (OfferViewable) -> Unit){
    // Starts hidden, so the card expands in when isLoaded first becomes true; the targetState is
    // reassigned on each recomposition to follow the flag.
    val isVisible = remember {  MutableTransitionState(false) }
    isVisible.targetState = isLoaded
    AnimatedVisibility(
        visibleState = isVisible,
        enter = expandVertically(
            expandFrom = Alignment.Top
        )) {
            OfferCardExpanded(offer, onClick)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun StandardOffers(offers: List<OfferViewable>, onClick: (OfferViewable) -> Unit){
    val pagerState = rememberPagerState()
    val itemCount: Int = if(offers.isEmpty()) 4 else offers.count()
    // Fills 0.9 of the height it is given, below the featured row's half.
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxHeight(fraction = 0.9f)) {
        Text("Standard",
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 30.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
        )
        // The 135 dp end padding makes each page narrower than in the featured row. Pages keep the
        // same empty-list placeholder fallback.
        HorizontalPager(
            count = itemCount,
            state = pagerState,
            contentPadding = PaddingValues(
                start = 30.dp,
                top = 10.dp,
                end = 135.dp,
                bottom = 10.dp
            ),
            itemSpacing = 15.dp,
            verticalAlignment = Alignment.Top)
        { currentPage ->
            offers.getOrNull(currentPage)
                ?.let { StandardOffersCard(offer = it, isLoaded = true, onClick = onClick) }
                ?: StandardOffersCard(
                    offer = OfferViewable.mock()[currentPage],
                    isLoaded = false,
                    onClick = onClick
                )
        }
    }
}

@Preview
@Composable
fun MarketplacePreview(){
    // Both lists are mock data and the state is FINISHED, so both rows render with loaded cards.
    Marketplace(OfferViewable.mock(), OfferViewable.mock(), {}, false, loadingState = LoadingState.FINISHED)
}
@Preview
@Composable
fun MaretplaceExpandedCardPreview(){
    // Shows the expanded card by itself with the first mock offer.
    OfferCardExpanded(offer = OfferViewable.mock().first(), onClick = {})
}
