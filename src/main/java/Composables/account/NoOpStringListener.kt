/*
 * String callback whose invoke ignores its argument and does nothing.
 */
package Composables.account


private object NoOpStringListener : (String) -> Unit {
  override fun invoke(text: String) {
  }
}
