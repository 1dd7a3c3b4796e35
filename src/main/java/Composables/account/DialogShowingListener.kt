package Composables.account

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

private class DialogShowingListener(private val dialogShowingState: MutableState<Boolean>) : (
  Boolean) -> Unit, Lambda<Unit>(1) {
  override fun invoke(value: Boolean) {
    // Stores the value as given, unlike the toggle listener, which ignores it.
    dialogShowingState.value = value
  }
}
