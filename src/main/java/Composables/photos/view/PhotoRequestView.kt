/*
 * Asks the user for four vehicle photos (driver, passenger, front and back) in a two-by-two grid
 * of cards, with a camera that lives in a bottom sheet sliding up over the grid. Every card gets a
 * lambda that toggles the sheet through cameraButtonClicked, while the camera view closes it
 * through a forced collapse. CameraView reads the side to shoot from viewModel.selectedSide, not
 * from the lambda. The DONE button takes its enabled flag from the view model, and the Boolean
 * passed back by complete decides whether onComplete runs. All sheet moves run on one coroutine
 * scope tied to this composition.
 */
package Composables.photos.view

import Composables.components.ButtonConfirm
import Composables.components.buttons.ButtonStyle
import Composables.components.camera.CameraView
import Composables.components.camera.CameraViewModel
import Composables.photos.models.PhotoSide
import Composables.photos.models.viewmodel.PhotoRequestViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhotoRequestView(
    onComplete: () -> Unit,
    viewModel: PhotoRequestViewModel,
    cameraViewModel: CameraViewModel
) {
    // One remembered scaffold state is shared by the scaffold and by every toggle and close call,
    // so they all act on the same sheet across recompositions.
    val cameraSheetState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Read when the screen composes and handed to the DONE button as its enabled flag.
    val submitButtonEnabled = viewModel.isSubmitButtonEnabled

    val cornerRadius = 12.dp
    // Only the top corners are rounded because the sheet rises from the bottom edge, where square
    // corners meet the screen.
    val shape = RoundedCornerShape(
        topStart = cornerRadius,
        topEnd = cornerRadius,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    // Passes shouldForceClose so the camera always collapses the sheet. A plain toggle would
    // expand it again if it happened to be collapsed.
    val closeCamera = { cameraButtonClicked(
        shouldForceClose = true,
        coroutineScope = coroutineScope,
        cameraSheetState = cameraSheetState)
    }

    // A peek height of 0 dp hides the camera completely while collapsed. zIndex 1f draws the
    // scaffold above sibling content.
    BottomSheetScaffold(
        sheetContent = {
            CameraView(viewModel = cameraViewModel,
                state = viewModel.selectedSide,
                shouldClose = closeCamera,
                onError = { })
        },
        modifier = Modifier.zIndex(1f),
        scaffoldState = cameraSheetState,
        sheetShape = shape,
        sheetPeekHeight = 0.dp,
        sheetElevation = 10.dp,
        content = {

            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Take a few photos of your vehicle",
                    fontSize = 26.sp,
                    maxLines = 2,
                    modifier = Modifier.padding(top = 10.dp)
                )
                Text(
                    text = "Make sure your vehicle is fully visible within the camera guide.",
                    color = Color.Gray,
                    fontSize = 15.sp,
                    maxLines = 2,
                )
                // This spacer and the two below it each have weight 1f, so they split the column's
                // free height equally around the card grid and the button.
                Spacer(modifier = Modifier.weight(1f))

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top)
                {
                    // All four cards get the same toggle lambda. It carries no photo side, so a
                    // tap on any card opens or closes the same sheet.
                    PhotoRequestCard(
                        photoSide = PhotoSide.DRIVER,
                        viewModel = viewModel,
                        cameraButtonClicked = {
                            cameraButtonClicked(coroutineScope = coroutineScope, cameraSheetState = cameraSheetState)
                        },
                    )
                    PhotoRequestCard(
                        photoSide = PhotoSide.PASSENGER,
                        viewModel = viewModel,
                        cameraButtonClicked = {
                            cameraButtonClicked(coroutineScope = coroutineScope, cameraSheetState = cameraSheetState)
                        },
                    )
                }

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                    PhotoRequestCard(
                        photoSide = PhotoSide.FRONT,
                        viewModel = viewModel,
                        cameraButtonClicked = {
                            cameraButtonClicked(coroutineScope = coroutineScope, cameraSheetState = cameraSheetState)
                        },
                    )
                    PhotoRequestCard(
                        photoSide = PhotoSide.BACK,
                        viewModel = viewModel,
                        cameraButtonClicked = {
                            cameraButtonClicked(coroutineScope = coroutineScope, cameraSheetState = cameraSheetState)
                        },
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                // complete reports its result through a callback. onComplete runs only when that
                // result is true; on false the screen stays as it is.
                ButtonConfirm(
                    title = "DONE",
                    style = ButtonStyle.FILLED,
                    enabled = submitButtonEnabled,
                    action = { viewModel.complete { if (it) onComplete() } },
                )

                // The notice row is composed only while showsExpiredMessage returns true.
                if (viewModel.showsExpiredMessage()) {
                    Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                        // The weighted spacers on both sides share the row's spare width, which
                        // centres the text.
                        Spacer(Modifier.weight(1f))
                        Text(
                            "Expired requests can no longer be modified",
                            color = Color.LightGray,
                            fontSize = 15.sp,
                            maxLines = 2)
                        Spacer(Modifier.weight(1f))
                    }
                }

                Spacer(modifier = Modifier.weight(1f))

            }
        },
    )
}

/**
 * Returns at once and does its work in a coroutine on the given scope, since expand and collapse
 * are suspending calls. A forced call always collapses. Otherwise the sheet flips: a collapsed
 * sheet expands, and any other state collapses. For example, a first card tap opens the camera and
 * a second tap closes it.
 */
@OptIn(ExperimentalMaterialApi::class)
fun cameraButtonClicked(
    shouldForceClose: Boolean = false,
    coroutineScope: CoroutineScope,
    cameraSheetState: BottomSheetScaffoldState,
) {
    coroutineScope.launch {
        // Every call, forced or not, waits 200 ms inside the coroutine before it reads or changes
        // the sheet state.
        delay(200)
        if (shouldForceClose) {
            cameraSheetState.bottomSheetState.collapse(); return@launch
        } else {
            // isCollapsed is read after the delay, so the toggle acts on the sheet's state at that
            // moment rather than at the time of the tap.
            if (cameraSheetState.bottomSheetState.isCollapsed) {
                cameraSheetState.bottomSheetState.expand()
            } else {
                cameraSheetState.bottomSheetState.collapse()
            }
        }
    }
}
