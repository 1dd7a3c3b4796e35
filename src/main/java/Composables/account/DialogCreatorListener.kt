/*
 * Callback that stores the chosen DialogType in shared Compose state, replacing whatever type was
 * held before.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel.DialogType
import androidx.compose.runtime.MutableState

private class DialogCreatorListener(
  private val dialogCreatorState: MutableState<DialogType>) : (DialogType) -> Unit {
  override fun invoke(dialogType: DialogType) {
    dialogCreatorState.value = dialogType
  }
}
