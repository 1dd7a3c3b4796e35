/*
 * Selects the look of ButtonDestroy: solid red fill or red outline.
 */
package Composables.components.buttons

enum class ButtonStyle {
    FILLED,
    OUTLINED
}
