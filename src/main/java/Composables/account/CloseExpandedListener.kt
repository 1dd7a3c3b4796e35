package Composables.account

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class CloseExpandedListener(private val expandedState: MutableState<Boolean>) : () -> Unit,
  Lambda<Unit>(0) {
  override fun invoke() {
    // Sets false rather than toggling, so repeated dismissals keep it closed.
    expandedState.value = false
  }
}
