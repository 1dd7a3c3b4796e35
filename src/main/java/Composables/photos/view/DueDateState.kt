package Composables.photos.view

import Composables.util.Colors
import Composables.util.interfaces.Colorable
import Composables.util.interfaces.Describable
import androidx.compose.ui.graphics.Color

/**
 * Each state pairs a display label with a colour.
 */
enum class DueDateState: Describable, Colorable {
    /**
     * color is a var on a singleton entry, so reassigning it affects every use.
     */
    DUE {
        override val description = "Due Soon"
        override var color = Colors.photoRequestYellow
    },
    EXPIRED {
        override val description = "Expired"
        override var color = Colors.photoRequestRed
    },
    COMPLETE {
        override val description = "Complete"
        override var color = Colors.photoRequestGreen
    };

    /**
     * The colour of the list section holding requests in this state: the state's colour.
     */
    val status: Color
        get() = color
}
