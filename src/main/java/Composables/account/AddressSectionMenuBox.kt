/*
 * Fills an exposed dropdown menu box for choosing a States value: a read-only text field shows the
 * selected name, and a menu lists every option. Both parts share the expanded flag and the
 * selected state passed in.
 */
package Composables.account

import Composables.util.States

import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@OptIn(ExperimentalMaterialApi::class)
internal class AddressSectionMenuBox(
    private val expandedStateView: MutableState<Boolean>,
    private val selectedState: MutableState<States>,
    private val options: Array<States>,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {

    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        OutlinedTextField(
            value = selectedState.value.name,
            onValueChange = EmptyStringHandler,
            readOnly = true,
            label = stateFieldLabel,
            trailingIcon = { ExpandedTrailingIcon(expandedState = expandedStateView)() },
            maxLines = 1
        )

        // The dismiss listener is remembered per expanded-state object, so it is rebuilt only when
        // a different MutableState is passed in.
        scope.ExposedDropdownMenu(
            expanded = expandedStateView.value,
            onDismissRequest = remember(expandedStateView) { CloseExpandedListener(expandedState = expandedStateView) }
        ) {
            // A click stores that option and sets expanded to false, so the menu closes after any
            // selection.
            options.forEach { states ->
                DropdownMenuItem(
                    onClick = {
                        selectedState.value = states
                        expandedStateView.value = false
                    },
                    content = {
                        Text(text = states.name)
                    }
                )
            }
        }
    }
}
