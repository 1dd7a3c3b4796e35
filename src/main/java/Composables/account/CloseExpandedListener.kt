/*
 * Callback that sets the shared expanded state to false; repeated calls leave it false.
 */
package Composables.account

import androidx.compose.runtime.MutableState

internal class CloseExpandedListener(private val expandedState: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    expandedState.value = false
  }
}
