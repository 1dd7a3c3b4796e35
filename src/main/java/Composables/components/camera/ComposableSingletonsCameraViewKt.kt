/*
 * Keeps two composable icon lambdas in one object so they can be reused: a 40 dp cancel icon, and
 * a white lens-shaped shutter icon. The shutter icon is 100 dp across, padded by 1 dp and then
 * given a 1 dp white circular border.
 */
package Composables.components.camera

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.sharp.Lens
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("all")
internal object ComposableSingletonsCameraViewKt {
  val cancelIcon: @Composable () -> Unit = { Icon(Icons.Filled.Cancel, "cancel", Modifier.size(40.dp)) }
  val shutterIcon: @Composable () -> Unit = { Icon(Icons.Sharp.Lens, "Take picture", Modifier.size(100.dp)
  .padding(1.dp)
  .border(1.dp, Color.White, CircleShape), Color.White) }
  }
