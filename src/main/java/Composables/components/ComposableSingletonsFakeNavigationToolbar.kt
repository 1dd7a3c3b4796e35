/*
 * Holds one shared composable lambda that draws the filled back-arrow icon, built once and
 * reusable as toolbar navigation content.
 */
package Composables.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFakeNavigationToolbar {
  internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = ""
      );
  }

}
