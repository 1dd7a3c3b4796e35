package Composables.account

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda

private class Address2ImeAction(private val address2Requester: FocusRequester) : (
  KeyboardActionScope) -> Unit,
  Lambda<Unit>(1) {
  override fun invoke(scope: KeyboardActionScope) {
    // Moves focus onward; the requester must be attached to a field first.
    address2Requester.requestFocus()
  }
}
