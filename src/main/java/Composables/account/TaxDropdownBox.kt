/*
 * Builds the content of an exposed dropdown for picking a tax type. A read-only text field shows
 * the selected option's name and an arrow that follows the expanded flag. The menu below it is
 * open while that flag is true and lists every option. Picking an option or dismissing the menu
 * writes back to the same shared states, which drives recomposition.
 */
package Composables.account

import Composables.account.models.TaxType
import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
class TaxDropdownBox(
    private val expandedTaxView: MutableState<Boolean>,
    private val selectedTaxOption: MutableState<TaxType>,
    private val optionsTaxId: Array<TaxType>,
    private val viewModel: UpdateBankInformationViewModel,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // The field is read-only with a no-op change handler, so its text changes only when a menu
        // selection updates the selected option.
        OutlinedTextField(
            value = selectedTaxOption.value.name,
            onValueChange = EmptyStringHandler,
            readOnly = true,
            label = { Text(text = "Tax Type") },
            trailingIcon = { TaxTrailingIcon(expandedTaxView)() },
            maxLines = 1,
        )

        // The menu is called on the box scope, so it anchors to the field above.
        scope.ExposedDropdownMenu(
            expanded = expandedTaxView.value,
            onDismissRequest = TaxDropdownDismiss(expandedTaxView),
            content = { TaxOptionsMenu(optionsTaxId, viewModel, selectedTaxOption, expandedTaxView)(this) },
        )
    }
}
