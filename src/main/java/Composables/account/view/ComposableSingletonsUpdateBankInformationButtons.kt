/*
 * Keeps fixed white-text labels for button content slots as stored lambdas, so each label is one
 * shared instance rather than a new lambda on every use.
 */
package Composables.account.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsUpdateBankInformationButtons {
    /**
     * Each value receives RowScope, matching the content slot of a row-based button.
     */
    internal val updateInformationText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Update Information",
            color = Color.White,
        )
    }

    internal val updateBankInformationText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Update Bank Information",
            color = Color.White,
        )
    }

    internal val addInformationText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Add Information",
            color = Color.White,
        )
    }
}
