/*
 * Keyboard action that hides the soft keyboard, when a controller is present, and then runs the
 * view model's validation.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PerformValidationImeAction(
  private val keyboard: SoftwareKeyboardController?,
  private val viewModel: UpdateBankInformationViewModel) : (KeyboardActionScope) -> Unit {
  override fun invoke(scope: KeyboardActionScope) {
    keyboard?.hide()
    // Validation always targets bankAccount, whichever field raised the action.
    viewModel.performValidation(viewModel.bankAccount)
  }
}
