/*
 * Expanded-change callback that flips the menu flag and ignores the requested value it receives.
 */
package Composables.account

import androidx.compose.runtime.MutableState

class TaxExpandToggle(
    private val expandedTaxView: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        expandedTaxView.value = !expandedTaxView.value
    }
}
