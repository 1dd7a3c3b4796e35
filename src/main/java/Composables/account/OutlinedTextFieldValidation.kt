/*
 * Draws one validated form field: its text, label and touched state are read from the
 * ValidationField, while edits leave only through onValueChange, so the caller must write them
 * back into field for the shown text to change. The error defaults to field.error but can be
 * passed in separately.
 */
package Composables.account

import Composables.account.models.FormValidationError
import Composables.account.models.ValidationField

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An outlined text field showing field's text under its label. The error's description shows
 * under the field once the field is touched and the error is not None.
 */
@Composable
fun OutlinedTextFieldValidation(
    field: ValidationField,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: FormValidationError = field.error.value,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Both parts are needed: while isTouched is false, any error still gives a plain field with no
    // red outline and no message.
    val showsError = field.isTouched.value && error != FormValidationError.None
    Column {
        OutlinedTextField(
            value = field.value.value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { Text(field.label.value) },
            isError = showsError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true
        )
        // Uses the same flag as isError, so the message and the red outline appear and disappear
        // together.
        if (showsError) {
            Text(
                text = error.description,
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}
