/*
 * Text-change callback that copies each edit into the inner value of the view model's address
 * holder.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel

private class AddressChangeListener(
  private val viewModel: UpdateBankInformationViewModel) : (String) -> Unit {
  override fun invoke(text: String) {
    viewModel.address.value.value = text
  }
}
