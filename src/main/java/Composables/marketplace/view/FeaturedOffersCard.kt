package Composables.marketplace.view

import Composables.marketplace.models.OfferViewable
import Composables.util.Colors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet

/**
 * Shows one featured offer as a rounded card filling its pager page, with a placeholder while
 * loading.
 */
@Composable
fun FeaturedOffersCard(
    offer: OfferViewable,
    isLoaded: Boolean = true,
    onClick: (OfferViewable) -> Unit
) {
    // As in StandardOffersCard, the content fades in over 300 ms the first time it is shown.
    val state = remember { MutableTransitionState(false) }
    state.targetState = isLoaded
    Card(
        modifier = Modifier
            .border(
                1.dp,
                Colors.marketplaceBorderGray,
                RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable {
                onClick(offer)
            }
    ) {
        if (!isLoaded) {
            Column(
                modifier = Modifier.size(100.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Loading")
                CircularProgressIndicator(color = Colors.lanviraBlue)
            }
        } else {
            AnimatedVisibility(
                visibleState = state,
                enter = fadeIn(animationSpec = tween(300))
            ) {
                FeaturedOffersCardAnimatedContent(offer)(this)
            }
        }
    }
}

/**
 * Puts the company logo in the top start corner of the card.
 */
internal val FeaturedOffersCardConstraints = ConstraintSet {
    constrain(createRefFor("thumbnail")) {
        top.linkTo(parent.top, margin = 15.dp)
        start.linkTo(parent.start, margin = 15.dp)
    }
}

/**
 * The company logo, laid over the featured image. Without a featured image the text panel starts
 * at the top, where the logo would cover it, so the logo is left out.
 */
@Composable
internal fun FeaturedOffersCardLayoutContent(offer: OfferViewable) {
    val logo = offer.companyLogo?.asImageBitmap()
    if (logo != null && offer.featuredImage != null) {
        Image(
            bitmap = logo,
            contentDescription = null,
            modifier = Modifier
                .layoutId("thumbnail")
                .size(50.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        )
    }
}
