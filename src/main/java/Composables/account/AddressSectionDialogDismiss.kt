/*
 * Dismiss callback that hides a dialog by setting its shared visibility flag to false.
 */
package Composables.account

import androidx.compose.runtime.MutableState

class AddressSectionDialogDismiss(
    private val dialogShowing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogShowing.value = false
    }
}
