/*
 * Callback that stores each reported loading state into the shared vendor submission state,
 * replacing the previous one.
 */
package Composables.account

import Composables.components.loadingState.LoadingState
import androidx.compose.runtime.MutableState

class VendorSubmittedUpdate(
    private val vendorSubmitted: MutableState<LoadingState>,
) : (LoadingState) -> Unit {
    override fun invoke(state: LoadingState) { vendorSubmitted.value = state }
}
