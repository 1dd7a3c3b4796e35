/*
 * Click callback for one tax option: it selects the option, closes the menu and relabels the tax
 * ID field to match.
 */
package Composables.account

import Composables.account.models.TaxType
import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import androidx.compose.runtime.MutableState

class TaxOptionSelect(
    private val type: TaxType,
    private val viewModel: UpdateBankInformationViewModel,
    private val selectedTaxOption: MutableState<TaxType>,
    private val expandedTaxView: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedTaxOption.value = type
        expandedTaxView.value = false
        // The check compares the enum name, so any type not named SSN gets the employer label.
        if(type.name == "SSN") {
            viewModel.taxId.label.value = "Social Security Number"
        } else {
            viewModel.taxId.label.value = "Employer Identification Number"
        }
    }
}
