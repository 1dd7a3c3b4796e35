package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import kotlin.jvm.internal.Lambda

private class BankAccountChangeListener(
  private val viewModel: UpdateBankInformationViewModel) : (String) -> Unit,
  Lambda<Unit>(1) {
  override fun invoke(text: String) {
    // Writes the raw text into the nested state, including empty strings.
    viewModel.bankAccount.value.value = text
  }
}
