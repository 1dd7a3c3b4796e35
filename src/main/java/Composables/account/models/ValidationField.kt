/*
 * Default ValidatableTextField whose state starts as empty text, no error and untouched. A label
 * must always be supplied. Properties are vars, so whole state objects can be swapped, not only
 * their values.
 */
package Composables.account.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ValidationField(
    override var value: MutableState<String> = mutableStateOf(""),
    override var error: MutableState<FormValidationError> = mutableStateOf(FormValidationError.None),
    override var label: MutableState<String>,
    override var isTouched: MutableState<Boolean> = mutableStateOf(false),
) : ValidatableTextField
