/*
 * Draws a full-width, 60 dp high red "destructive" button labelled with the given title, in either
 * the FILLED or the OUTLINED style from ButtonStyle. The background and text colours are worked
 * out first, then the style and the enabled flag choose which Material button renders them. A tap
 * invokes the supplied action. ButtonDestroyPreview shows an enabled outlined example.
 */
package Composables.components.buttons

import Composables.util.Colors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ButtonDestroy(title: String, style: ButtonStyle, enabled: Boolean, action: () -> Unit) {
    // Both colours start as white. ButtonStyle has only two values, so one of the two checks below
    // always replaces them.
    var bgColor: Color = Color.White
    var fgColor: Color = Color.White

    if (style == ButtonStyle.FILLED) {
        bgColor = Colors.ButtonDestroyRed
        fgColor = Color.White
    }
    if (style == ButtonStyle.OUTLINED) {
        bgColor = Color.White
        fgColor = Colors.ButtonDestroyRed
    }
    // A disabled button is always gray with white text, whatever the style
    if (!enabled) {
        bgColor = Color.Gray
        fgColor = Color.White
    }

    // Only an enabled outlined button gets the red border. A disabled OUTLINED button falls
    // through to the plain Button branch and shows as a filled button: for example, OUTLINED with
    // enabled false gives a gray background and white text.
    if (style == ButtonStyle.OUTLINED && enabled) {
        OutlinedButton(
            onClick = { action() },
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            enabled = enabled,
            border = BorderStroke(1.dp, Colors.ButtonDestroyRed),
            colors = ButtonDefaults.buttonColors(backgroundColor = bgColor),
        ) {
            Text(
                text = title,
                color = fgColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.5.sp,
            )
        }
    } else {
        Button(
            onClick = { action() },
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = bgColor),
        ) {
            Text(
                text = title,
                color = fgColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.5.sp,
            )
        }
    }
}

@Preview
@Composable
fun ButtonDestroyPreview() {
    ButtonDestroy("DESTROY", ButtonStyle.OUTLINED, true) {}
}
