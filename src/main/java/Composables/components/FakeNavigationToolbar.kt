/*
 * Wraps screen content either under the host activity's own action bar or under a Compose top bar
 * with a title and back arrow, hiding the activity's bar in that second case.
 */
package Composables.components

import Composables.util.Colors
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun FakeNavigationToolbar(
    activity: AppCompatActivity,
    title: String,
    showsOriginalActionBar: Boolean,
    backButtonPressed: () -> Unit,
    body: @Composable () -> Unit,
) {
  // Runs on every recomposition, so the action bar's visibility follows the flag; the ?. call does
  // nothing when the activity has no support action bar.
  if (showsOriginalActionBar) {
    activity.supportActionBar?.show()
  } else {
    activity.supportActionBar?.hide()
  }

  if (showsOriginalActionBar) {
    // In this branch the title and backButtonPressed go unused and no Scaffold is built.
    body()
    return
  }

  Scaffold(
      content = { body() },
      topBar = {
        TopAppBar(
            title = { Text(text = title) },
            navigationIcon = {
              IconButton(onClick = backButtonPressed) {
                Icon(Icons.Default.ArrowBack, "Go back")
              }
            },
            backgroundColor = Colors.lanviraBlue,
            contentColor = Color.White,
            elevation = 12.dp)
      })
}
