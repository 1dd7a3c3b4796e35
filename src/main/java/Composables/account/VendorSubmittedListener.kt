/*
 * Callback that writes the given LoadingState into the shared vendor-submitted state, replacing
 * the previous one.
 */
package Composables.account

import Composables.components.loadingState.LoadingState
import androidx.compose.runtime.MutableState

private class VendorSubmittedListener(private val vendorSubmittedState: MutableState<LoadingState>) : (
  LoadingState) -> Unit {
  override fun invoke(loadingState: LoadingState) {
    vendorSubmittedState.value = loadingState
  }
}
