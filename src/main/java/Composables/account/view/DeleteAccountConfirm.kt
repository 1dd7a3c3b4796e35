/*
 * Shows the delete-account confirmation: a warning, a text field bound to the view model's
 * deleteTextField, and a destroy button that calls deleteAccount. The button stays disabled until
 * the field text equals exactly "DELETE". This is checked on every edit.
 */
package Composables.account.view

import Composables.account.OutlinedTextFieldValidation
import Composables.account.models.FormValidationError
import Composables.account.models.viewmodel.DeleteAccountViewModel
import Composables.components.buttons.ButtonDestroy
import Composables.components.buttons.ButtonStyle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DeleteAccountConfirm(viewModel: DeleteAccountViewModel) {
    // This state lives in this composition, not in the view model. It changes only inside
    // onValueChange, so it reflects the result of the last edit.
    var buttonEnabled by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "You must confirm this action! If you are sure you want to permanently delete your Lanvira account you must type \"DELETE\" in the box below",
            modifier = Modifier.padding(
                start = 0.dp,
                top = 15.dp,
                end = 0.dp,
                bottom = 40.dp
            ),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        OutlinedTextFieldValidation(
            field = viewModel.deleteTextField,
            onValueChange = {
                viewModel.deleteTextField.value.value = it
                if (it.length >= 6) {
                    // The field is marked touched once six or more characters are typed, which is
                    // the length of "DELETE". For example, typing "DEL" leaves it untouched even
                    // though the error is already set.
                    viewModel.deleteTextField.isTouched.value = true
                }
                if (it == "DELETE") {
                    viewModel.deleteTextField.error.value = FormValidationError.None
                    buttonEnabled = true
                } else {
                    // Any non-matching text, including an empty field, records a RequiredMatch
                    // error that names the required word.
                    viewModel.deleteTextField.error.value =
                        FormValidationError.RequiredMatch("DELETE")
                    buttonEnabled = false
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 20.dp
                ),
            error = viewModel.deleteTextField.error.value,
        )

        // The button does not check the text again; whether it is enabled comes only from
        // buttonEnabled.
        ButtonDestroy(
            title = "PERMANENTLY DELETE ACCOUNT",
            style = ButtonStyle.FILLED,
            enabled = buttonEnabled,
            action = { viewModel.deleteAccount() }
        )
    }
}
