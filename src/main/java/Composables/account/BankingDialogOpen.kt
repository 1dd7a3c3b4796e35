/*
 * Click callback that flips a shared dialog flag and selects the Banking dialog kind.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import androidx.compose.runtime.MutableState

class BankingDialogOpen(
    private val dialogShowing: MutableState<Boolean>,
    private val dialogCreator: MutableState<UpdateBankInformationViewModel.DialogType>,
) : () -> Unit {
    override fun invoke() {
        // This toggles rather than sets, so calling it while the dialog is shown hides it again.
        dialogShowing.value = !dialogShowing.value
        dialogCreator.value = UpdateBankInformationViewModel.DialogType.Banking
    }
}
