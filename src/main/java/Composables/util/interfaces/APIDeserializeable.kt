package Composables.util.interfaces

/**
 * Has the value the API uses for it.
 */
interface APIDeserializeable {
    val apiDescription: Any
}
