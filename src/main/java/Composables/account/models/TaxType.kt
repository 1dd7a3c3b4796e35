/*
 * Tax identifier kinds, each pairing a display label with a separate string used for API
 * serialization. validateTaxId switches on these constants.
 */
package Composables.account.models

import Composables.util.interfaces.APIDeserializeable
import Composables.util.interfaces.Describable

enum class TaxType: Describable, APIDeserializeable {
    SSN {
        override val description: String = "SSN"
        override val apiDescription: String = "2"
    },
    EIN {
        override val description: String = "EIN"
        override val apiDescription: String = "1"
    }
}
