/*
 * Composable lambda that draws the Material exposed-dropdown trailing icon for the expanded flag
 * kept in shared state.
 */
package Composables.account

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
internal class ExpandedTrailingIcon(private val expandedState: MutableState<Boolean>) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The state is read during composition, so the icon recomposes whenever the flag changes.
    ExposedDropdownMenuDefaults.TrailingIcon(expandedState.value)
  }
}
