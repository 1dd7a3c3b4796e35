/*
 * Text change handler that stores typed text as the view model's zip code value.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel

class ZipcodeChangeHandler(
    private val viewModel: UpdateBankInformationViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) { viewModel.zipCode.value.value = text }
}
