/*
 * Keyboard action that requests focus on the given FocusRequester, moving input to the field
 * attached to it.
 */
package Composables.account

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class AddressSectionTaxIdKeyboardAction(
    private val taxId: FocusRequester,
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        taxId.requestFocus()
    }
}
