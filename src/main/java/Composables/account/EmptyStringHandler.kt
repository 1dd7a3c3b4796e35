/*
 * No-op text callback: any input passed to it is ignored.
 */
package Composables.account

object EmptyStringHandler : (String) -> Unit {
    override fun invoke(text: String) { }
}
