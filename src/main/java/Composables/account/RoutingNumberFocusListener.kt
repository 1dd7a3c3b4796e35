/*
 * Focus callback that marks RoutingNumber as the view model's focused field when the bound text
 * field gains focus.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import Composables.account.models.viewmodel.UpdateBankInformationViewModel.FocusedField
import androidx.compose.ui.focus.FocusState

private class RoutingNumberFocusListener(
  private val viewModel: UpdateBankInformationViewModel) : (FocusState) -> Unit {
  override fun invoke(focusState: FocusState) {
    // Losing focus leaves focusField unchanged; only a gain of focus overwrites it.
    if (focusState.isFocused) {
      viewModel.focusField = FocusedField.RoutingNumber
    }
  }
}
