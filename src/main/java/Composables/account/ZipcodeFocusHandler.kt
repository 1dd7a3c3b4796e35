/*
 * Focus listener that records the zip code field as the view model's focused field when the field
 * gains focus; losing focus changes nothing.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import androidx.compose.ui.focus.FocusState

class ZipcodeFocusHandler(
    private val viewModel: UpdateBankInformationViewModel,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) viewModel.focusField = UpdateBankInformationViewModel.FocusedField.Zipcode
    }
}
