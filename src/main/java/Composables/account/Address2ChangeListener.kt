/*
 * Text-change callback that copies each edit into the inner value of the view model's address2
 * holder.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel

private class Address2ChangeListener(
  private val viewModel: UpdateBankInformationViewModel) : (String) -> Unit {
  override fun invoke(text: String) {
    viewModel.address2.value.value = text
  }
}
