/*
 * Compose state holders for one form field's text, current error, label and touched flag, so UI
 * reading them recomposes on change.
 */
package Composables.account.models

import androidx.compose.runtime.MutableState

interface ValidatableTextField {
    val value: MutableState<String>
    val error: MutableState<FormValidationError>
    val label: MutableState<String>
    val isTouched: MutableState<Boolean>
}
