/*
 * Holds reusable composable lambdas for the account screens: an "Okay" button label, field labels
 * and an 18dp help icon tinted with Colors.buttonConfirmBlue. Each is a top-level internal value,
 * so every call site shares one lambda instance instead of building a new one.
 */
package Composables.account

import Composables.util.Colors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Typed as a RowScope extension so it can be passed where a button's content slot expects one.
 */
internal val okayButtonText: @Composable RowScope.() -> Unit = { Text("Okay", color = Color.White) }

internal val stateFieldLabel: @Composable () -> Unit = { Text("State") }

internal val taxInformationHelpIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Help, "Help", Modifier.size(18.dp), tint = Colors.buttonConfirmBlue)
}

internal val taxTypeFieldLabel: @Composable () -> Unit = { Text("Tax Type") }

/**
 * Same icon as taxInformationHelpIcon, but held as a separate instance.
 */
internal val bankingHelpIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Help, "Help", Modifier.size(18.dp), tint = Colors.buttonConfirmBlue)
}
