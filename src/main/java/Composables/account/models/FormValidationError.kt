/*
 * Sealed set of validation outcomes, each exposing a user-facing description through Describable.
 * Validators return one of these, with Count and RequiredMatch carrying custom text, so a caller
 * can show the description directly.
 */
package Composables.account.models

import Composables.util.interfaces.Describable

sealed class FormValidationError: Describable {
    object Required: FormValidationError() { override val description = "Required Field" }
    class Count(val message: String): FormValidationError() { override val description = message }
    object NumbersOnly: FormValidationError() { override val description = "Field should contain only numbers" }
    object LettersOnly: FormValidationError() { override val description = "Field should contain only letters" }
    class RequiredMatch(val text: String): FormValidationError() { override val description = "Entered text is not $text" }
    /**
     * Returned by validators when every check passes.
     */
    object None : FormValidationError() { override val description = ""}
}
