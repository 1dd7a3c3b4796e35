/*
 * Draws the heading for the expired-requests section of a lazy list: a 20sp title with 15dp top
 * padding, then a full-width divider 10dp below it, with no side or bottom padding.
 */
package Composables.photos.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.ExpiredRequestsHeader() {
    Text(
        text = "Expired Requests",
        modifier = Modifier.padding(top = 15.dp),
        fontSize = 20.sp
    )
    Divider(
        modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
    )
}
