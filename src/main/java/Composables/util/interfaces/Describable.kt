package Composables.util.interfaces

/**
 * Has a text to show.
 */
interface Describable {
    val description: String
}
