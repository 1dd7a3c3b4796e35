/*
 * Menu body that lists one dropdown item per tax type, in array order. Each item shows the type's
 * name. On click, it runs a selector bound to that type and to the shared selection, menu and view
 * model state.
 */
package Composables.account

import Composables.account.models.TaxType
import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TaxOptionsMenu(
    private val optionsTaxId: Array<TaxType>,
    private val viewModel: UpdateBankInformationViewModel,
    private val selectedTaxOption: MutableState<TaxType>,
    private val expandedTaxView: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // An empty array yields a menu with no items.
        optionsTaxId.forEach { type ->
            DropdownMenuItem(
                onClick = TaxOptionSelect(type, viewModel, selectedTaxOption, expandedTaxView),
                content = { TaxOptionText(type)(this) },
            )
        }
    }
}
