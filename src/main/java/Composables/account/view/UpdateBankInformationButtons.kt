/*
 * Three full-width, blue confirm buttons that submit vendor details, bank details or both through
 * UpdateBankInformationViewModel. Each click first runs the view model's validation check, and an
 * invalid form makes the click do nothing. On a valid form, each caller callback gets LOADING
 * before the asynchronous submit, then FINISHED or ERROR from the success flag the view model
 * passes back. The combined button chains the vendor and bank submissions and drives both progress
 * callbacks and the confirmation dialog.
 */
package Composables.account.view

import Composables.account.models.TaxType
import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import Composables.components.loadingState.LoadingState
import Composables.util.Colors
import Composables.util.States
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VendorSubmitButton(
    viewModel: UpdateBankInformationViewModel,
    selectedState: States,
    selectedTaxOption: TaxType,
    onVendorSubmitted: (LoadingState) -> Unit,
) {
    Button(
        onClick = {
            if (viewModel.vendorFieldsValid()) {
                // LOADING is reported before the call because the result arrives later through the
                // lambda, so the caller can show progress in the meantime.
                onVendorSubmitted(LoadingState.LOADING)
                viewModel.submitVendor(selectedState, selectedTaxOption) { success ->
                    if (success) {
                        onVendorSubmitted(LoadingState.FINISHED)
                    } else {
                        onVendorSubmitted(LoadingState.ERROR)
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.buttonConfirmBlue,
        ),
    ) {
        Text("Update Vendor Information")
    }
}

@Composable
fun VendorBankAccountSubmitButton(
    viewModel: UpdateBankInformationViewModel,
    onVendorBankingSubmitted: (LoadingState) -> Unit,
) {
    Button(
        onClick = {
            if (viewModel.bankFieldsValid()) {
                onVendorBankingSubmitted(LoadingState.LOADING)
                // Unlike the vendor submit, this call takes no state or tax option and relies only
                // on what the view model already holds.
                viewModel.submitVendorBankAccount { success ->
                    if (success) {
                        onVendorBankingSubmitted(LoadingState.FINISHED)
                    } else {
                        onVendorBankingSubmitted(LoadingState.ERROR)
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.buttonConfirmBlue,
        ),
    ) {
        Text("Update Direct Payment Information")
    }
}

@Composable
fun VendorAndBankAccountSubmitButton(
    viewModel: UpdateBankInformationViewModel,
    selectedState: States,
    selectedTaxOption: TaxType,
    onVendorSubmitted: (LoadingState) -> Unit,
    onVendorBankingSubmitted: (LoadingState) -> Unit,
    onDialogShowing: (Boolean) -> Unit,
    onDialogCreatorChange: (UpdateBankInformationViewModel.DialogType) -> Unit,
) {
    Button(
        onClick = {
            if (viewModel.allFieldsValid()) {
                onVendorSubmitted(LoadingState.LOADING)
                // Both sections enter LOADING together, so one click starts progress on both.
                onVendorBankingSubmitted(LoadingState.LOADING)
                // The bank account is only submitted once the vendor submission succeeded
                viewModel.submitVendorAndVendorBankAccount(selectedState, selectedTaxOption) { success ->
                    onVendorSubmitted(LoadingState.FINISHED)
                    // Vendor state was just set to FINISHED regardless of outcome, so on failure
                    // the caller sees FINISHED and then ERROR from the else branch.
                    if (success) {
                        // The inner lambda parameter shadows the outer success, so this branch
                        // tests only the bank result.
                        viewModel.submitVendorBankAccount { success ->
                            if (success) {
                                // The dialog is shown and switched to Submit only when both
                                // submissions succeed.
                                onDialogShowing(true)
                                onDialogCreatorChange(UpdateBankInformationViewModel.DialogType.Submit)
                                onVendorBankingSubmitted(LoadingState.FINISHED)
                            } else {
                                onVendorBankingSubmitted(LoadingState.ERROR)
                            }
                        }
                    } else {
                        onVendorSubmitted(LoadingState.ERROR)
                        // The bank step never ran, so its state goes from LOADING back to
                        // NOTSTARTED rather than ERROR.
                        onVendorBankingSubmitted(LoadingState.NOTSTARTED)
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.buttonConfirmBlue,
        ),
    ) {
        Text("Update Vendor and Direct Payment Information")
    }
}
