/*
 * Renders a full-width, 60 dp tall confirm button colored by its style and the enabled state's
 * current value. Colors are resolved first, then the style and the enabled flag choose an outlined
 * or a filled Material button whose click runs the given action.
 */
package Composables.components

import Composables.components.buttons.ButtonStyle
import Composables.util.Colors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ButtonConfirm(title: String, style: ButtonStyle, enabled: MutableState<Boolean>, action:() -> Unit) {

    // The defaults are a blue background with white text, so any style other than OUTLINED renders
    // like FILLED.
    var buttonColor = Colors.lanviraBlue
    var textColor = Color.White

    if(style == ButtonStyle.FILLED) {
        buttonColor = Colors.lanviraBlue
        textColor = Color.White
    }

    if(style == ButtonStyle.OUTLINED) {
        buttonColor = Color.White
        textColor = Colors.lanviraBlue
    }

    // This check runs last, so a disabled button always ends up gray with white text, whatever its
    // style.
    if(!enabled.value) {
        buttonColor = Color.Gray
        textColor = Color.White
    }

    val modifier = Modifier.fillMaxWidth().height(60.dp)
    // Only the background is set here; for the outlined style it is white, so the border and the
    // text carry the blue.
    val colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor)

    when (style) {
        ButtonStyle.OUTLINED -> {
            // A disabled outlined button is drawn as a plain Button without a border, e.g.
            // OUTLINED with enabled false gives a gray filled button with white text.
            if(enabled.value) {
                OutlinedButton(onClick = { action() }, modifier, enabled.value, border= BorderStroke(1.dp, Colors.lanviraBlue), colors=colors) {
                    Text(title, color=textColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.5.sp)
                }
            }
            else {
                Button(onClick = { action() }, modifier, enabled.value, colors=colors) {
                    Text(title, color=textColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.5.sp)
                }
            }

        }
        else -> {
            Button(onClick = { action() }, modifier, enabled.value, colors=colors) {
                Text(title, color=textColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.5.sp)
            }
        }
    }
}

@Preview
@Composable
fun ButtonConfirmPreview() {

    // No-op click handler for the preview
    fun fake() {}

    // Enabled is true, so the preview shows white text on blue.
    val enabled = mutableStateOf(true)

    ButtonConfirm("DONE", ButtonStyle.FILLED, enabled) {
        fake()
    }
}
