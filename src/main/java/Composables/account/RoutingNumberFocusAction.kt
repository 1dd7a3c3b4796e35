/*
 * Keyboard action that moves input focus to the routing number field; the action scope is ignored.
 */
package Composables.account

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class RoutingNumberFocusAction(
    private val routingNumber: FocusRequester,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) { routingNumber.requestFocus() }
}
