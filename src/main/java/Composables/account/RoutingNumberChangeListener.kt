/*
 * Text-change callback that copies each edit into the inner value of the view model's
 * routingNumber holder.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel

private class RoutingNumberChangeListener(
  private val viewModel: UpdateBankInformationViewModel) : (String) -> Unit {
  override fun invoke(text: String) {
    viewModel.routingNumber.value.value = text
  }
}
