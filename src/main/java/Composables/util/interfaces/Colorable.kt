package Composables.util.interfaces

import androidx.compose.ui.graphics.Color

/**
 * Has a colour to show.
 */
interface Colorable {
    var color: Color
}
