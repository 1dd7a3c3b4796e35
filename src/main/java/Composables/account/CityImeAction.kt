/*
 * Keyboard action that moves focus to the field behind the city requester; the scope goes unused.
 */
package Composables.account

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class CityImeAction(private val cityRequester: FocusRequester) : (
  KeyboardActionScope) -> Unit {
  override fun invoke(scope: KeyboardActionScope) {
    cityRequester.requestFocus()
  }
}
