/*
 * Stateless validation rules for bank and address form fields, each taking raw text and returning
 * a FormValidationError. Each validator runs its checks in a fixed order and returns the first
 * failure. An empty value yields Required, then character-type checks run, then length checks. For
 * example, "12a" yields NumbersOnly even though it is also the wrong length.
 */
package Composables.account.models

abstract class FormValidator {

    companion object {
        /**
         * Accepts exactly 9 digits: "12345678" gives Count, and "123456789" gives None.
         */
        fun validateRoutingNumber(value: String): FormValidationError {
            if (value.isEmpty())
                return FormValidationError.Required

            if (!value.all { it.isDigit() })
                return FormValidationError.NumbersOnly

            if (value.length != 9)
                return FormValidationError.Count("Is not 9 characters")

            return FormValidationError.None
        }

        fun validateAccountNumber(value: String): FormValidationError {
            if (value.isEmpty())
                return FormValidationError.Required

            if (!value.all { it.isDigit() })
                return FormValidationError.NumbersOnly

            // The range is inclusive, so 6 and 17 digits pass, while 5 and 18 digits fail.
            if (value.length !in 6..17)
                return FormValidationError.Count("Is not between 6 and 17 characters")

            return FormValidationError.None
        }

        fun validateTaxId(value: String, taxType: TaxType): FormValidationError {
            // Dashes are ignored when validating the tax id
            val sanitizedValue = value.replace("-", "")
            // The check runs after dash removal, so input made only of dashes, such as "--",
            // counts as empty and yields Required.
            if (sanitizedValue.isEmpty())
                return FormValidationError.Required

            // Both tax types currently require 9 digits after dash removal. For example,
            // "12-3456789" and "123-45-6789" both pass.
            when (taxType) {
                TaxType.SSN -> {
                    if (!sanitizedValue.all { it.isDigit() })
                        return FormValidationError.NumbersOnly

                    if (sanitizedValue.length != 9)
                        return FormValidationError.Count("Is not 9 characters")
                }
                TaxType.EIN -> {
                    if (!sanitizedValue.all { it.isDigit() })
                        return FormValidationError.NumbersOnly

                    if (sanitizedValue.length != 9)
                        return FormValidationError.Count("Is not 9 characters")
                }
            }

            return FormValidationError.None
        }

        fun validateCity(value: String): FormValidationError {
            if (value.isEmpty())
                return FormValidationError.Required

            // Only digits are rejected, so spaces, hyphens and punctuation pass.
            if (value.any { it.isDigit() })
                return FormValidationError.LettersOnly

            return FormValidationError.None
        }

        fun validateZipCode(value: String): FormValidationError {
            if (value.isEmpty())
                return FormValidationError.Required

            // The digit check runs before the length check, so "1234a" yields NumbersOnly rather
            // than Count.
            if (!value.all { it.isDigit() })
                return FormValidationError.NumbersOnly

            if (value.length != 5)
                return FormValidationError.Count("Is not 5 characters")

            return FormValidationError.None
        }

        fun validateAddress(value: String): FormValidationError {
            // Only emptiness is checked, so any non-empty text, including whitespace alone,
            // passes.
            if (value.isEmpty())
                return FormValidationError.Required

            return FormValidationError.None
        }
    }

}
