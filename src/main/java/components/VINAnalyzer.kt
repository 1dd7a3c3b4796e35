/*
 * Scans camera frames for barcodes and publishes a raw value to the vinCode LiveData whenever it
 * differs from the current one. CameraX calls analyze for each frame. The frame is handed to an ML
 * Kit scanner limited to five formats, and the results come back asynchronously through the task
 * listeners. vinCode is lateinit and must be assigned by its owner before the first frame;
 * otherwise analyze throws UninitializedPropertyAccessException.
 */
package components

import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import javax.inject.Inject

class VINAnalyzer @Inject constructor() : ImageAnalysis.Analyzer {
    private val options: BarcodeScannerOptions
    private val scanner: BarcodeScanner
    /**
     * Assigned by the owner, who observes it for scanned values.
     */
    lateinit var vinCode: MutableLiveData<String>

    init {
        options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                        Barcode.FORMAT_CODE_39,
                        Barcode.FORMAT_QR_CODE,
                        Barcode.FORMAT_CODE_128,
                        Barcode.FORMAT_DATA_MATRIX,
                        Barcode.FORMAT_PDF417)
                .build()
        // The scanner accepts only the formats set in options; it ignores barcodes of any other
        // format.
        scanner = BarcodeScanning.getClient(options)
    }

    override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image ?: return

        // Passing the frame's rotation lets the scanner read codes in a rotated frame.
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    for (barcode in barcodes) {
                        // Comparing with the current value avoids posting the same code on every
                        // frame. If one frame holds several differing codes, each is posted in
                        // turn and the last one remains. These listeners run on the main thread,
                        // where setting LiveData.value is allowed.
                        if (barcode.rawValue != vinCode.value) {
                            vinCode.value = barcode.rawValue
                            Log.e(TAG, barcode.rawValue ?: "No Code")
                        }
                    }
                }
                .addOnFailureListener { ex ->
                    val errorMessage = "Error analyzing barcode: ${ex.message}"
                    // A failure is only logged; the next frame is scanned again.
                    Log.e(TAG, errorMessage)
                }
                .addOnCompleteListener {
                    // Release the frame so the camera can deliver the next one
                    imageProxy.close()
                }
    }

    companion object {
        const val TAG = "VINAnalyzer"
    }
}
