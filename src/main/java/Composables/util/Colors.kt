/*
 * Fixed opaque ARGB values; ButtonDestroyRed and photoRequestRed hold the same colour, as do
 * checkmarkGreen and photoRequestGreen, so changing one leaves its twin unchanged.
 */
package Composables.util

import androidx.compose.ui.graphics.Color

/**
 * The colours of the Compose screens.
 */
object Colors {
    val lanviraBlue = Color(0xFF1F6FB5)
    val buttonConfirmBlue = Color(0xFF2D8CE0)
    val ButtonDestroyRed = Color(0xFFD0342C)
    val checkmarkGreen = Color(0xFF2E9E4F)
    val marketplaceBorderGray = Color(0xFFD5D8DC)
    val photoRequestYellow = Color(0xFFE0A800)
    val photoRequestRed = Color(0xFFD0342C)
    val photoRequestGreen = Color(0xFF2E9E4F)
    val photoRequestOrange = Color(0xFFE8742C)
}
