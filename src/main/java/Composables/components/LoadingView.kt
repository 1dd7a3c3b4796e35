/*
 * Shows a loading indicator: the word "Loading" stacked above a small circular spinner, both
 * centred horizontally in a column at the top. LoadingViewPreview renders it for the IDE preview.
 */
package Composables.components

import Composables.util.Colors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LoadingView() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Loading")
        // No progress value is passed, so the spinner runs indefinitely. It is fixed at 25 dp.
        CircularProgressIndicator(modifier = Modifier.size(25.dp), color = Colors.lanviraBlue)
    }
}

@Preview
@Composable
fun LoadingViewPreview() {
    LoadingView()
}
