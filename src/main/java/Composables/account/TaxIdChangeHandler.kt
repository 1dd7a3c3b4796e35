/*
 * Text change handler that stores typed text as the view model's tax ID value.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel

class TaxIdChangeHandler(
    private val viewModel: UpdateBankInformationViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) { viewModel.taxId.value.value = text }
}
