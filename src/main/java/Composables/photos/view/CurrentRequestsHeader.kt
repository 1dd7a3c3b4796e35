/*
 * Draws the heading for the current-requests section of a lazy list: a 20sp title with 15dp top
 * padding, then a divider only 5dp below it, where the complete and expired headers use 10dp.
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
fun LazyItemScope.CurrentRequestsHeader() {
    Text(
        text = "Current Requests",
        modifier = Modifier.padding(top = 15.dp),
        fontSize = 20.sp
    )
    Divider(
        modifier = Modifier.padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
    )
}
