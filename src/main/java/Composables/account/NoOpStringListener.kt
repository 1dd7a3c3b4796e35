package Composables.account

import kotlin.jvm.internal.Lambda

/**
 * Discards every string, empty included; holding no state, one instance serves all.
 */
private object NoOpStringListener : (String) -> Unit,
  Lambda<Unit>(1) {
  override fun invoke(text: String) {
  }
}
