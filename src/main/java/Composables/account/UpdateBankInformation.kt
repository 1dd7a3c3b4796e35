/*
 * Builds one scrolling form for the payment details held in UpdateBankInformationViewModel:
 * mailing address, tax ID, and bank routing and account numbers. Each text field writes edits
 * straight into the view model's field state, reruns the matching validation and reports its focus
 * back to the view model. IME Next actions move focus down the form in a fixed chain. The selected
 * state, the tax type, the help dialog and the submit-status indicators live in local remembered
 * state and reach the submit buttons as values and callbacks. The view model's uiState decides
 * whether address/tax and banking are submitted by separate buttons or by one combined button.
 */
package Composables.account

import Composables.account.models.TaxType
import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import Composables.account.view.VendorAndBankAccountSubmitButton
import Composables.account.view.VendorBankAccountSubmitButton
import Composables.account.view.VendorSubmitButton
import Composables.components.loadingState.LoadingState
import Composables.util.Colors
import Composables.util.States

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.google.accompanist.insets.ProvideWindowInsets

/**
 * ExposedDropdownMenuBox needs the experimental Material opt-in, and
 * LocalSoftwareKeyboardController needs the experimental UI opt-in.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AddressSection(viewModel: UpdateBankInformationViewModel) {
    // The controller can be null, so the Done action hides the keyboard through a safe call and
    // skips the hide when there is no controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    // createRefs hands out FocusRequesters through destructuring. Each name is attached to one
    // field with focusRequester, so a keyboard action can call requestFocus on the next field. The
    // refs are remembered so the same requesters survive recomposition.
    val (address, address2, city, state, zipCode, taxId, taxInfo, bankAccount, routingNumber) = remember { FocusRequester.createRefs() }
    // Every States constant becomes a choice in the state dropdown; the list is rebuilt on each
    // composition because it is not remembered.
    val states = States.values()
    val expandedStateView = remember { mutableStateOf(false) }
    // The chosen state is held only here, not in the view model. It starts at AL and reaches the
    // server only as the selectedState argument of the submit buttons below. Like the other
    // remember values, it is lost if the composable leaves composition.
    val selectedState = remember { mutableStateOf(States.AL) }
    val expandedTaxView = remember { mutableStateOf(false) }
    // The tax type starts at SSN. It is read when the tax ID is validated and when the address/tax
    // data is submitted, so the type shown in the dropdown is the one both steps use.
    val selectedTaxOption = remember { mutableStateOf(TaxType.SSN) }
    val types = TaxType.values()
    // The dialog kind and its visibility are kept as two separate states. A help button or the
    // combined submit button sets the kind and then turns visibility on; closing the dialog clears
    // only visibility, so the last kind stays until it is replaced.
    val dialogCreator = remember { mutableStateOf(UpdateBankInformationViewModel.DialogType.None) }
    val dialogShowing = remember { mutableStateOf(false) }
    // The ADDRESS and TAX INFORMATION headers both read this state, so their indicators always
    // change together. It is written by VendorSubmitButton or VendorAndBankAccountSubmitButton
    // through their onVendorSubmitted callbacks.
    val vendorSubmitted = remember {
        mutableStateOf(
            LoadingState.NOTSTARTED
        )
    }
    // Drives the BANKING header indicator. It is written by whichever of the two bank-capable
    // submit buttons is on screen.
    val vendorBankingSubmitted = remember {
        mutableStateOf(
            LoadingState.NOTSTARTED
        )
    }
    // The Column below needs one remembered scroll state so its scroll position survives
    // recomposition.
    val scrollState = rememberScrollState()


    // The dialog is composed ahead of the form only while dialogShowing is true. Its title and
    // text are picked from dialogCreator on every composition, so changing the kind while the
    // dialog is open changes its content in place.
    if (dialogShowing.value) {
        // The three checks below compare against distinct kinds, so at most one sets the text; a
        // None kind leaves both title and message empty.
        var title = ""
        var message = ""
        if (dialogCreator.value == UpdateBankInformationViewModel.DialogType.TaxInformation) {
            title = "Tax Id Number"
            message = "If you are a self employed driver with a federally assigned employer" +
                    " identification number, then chose EIN and enter it. Otherwise, choose SSN and enter your social security number."
        }
        if (dialogCreator.value == UpdateBankInformationViewModel.DialogType.Banking) {
            title = "Account Information"
            message =
                "All Acme Ads payments are made via direct deposit. In order to receive driver earnings, a valid bank account must be provided."
        }
        // This type is set only through VendorAndBankAccountSubmitButton's onDialogCreatorChange.
        if (dialogCreator.value == UpdateBankInformationViewModel.DialogType.Submit) {
            // These strings are shown as written; the dialog does not compute or look up any
            // amount or timeframe.
            title = "Acme Ads has received your payment information."
            message =
                "To ensure a proper accounting sync, a test deposit of .01 to the bank account on file will be sent. \n\n" +
                        "If the test deposit is not received after the next 3 business days, please reach out to support after confirming all information is correctly updated."
        }
        // The confirm button, a back press and a tap outside all set dialogShowing to false. They
        // do nothing else, so the dialog has no side effects besides closing.
        Column {
            AlertDialog(
                onDismissRequest = { dialogShowing.value = false },
                confirmButton = {
                    Button(
                        onClick = { dialogShowing.value = false },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Colors.buttonConfirmBlue
                        )
                    ) {
                        okayButtonText()
                    }
                },
                title = { Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold) },
                text = {
                    Text(message)
                },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            )
        }

    }
    // Modifier order matters here: the 10dp padding is applied outside the scroll, and the
    // navigation bar and IME insets are applied inside it. This lets the form scroll above the
    // on-screen keyboard, so the lower fields can still be reached while typing.
    ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
        Column(
            Modifier
                .padding(10.dp)
                .verticalScroll(scrollState)
                .navigationBarsPadding()
                .imePadding()
        ) {
            Spacer(Modifier.height(20.dp))
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // For vendorSubmitted, NOTSTARTED shows nothing, LOADING shows a 15dp spinner,
                // FINISHED shows "Updated!" and ERROR shows "Failed". Only one of the three
                // branches can match at a time.
                Text("ADDRESS")
                //These are success/loading indicators for the submit button
                if (vendorSubmitted.value == LoadingState.LOADING) CircularProgressIndicator(
                    modifier = Modifier.size(15.dp),
                    color = Colors.lanviraBlue,
                    strokeWidth = 2.dp
                )
                if (vendorSubmitted.value == LoadingState.FINISHED) Text(
                    "Updated!", color = Colors.checkmarkGreen
                )
                if (vendorSubmitted.value == LoadingState.ERROR) Text(
                    "Failed", color = MaterialTheme.colors.error
                )
            }
            Spacer(Modifier.height(10.dp))
            // The edit is written into the field's text state.
            // Validation runs after the assignment so it sees the new text.
            OutlinedTextFieldValidation(
                viewModel.address,
                onValueChange = {
                    viewModel.address.value.value = it
                    viewModel.addressValidation()
                },
                modifier = Modifier
                    .focusRequester(address)
                    .onFocusChanged {
                        // The focus flag is written into the view model on every focus change, so
                        // the view model can tell which address field the user is in.
                        viewModel.addressFocus.value = it.isFocused
                    }
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        address2.requestFocus()
                    }
                )
            )
            // The second address line reruns the same addressValidation as the first line, so the
            // address check looks at the fields together rather than at each one alone.
            OutlinedTextFieldValidation(
                viewModel.address2,
                onValueChange = {
                    viewModel.address2.value.value = it
                    viewModel.addressValidation()
                },
                modifier = Modifier
                    .focusRequester(address2)
                    .onFocusChanged {
                        viewModel.address2Focus.value = it.isFocused
                    }
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        city.requestFocus()
                    }
                )
            )
            // City and the state dropdown share one row. The dropdown is pinned to 100dp with
            // requiredWidth, so it keeps that width whatever space the city field takes.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextFieldValidation(
                    viewModel.city,
                    onValueChange = {
                        viewModel.city.value.value = it
                        viewModel.addressValidation()
                    },
                    modifier = Modifier
                        .focusRequester(city)
                        .onFocusChanged {
                            // From city, Next jumps to zipCode and skips the state dropdown, which
                            // can only be changed by tapping it.
                            viewModel.cityFocus.value = it.isFocused
                        },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            zipCode.requestFocus()
                        }
                    )
                )
                Spacer(Modifier.width(10.dp))
                // Each expand request flips the flag instead of taking the value it is given, so a
                // tap on the box opens a closed menu and closes an open one.
                ExposedDropdownMenuBox(
                    expanded = expandedStateView.value,
                    onExpandedChange = {
                        expandedStateView.value = !expandedStateView.value
                    },
                    modifier = Modifier.requiredWidth(100.dp)
                ) {
                    // AddressSectionMenuBox returns a function that is called with this box's
                    // scope as its argument. The shared expanded and selected states are passed in
                    // so the menu can close itself and record the chosen state.
                    AddressSectionMenuBox(
                        expandedStateView = expandedStateView,
                        selectedState = selectedState,
                        options = states
                    )(this)
                }
            }
            // The Number keyboard only changes which keyboard is offered; input is still checked
            // by addressValidation after each edit.
            OutlinedTextFieldValidation(
                viewModel.zipCode,
                onValueChange = {
                    viewModel.zipCode.value.value = it
                    viewModel.addressValidation()
                },
                modifier = Modifier
                    .focusRequester(zipCode)
                    .onFocusChanged {
                        viewModel.zipCodeFocus.value = it.isFocused
                    }
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Number
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        taxId.requestFocus()
                    }
                )
            )
            Spacer(Modifier.height(20.dp))
            // The tax header shows the same vendorSubmitted status as the address header, because
            // one vendor submission carries both address and tax data.
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("TAX INFORMATION")
                    // The click sets both dialog states in one event. The next composition
                    // therefore opens the dialog with the tax ID help text.
                    IconButton(onClick = {
                        dialogCreator.value =
                            UpdateBankInformationViewModel.DialogType.TaxInformation
                        dialogShowing.value = true
                    }) {
                        taxInformationHelpIcon()
                    }
                }
                //These are success/loading indicators for the submit button
                if (vendorSubmitted.value == LoadingState.LOADING) CircularProgressIndicator(
                    modifier = Modifier.size(15.dp),
                    color = Colors.lanviraBlue,
                    strokeWidth = 2.dp
                )
                if (vendorSubmitted.value == LoadingState.FINISHED) Text(
                    "Updated!", color = Colors.checkmarkGreen
                )
                if (vendorSubmitted.value == LoadingState.ERROR) Text(
                    "Failed", color = MaterialTheme.colors.error
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextFieldValidation(
                    viewModel.taxId,
                    onValueChange = {
                        viewModel.taxId.value.value = it
                        viewModel.taxIdValidation(type = selectedTaxOption.value)
                    },
                    modifier = Modifier
                        .focusRequester(taxId)
                        .onFocusChanged {
                            // Next from the tax ID goes straight to the routing number, passing
                            // over the tax type dropdown and any vendor submit button in between.
                            viewModel.taxIdFocus.value = it.isFocused
                        },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Number
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            routingNumber.requestFocus()
                        }
                    )
                )
                Spacer(Modifier.width(10.dp))
                ExposedDropdownMenuBox(
                    expanded = expandedTaxView.value,
                    onExpandedChange = {
                        expandedTaxView.value = !expandedTaxView.value
                    },
                    modifier = Modifier.requiredWidth(100.dp)
                ) {
                    // Unlike AddressSectionMenuBox, this also gets the view model.
                    TaxDropdownBox(
                        expandedTaxView = expandedTaxView,
                        selectedTaxOption = selectedTaxOption,
                        optionsTaxId = types,
                        viewModel = viewModel
                    )(this)
                }
            }

            // In the Divided state, address/tax has its own submit button here and banking has its
            // own below. For example, Divided shows this button plus
            // VendorBankAccountSubmitButton, while Full shows only a 20dp spacer here and the
            // combined button at the end.
            if (viewModel.uiState.value == UpdateBankInformationViewModel.UIState.Divided) {
                Spacer(Modifier.height(20.dp))
                // The button gets the current state and tax type values, not their holders. It
                // reports progress back only through onVendorSubmitted, which drives the ADDRESS
                // and TAX indicators.
                VendorSubmitButton(
                    viewModel = viewModel,
                    selectedState = selectedState.value,
                    selectedTaxOption = selectedTaxOption.value,
                    onVendorSubmitted = { vendorSubmitted.value = it }
                )
                Spacer(Modifier.height(10.dp))
            } else {
                Spacer(Modifier.height(20.dp))
            }
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("BANKING")
                    // Same pattern as the tax help button, but it selects the Banking text.
                    IconButton(onClick = {
                        dialogCreator.value = UpdateBankInformationViewModel.DialogType.Banking
                        dialogShowing.value = true
                    }) {
                        bankingHelpIcon()
                    }
                }
                //These are success/loading indicators for the submit button
                if (vendorBankingSubmitted.value == LoadingState.LOADING) CircularProgressIndicator(
                    modifier = Modifier.size(15.dp),
                    color = Colors.lanviraBlue,
                    strokeWidth = 2.dp
                )
                if (vendorBankingSubmitted.value == LoadingState.FINISHED) Text(
                    "Updated!", color = Colors.checkmarkGreen
                )
                if (vendorBankingSubmitted.value == LoadingState.ERROR) Text(
                    "Failed", color = MaterialTheme.colors.error
                )
            }
            // The routing and account fields both rerun bankAccountValidation, so the bank check
            // looks at the pair rather than each field alone.
            OutlinedTextFieldValidation(
                viewModel.routingNumber,
                onValueChange = {
                    viewModel.routingNumber.value.value = it
                    viewModel.bankAccountValidation()
                },
                modifier = Modifier
                    .focusRequester(routingNumber)
                    .onFocusChanged {
                        viewModel.routingNumberFocus.value = it.isFocused
                    }
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Number
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        bankAccount.requestFocus()
                    }
                )
            )
            OutlinedTextFieldValidation(
                viewModel.bankAccount,
                onValueChange = {
                    viewModel.bankAccount.value.value = it
                    viewModel.bankAccountValidation()
                },
                modifier = Modifier
                    .focusRequester(bankAccount)
                    .onFocusChanged {
                        viewModel.bankAccountFocus.value = it.isFocused
                        // When the user returns to the account field after the bank check has
                        // finished, bankLoading is put back to NOTSTARTED. The earlier result is
                        // then not shown as current while the number is being edited. Focus
                        // changes in any other state leave bankLoading unchanged.
                        if (it.isFocused && viewModel.bankLoading.value == LoadingState.FINISHED) viewModel.bankLoading.value =
                            LoadingState.NOTSTARTED
                    }
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Number
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        if (viewModel.bankAccountValidation()) viewModel.confirmBankAccount()
                    }
                )
            )
            Spacer(Modifier.height(20.dp))
            // Only uiState Loading and Full take the combined branch. Every other state, Divided
            // included, gets the banking-only button, which pairs with the vendor button shown
            // above in the Divided case.
            if (viewModel.uiState.value != UpdateBankInformationViewModel.UIState.Loading &&
                viewModel.uiState.value != UpdateBankInformationViewModel.UIState.Full) {
                VendorBankAccountSubmitButton(
                    viewModel = viewModel,
                    onVendorBankingSubmitted = { vendorBankingSubmitted.value = it }
                )
            } else {
                // The combined button gets every callback, so one submission can update both
                // indicator states and open the Submit dialog by setting the dialog kind and
                // visibility here.
                VendorAndBankAccountSubmitButton(
                    viewModel = viewModel,
                    selectedState = selectedState.value,
                    selectedTaxOption = selectedTaxOption.value,
                    onVendorSubmitted = { vendorSubmitted.value = it },
                    onVendorBankingSubmitted = { vendorBankingSubmitted.value = it },
                    onDialogShowing = { dialogShowing.value = it },
                    onDialogCreatorChange = { dialogCreator.value = it }
                )
            }
        }
    }

}
