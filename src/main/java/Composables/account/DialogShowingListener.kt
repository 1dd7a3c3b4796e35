/*
 * Callback that writes the given flag straight into the shared dialog-showing state.
 */
package Composables.account

import androidx.compose.runtime.MutableState

private class DialogShowingListener(private val dialogShowingState: MutableState<Boolean>) : (
  Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    dialogShowingState.value = value
  }
}
