/*
 * Shows a fixed, muted message asking the user to reload, inside a padded column with centred
 * content, plus a preview that renders it on its own.
 */
package Composables.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FailedLoadView() {
  Column(modifier = Modifier.padding(20.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally) {
    // Black at 0.6 alpha makes the text a soft grey rather than full black.
    Text(
        text = "Unable to load. Please try reloading",
        color = Color.Black.copy(alpha = 0.6f),
        fontSize = 15.sp)
  }
}

@Preview
@Composable
fun FailedLoadViewPreview() {
  FailedLoadView()
}
