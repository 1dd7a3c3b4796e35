/*
 * Turns one captured CameraX frame into a CameraPhoto and publishes it through a state flow.
 * takePhoto asks an ImageCapture for a single image and passes it to the caller's callback, which
 * can hand it to update. update decodes the first plane's bytes as an encoded image, turns it 90
 * degrees, re-encodes it as JPEG at quality 50 and stores it under a random UUID. cameraExecutor
 * is a single-thread executor that is shut down once the view model is cleared.
 */
package Composables.components.camera

import Composables.photos.models.CameraPhoto
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.ViewModel
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class CameraViewModel @Inject constructor() : ViewModel() {
    val cameraExecutor: ExecutorService =
        Executors.newSingleThreadExecutor()

    val mutableCameraPhoto = MutableStateFlow<CameraPhoto?>(null)

    var cameraPhoto: CameraPhoto?
        get() = mutableCameraPhoto.value
        set(value) {
            // On a StateFlow, tryEmit always succeeds, so the setter simply replaces the current
            // value and collectors receive the new photo.
            mutableCameraPhoto.tryEmit(value)
        }

    fun update(photo: ImageProxy) {

        val height = photo.height
        val width = photo.width
        val matrix = Matrix()

        // createBitmap below applies this turn to the width by height region taken from the
        // decoded bitmap.
        matrix.postRotate(90f)
        val buffer = photo.planes[0].buffer
        val bytes = ByteArray(buffer.capacity())
        buffer[bytes]

        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        val rotatedBitmap = Bitmap.createBitmap(bitmap,
            0, 0, width,
            height, matrix, true)

        val bos = ByteArrayOutputStream()
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
        val bitmapdata: ByteArray = bos.toByteArray()
        bos.close()
        bos.flush()
        val uuid = UUID.randomUUID().toString()

        cameraPhoto = CameraPhoto(uuid, rotatedBitmap, bitmapdata)
    }

    fun takePhoto(imageCapture: ImageCapture, executor: Executor, onImageCaptured: (ImageProxy) -> Unit, onError: (ImageCaptureException) -> Unit) {
        imageCapture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback(){
            override fun onCaptureSuccess(image: ImageProxy) {
                onImageCaptured.invoke(image)
                // The proxy is closed as soon as the callback returns, so the callback must read
                // its buffer before then, as update does.
                image.close()
            }

            override fun onError(exception: ImageCaptureException) {
                onError.invoke(exception)
            }
        })
    }




    fun deinit() {
        cameraExecutor.shutdown()
    }

    // The executor lives as long as this view model, which outlives the views of its fragment.
    override fun onCleared() = deinit()


}
