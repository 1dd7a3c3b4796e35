/*
 * Callback that writes the given LoadingState into the shared vendor-banking-submitted state,
 * replacing the previous one.
 */
package Composables.account

import Composables.components.loadingState.LoadingState
import androidx.compose.runtime.MutableState

private class VendorBankingSubmittedListener(
  private val vendorBankingSubmittedState: MutableState<LoadingState>) : (LoadingState) -> Unit {
  override fun invoke(loadingState: LoadingState) {
    vendorBankingSubmittedState.value = loadingState
  }
}
