package Composables.account

import Composables.components.loadingState.LoadingState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

private class VendorSubmittedListener(private val vendorSubmittedState: MutableState<LoadingState>) : (
  LoadingState) -> Unit,
  Lambda<Unit>(1) {
  override fun invoke(loadingState: LoadingState) {
    // Each call replaces the stored state outright; earlier values are not kept.
    vendorSubmittedState.value = loadingState
  }
}
