/*
 * Keyboard action that moves input focus to the bank account field; the action scope is ignored.
 */
package Composables.account

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class BankAccountFocusAction(
    private val bankAccount: FocusRequester,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) { bankAccount.requestFocus() }
}
