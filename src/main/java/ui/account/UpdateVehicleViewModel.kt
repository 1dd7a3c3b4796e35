/*
 * Lets the driver scan a VIN with the back camera and send it to the server, reporting the outcome
 * through LiveData. startCamera shares vinCode with the analyzer and binds a preview and an image
 * analysis use case once the camera provider is ready; stopCamera unbinds them through the stored
 * provider. updateVin sends the session token and VIN, then puts either a vehicle summary or an
 * "Error: " text into updateVin. When the reply's first full-data result carries a VIN, the
 * app-wide vehicle data is reset from it.
 */
package ui.account

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvira.drive.R
import components.VINAnalyzer
import app.DriverApp
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import network.UpdateVehicleRequest
import network.LanviraClient
import utils.SessionManager

@HiltViewModel
class UpdateVehicleViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val lanviraClient: LanviraClient,
    private val vinAnalyzer: VINAnalyzer
) : ViewModel() {

    /**
     * Null until the provider future completes, so a stopCamera call before then does nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var processingBarcode: AtomicBoolean? = null

    var vinCode: MutableLiveData<String> = MutableLiveData()
    var updateVin: MutableLiveData<String> = MutableLiveData()

    /**
     * Starts the CameraX VIN scanner.
     */
    fun startCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        previewSurface: Preview.SurfaceProvider?,
        cameraExecutor: ExecutorService
    ) {
        // Cleared first so the screen does not show a VIN left from an earlier scan.
        vinCode.value = ""
        vinAnalyzer.vinCode = vinCode
        processingBarcode = AtomicBoolean(false)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            {
                // get() does not block here, because the listener only runs once the future is
                // done, and it runs on the main executor.
                cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewSurface)
                }

                val imageAnalysis = ImageAnalysis.Builder()
                    .build()
                    .also {
                        // Frames are analysed on the caller's executor, not the main thread.
                        it.setAnalyzer(cameraExecutor, vinAnalyzer)
                    }

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Unbinding first lets startCamera be called again without the earlier use
                    // cases staying bound.
                    cameraProvider?.unbindAll()
                    cameraProvider?.bindToLifecycle(
                        lifecycleOwner, cameraSelector, preview, imageAnalysis
                    )
                } catch (exc: Exception) {
                    // A binding failure is only logged, and vinCode stays empty.
                    Log.e(TAG, "Camera binding failed: ${exc.message}")
                }
            },
            ContextCompat.getMainExecutor(context)
        )
    }

    fun stopCamera() {
        cameraProvider?.unbindAll()
    }

    fun validateVin(vin: String?): Boolean {
        return !vin.isNullOrBlank()
    }

    fun updateVin(context: Context, vin: String) {
        val updateVehicleRequest = UpdateVehicleRequest()
        val sessionToken = sessionManager.getSessionToken(context)

        updateVehicleRequest.setSessionToken(sessionToken)
        updateVehicleRequest.setVin(vin)

        lanviraClient.updateVehicle(context, updateVehicleRequest, { updatedVehicle ->
            val vehicleData = updatedVehicle.vehicle

            // Check if all core vehicle data is present
            val year = vehicleData?.year
            val makeId = vehicleData?.makeId
            val modelId = vehicleData?.modelId

            // The error text is shown only when all three fields are blank; for example, a year of
            // "2019" with no make or model still takes the summary branch.
            if (year.isNullOrBlank() && makeId.isNullOrBlank() && modelId.isNullOrBlank()) {
                updateVin.value = "Error: ${context.getString(R.string.updated_vehicle_error)}"
            } else {
                val message = String.format(context.getString(R.string.updated_vehicle),
                    year, makeId, modelId)
                updateVin.value = message
            }

            // Check for a secondary confirmation (e.g., VIN in full data results)
            val vinConfirmation = updatedVehicle.vehicle
                ?.fullVehicleData?.results?.firstOrNull()?.vin

            // Checked separately from the summary, so the app's vehicle data can stay unchanged
            // even after a summary was shown.
            if (!vinConfirmation.isNullOrBlank() && updatedVehicle.vehicle != null) {
                DriverApp.getInstance().resetVehicleData(updatedVehicle.vehicle)
            }

        }, { error ->
            val errorMessage = error.message
            Log.e(TAG, "ERROR! $errorMessage")
            // The prefix matches the success callback's error text, so the screen can treat both
            // failures alike.
            updateVin.value = "Error: $errorMessage"
        })
    }

    companion object {
        private const val TAG = "UpdateVehicleViewModel"
    }
}
