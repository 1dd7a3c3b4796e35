/*
 * Renders one featured offer as card content: an optional image banner, then a colored panel with
 * the offer's industry type, title and details, then a constrained layout built from the same
 * offer. Each call reads the offer's fields afresh, and both the column and the constrained layout
 * are emitted straight into the caller's layout with no wrapper of their own.
 */
package Composables.marketplace.view

import Composables.marketplace.models.OfferViewable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

internal class FeaturedOffersCardAnimatedContent(
    private val offer: OfferViewable
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(scope).
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            // The banner is drawn only when the offer has a featured image; otherwise the text
            // panel sits at the top of the column.
            val bitmap = offer.featuredImage?.asImageBitmap()
            if (bitmap != null) {
                Image(
                    bitmap,
                    contentDescription = "",
                    modifier = Modifier.height(155.dp).fillMaxWidth(),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The panel fills the remaining space and takes the offer's background color, which
            // the white text depends on for contrast.
            Column(
                modifier = Modifier
                    .background(offer.backgroundColor)
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) {
                Text(
                    text = offer.industryType.uppercase(),
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 15.dp,
                        end = 20.dp,
                        bottom = 0.dp
                    ),
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                Text(
                    text = offer.title,
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 5.dp,
                        end = 20.dp,
                        bottom = 3.dp
                    ),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                // Details may wrap to three lines and end with an ellipsis, while the label and
                // title are cut at one line without one.
                Text(
                    text = offer.details.toString(),
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 3.dp,
                        end = 20.dp,
                        bottom = 15.dp
                    ),
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }
        // Placed after the column rather than inside it, so where it appears depends on the
        // caller's layout.
        ConstraintLayout(
            constraintSet = FeaturedOffersCardConstraints
        ) {
            FeaturedOffersCardLayoutContent(offer)
        }
    }
}
