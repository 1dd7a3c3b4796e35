/*
 * Lets the user enter a vehicle VIN by camera scan or by typing, then submits it. The view model
 * reports scan results through vinCode and submission results through updateVin. Any value
 * starting with "Error", in any letter case, is shown as an error dialog. While a submission runs,
 * the window ignores touches and a progress view shows until the updateVin observer undoes both. A
 * single-thread executor is created with each view for startCamera and shut down when the view is
 * destroyed.
 */
package ui.account

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView.OnEditorActionListener
import androidx.fragment.app.viewModels
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentUpdateVehicleBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@AndroidEntryPoint
class UpdateVehicleFragment : Hilt_UpdateVehicleFragment() {

    /**
     * viewModels() scopes the model to this fragment, so it survives view recreation while the
     * fragment lives.
     */
    private val model: UpdateVehicleViewModel by viewModels()

    /**
     * Nullable because the view can be destroyed while the fragment lives; it is cleared in
     * onDestroyView, so every access uses ?.
     */
    private var binding: FragmentUpdateVehicleBinding? = null
    private lateinit var cameraExecutor: ExecutorService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new executor is made with each view, pairing with the shutdown in onDestroyView; an
        // executor that has been shut down cannot take new tasks.
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding = FragmentUpdateVehicleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any non-empty result stops the camera first, so scanning ends once a code or an error
        // arrives. Otherwise the scanned text fills the VIN field.
        model.vinCode.observe(viewLifecycleOwner, { vinCode ->
            vinCode?.let {
                if (it.isNotEmpty()) {
                    model.stopCamera()
                    if (!it.startsWith("Error", true)) {
                        binding?.vinEdit?.setText(it)
                    } else {
                        val error = getString(R.string.error)
                        displayMessage(error, it)
                    }
                }

            }
        })

        model.updateVin.observe(viewLifecycleOwner, { vin ->
            vin?.let {
                if (it.isNotEmpty()) {
                    binding?.updateVinProgress?.visibility = View.GONE
                    // Lifts the touch block set in handleUpdateVinClick; it runs for both success
                    // and error, or the screen would stay unresponsive.
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    if (!it.startsWith("Error", true)) {
                        val congratulations = getString(R.string.congratulations)
                        displayMessage(congratulations, it)
                    } else {
                        val error = getString(R.string.error)
                        displayMessage(error, it)
                    }
                }

            }
        })

        binding?.cameraButton?.setOnClickListener {
            model.startCamera(
                requireContext(),
                viewLifecycleOwner,
                binding?.previewView?.surfaceProvider,
                cameraExecutor
            )
        }

        // Tapping the field to type by hand stops any running camera.
        binding?.vinEdit?.setOnClickListener {
            model.stopCamera()
        }

        binding?.submitVin?.setOnClickListener {
            handleUpdateVinClick()
        }

        // The keyboard's send action submits just like the button; returning true consumes the
        // event, and other actions fall through.
        binding?.vinEdit?.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                handleUpdateVinClick()
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Hides the keyboard first. Only if validateVin passes are touches blocked, the progress shown
     * and the update started; on failure nothing else happens here.
     */
    private fun handleUpdateVinClick(){
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(requireView().windowToken, 0)

        val vin = binding?.vinEdit?.text.toString()
        if (model.validateVin(vin)) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            binding?.updateVinProgress?.visibility = View.VISIBLE
            model.updateVin(requireContext(), vin)
        }
    }

    private fun displayMessage(title: String, message: String) {
        // Not cancelable, so the dialog closes only through OK.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.cancel() }
            .create()
        alertDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the executor created in onCreateView, and drops the binding so the destroyed view
        // is not held.
        cameraExecutor.shutdown()
        binding = null
    }

    companion object {
        const val TAG = "UpdateVehicleFragment"
    }
}
