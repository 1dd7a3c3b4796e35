package Composables.account

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Arity 2: the Compose compiler adds the composer and change flags.
@OptIn(ExperimentalMaterialApi::class)
internal class ExpandedTrailingIcon(private val expandedState: MutableState<Boolean>) : @Composable
() -> Unit, Lambda<Unit>(2) {
  @Composable
  override fun invoke() {
    // Reading the state during composition makes the icon recompose whenever the menu opens or
    // closes.
    ExposedDropdownMenuDefaults.TrailingIcon(expandedState.value)
  }
}
