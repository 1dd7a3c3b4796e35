/*
 * Trailing arrow icon for the tax dropdown. It reads the expanded flag during composition, so it
 * redraws in its open or closed form as the menu changes.
 */
package Composables.account

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
class TaxTrailingIcon(
    private val expandedTaxView: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedTaxView.value)
    }
}
