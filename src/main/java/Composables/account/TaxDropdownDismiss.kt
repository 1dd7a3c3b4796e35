/*
 * Dismiss callback that collapses the tax menu by clearing its expanded flag.
 */
package Composables.account

import androidx.compose.runtime.MutableState

class TaxDropdownDismiss(
    private val expandedTaxView: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedTaxView.value = false
    }
}
