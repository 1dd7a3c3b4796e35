package Composables.account

import androidx.compose.runtime.MutableState

/**
 * Two calls in a row restore the starting state, whatever values arrive.
 */
private class ExpandedToggleListener(private val expandedState: MutableState<Boolean>) : (Boolean) -> Unit {
  // Toggles the current state; the requested value is ignored.
  override fun invoke(expanded: Boolean) {
    expandedState.value = !expandedState.value
  }
}
