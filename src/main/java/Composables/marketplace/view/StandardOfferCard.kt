/*
 * Renders one marketplace offer as a fixed-height rounded card that reports taps with the offer it
 * shows. While isLoaded is false it shows a loading label and spinner. Once isLoaded is true, the
 * offer's logo, title and details fade in. A remembered MutableTransitionState starts hidden and
 * is pointed at isLoaded on every recomposition, so the fade plays whenever the content is first
 * shown.
 */
package Composables.marketplace.view

import Composables.marketplace.models.OfferViewable
import Composables.util.Colors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun StandardOffersCard(
    offer: OfferViewable,
    isLoaded: Boolean = true,
    onClick: (OfferViewable) -> Unit
) {
    // Remembered so the transition keeps its progress across recompositions. Because it starts
    // hidden, a card composed with isLoaded already true still fades in rather than appearing at
    // once.
    val state = remember { MutableTransitionState(false) }
    // Assigned on each recomposition; AnimatedVisibility animates from the current state toward
    // this target.
    state.targetState = isLoaded
    // Border and clip share the 20.dp corner radius, so the ripple and content stay inside the
    // outline. requiredHeight pins the card at 210.dp whatever the parent allows, so loading and
    // loaded cards are the same size.
    Card(
        modifier = Modifier
            .border(
                1.dp,
                Colors.marketplaceBorderGray,
                RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .requiredHeight(210.dp)
            .clickable {
                // The click handler sits on the card itself, so it fires in both branches,
                // including while the card is still loading.
                onClick(offer)
            }
    ) {
        if (!isLoaded) {
            // The loading column is a fixed 100.dp square, not the full card width.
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
                Column(
                    modifier = Modifier.padding(start = 25.dp, top = 20.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
                    horizontalAlignment = Alignment.Start
                ) {
                    // When companyLogo is null, no image is added and the title moves up to the
                    // top of the column.
                    offer.companyLogo?.asImageBitmap()?.let {
                        Image(
                            bitmap = it,
                            contentDescription = null,
                            modifier = Modifier
                                .layoutId("thumbnail")
                                .height(50.dp)
                                .width(50.dp)
                        )
                    }
                    // Title and details are each capped at two lines with an ellipsis, so the text
                    // stays inside the fixed card height.
                    Text(
                        text = offer.title,
                        modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // details is shown through toString(), so the text is whatever its type's
                    // toString produces.
                    Text(
                        text = offer.details.toString(),
                        color = Color.Gray.copy(alpha = 0.8f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }
}
