/*
 * Shows a back-camera preview filling the box, with a close button at the top, a translucent
 * outline of the requested side in the middle and a capture button at the bottom. On first
 * composition a coroutine fetches the camera provider, clears earlier bindings, binds preview and
 * JPEG capture to the current lifecycle owner, and then attaches the preview to the remembered
 * PreviewView. Pressing capture passes the remembered ImageCapture and the view model's executor
 * to takePhoto, with success routed to viewModel.update and failure to onError, and then calls
 * shouldClose. The outline comes from the imageId of the PhotoSide held in state, and nothing is
 * drawn when state or its value is null.
 */
package Composables.components.camera

import Composables.photos.models.PhotoSide
import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.lanvira.drive.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Composable
fun CameraView(
    viewModel: CameraViewModel,
    state: MutableState<PhotoSide?>?,
    shouldClose: () -> Unit,
    onError : (ImageCaptureException) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewUseCase = androidx.camera.core.Preview.Builder().build()

    // Remembered so the same view instance is displayed by AndroidView and fed by the effect
    // across recompositions.
    val previewView = remember { PreviewView(context) }
    // Remembered because the capture button must use the same ImageCapture instance that the
    // effect bound to the camera; JPEG quality is on the 1 to 100 scale.
    val imageCapture = remember {
        ImageCapture.Builder()
            .setJpegQuality(50)
            .build()
    }

    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()

    // The constant key means the effect runs once while this composable stays in composition, so
    // recompositions do not rebind the camera.
    LaunchedEffect(key1 = 1) {
        try {
            val cameraProvider = context.getCameraProvider()
            // Removes use cases bound earlier to the process-wide provider, so binding this
            // preview and capture pair does not conflict with them.
            cameraProvider.unbindAll()

            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                previewUseCase,
                imageCapture
            )

        } catch (e: Exception) {
            // A failed bind is only logged, so the screen still shows its buttons over a preview
            // with no camera frames.
            Log.e("TAG", "Camera bind failed", e)
        }
        // Runs after the try block whether binding succeeded or not, connecting the preview output
        // to the view created above.
        previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
    }

    // Takes the full width and 97 percent of the available height.
    Box(Modifier
        .fillMaxWidth()
        .fillMaxHeight(0.97f), Alignment.TopStart){
        // The factory returns the remembered view rather than creating one, so the surface
        // provider set in the effect belongs to the view shown here.
        AndroidView(
            factory = {
                previewView
            },
            modifier = Modifier
                .fillMaxSize()
        )

        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.weight(1f))
                IconButton(
                    modifier = Modifier.size(75.dp),
                    onClick = shouldClose,
                    content = {
                        Image(
                            painter = painterResource(R.drawable.close_icon),
                            contentDescription = "Close camera"
                        )
                    })
            }

            Spacer(modifier = Modifier.weight(1f))

            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.weight(1f))

                // Outline of the side to photograph, drawn over the preview
                state?.value?.imageId?.let { id ->
                    Image(
                        painter = painterResource(id),
                        contentDescription = "Driver side",
                        modifier = Modifier.size(350.dp, 250.dp),
                        alpha = .75f
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }

            Spacer(modifier = Modifier.weight(1f))

            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.weight(1f))

                IconButton(
                    modifier = Modifier.padding(bottom = 20.dp),
                    content = {
                        Image(
                            painter = painterResource(R.drawable.capture_icon),
                            contentDescription = "Take picture"
                        )
                    },
                    onClick = {
                        viewModel.takePhoto(
                            imageCapture,
                            viewModel.cameraExecutor,
                            {
                                // Each successful capture result is handed to the view model's
                                // update; capture failures go unchanged to the caller's onError.
                                viewModel.update(it)
                            },
                            onError
                        )
                        shouldClose()
                    }
                )

                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

// Suspends until the camera provider future completes on the main executor
private suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(this).also { cameraProvider ->
            cameraProvider.addListener({
                // The listener runs only after the provider future completes, so get() returns
                // without blocking and resumes the suspended effect on the main thread.
                continuation.resume(cameraProvider.get())
            }, ContextCompat.getMainExecutor(this))
        }
    }
