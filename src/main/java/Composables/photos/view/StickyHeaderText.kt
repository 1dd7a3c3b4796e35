package Composables.photos.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Title of a section of the photo request list, in the section's colour, over a divider of the
 * same colour.
 */
@Composable
fun StickyHeaderText(text: String, color: Color) {
    Column {
        Text(
            text = text,
            modifier = Modifier.padding(top = 15.dp),
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Divider(
            modifier = Modifier.padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
            color = color
        )
    }
}
