/*
 * Shows the placeholder for when no marketplace offers exist: a padded, centered column that
 * stacks an icon, a bold heading and two dimmed lines of guidance, plus a preview that renders it.
 */
package Composables.marketplace.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvira.drive.R

@Composable
fun MarketplaceEmpty() {
    // The column has no fill modifier, so it wraps its content, and Arrangement.Center only
    // centers vertically if the parent gives it extra height.
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,

        ) {
        Image(
            painter = painterResource(id = R.drawable.ic_menu_marketplace),
            contentDescription = "",
            modifier = Modifier.size(40.dp)
        )
        // maxLines = 1 with the default Clip overflow cuts off a long heading on narrow screens
        // instead of wrapping it.
        Text(
            text = "No Offers available.",
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            fontWeight = FontWeight.SemiBold,
            fontSize = 22.sp,
            maxLines = 1,
        )
        // copy(0.6f) keeps black but sets alpha to 60%, dimming the secondary lines regardless of
        // theme.
        Text(
            text = "There are no offers in your area.",
            modifier = Modifier.padding(bottom = 5.dp),
            color = Color.Black.copy(0.6f),
            fontSize = 15.sp,

            )
        Text(
            text = "Check back again later!",
            color = Color.Black.copy(0.6f),
            fontSize = 15.sp,
        )
    }
}

/**
 * showBackground gives the preview a backdrop so the black text stays visible.
 */
@Preview(showBackground = true)
@Composable
fun MarketplaceEmptyPreview() {
    MarketplaceEmpty()
}
