/*
 * Checks the form rules directly, without a screen. Each rule reports the first problem it finds,
 * so the inputs here are picked to fail exactly one step. Several errors are compared by
 * description because the length rules carry the expected length in their text.
 */
package Composables.account.models

import org.junit.Assert.assertEquals
import org.junit.Test

class FormValidatorTest {

    @Test
    fun routingNumberChecksEmptyThenDigitsThenLength() {
        // The order is empty, then non-digits, then length: 12a is also too short, yet it gets
        // NumbersOnly.
        assertEquals(FormValidationError.Required, FormValidator.validateRoutingNumber(""))
        assertEquals(FormValidationError.NumbersOnly, FormValidator.validateRoutingNumber("12a"))
        assertEquals("Is not 9 characters", FormValidator.validateRoutingNumber("12345678").description)
        assertEquals(FormValidationError.None, FormValidator.validateRoutingNumber("123456789"))
    }

    @Test
    fun accountNumberLengthBoundsAreInclusive() {
        // 6 and 17 digits pass while 5 and 18 fail, so both ends are inclusive.
        assertEquals(FormValidationError.None, FormValidator.validateAccountNumber("123456"))
        assertEquals(FormValidationError.None, FormValidator.validateAccountNumber("1".repeat(17)))
        assertEquals("Is not between 6 and 17 characters", FormValidator.validateAccountNumber("12345").description)
        assertEquals("Is not between 6 and 17 characters", FormValidator.validateAccountNumber("1".repeat(18)).description)
    }

    @Test
    fun taxIdIgnoresDashes() {
        assertEquals(FormValidationError.None, FormValidator.validateTaxId("123-45-6789", TaxType.SSN))
        assertEquals(FormValidationError.None, FormValidator.validateTaxId("12-3456789", TaxType.EIN))
        // With dashes dropped, -- is empty and so Required, while the SSN and EIN layouts both
        // reduce to nine digits.
        assertEquals(FormValidationError.Required, FormValidator.validateTaxId("--", TaxType.EIN))
        assertEquals(FormValidationError.NumbersOnly, FormValidator.validateTaxId("12-34567x9", TaxType.SSN))
    }

    @Test
    fun cityRejectsDigitsAndZipNeedsFiveDigits() {
        assertEquals(FormValidationError.None, FormValidator.validateCity("St. Louis"))
        assertEquals(FormValidationError.LettersOnly, FormValidator.validateCity("Area 51"))
        assertEquals(FormValidationError.None, FormValidator.validateZipCode("63101"))
        assertEquals("Is not 5 characters", FormValidator.validateZipCode("6310").description)
        assertEquals(FormValidationError.Required, FormValidator.validateAddress(""))
    }
}
