/*
 * Runs the reset password screen. The button closes the keyboard and passes the typed email to the
 * view model's handleSendEmail. Each message the model posts on sendEmailObserver is then shown in
 * a dialog. The dialog title depends only on the message text, and the binding lives only between
 * onCreateView and onDestroyView.
 */
package ui.account

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentResetPasswordBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    private val model: ResetPasswordViewModel by viewModels()
    private var binding: FragmentResetPasswordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.updatePassword?.setOnClickListener {
            // The keyboard is closed before sending, using the window token of this fragment's
            // view. If the service is unavailable, that step is skipped.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(requireView().windowToken, 0)
            val emailStr = binding?.email?.text.toString()
            model.handleSendEmail(requireContext(), emailStr)
        }
        // Null values are ignored. Each non-null message opens its own dialog.
        model.sendEmailObserver.observe(viewLifecycleOwner) {
            it?.let {
                var title = requireContext().getString(R.string.success_title)
                // The check ignores case, so "Error: bad address" and "ERROR" get the error title,
                // while "Email sent" keeps the success title.
                if (it.startsWith("Error", true)) {
                    title = requireContext().getString(R.string.error)
                }
                displayMessage(title, it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The dialog is non-cancelable, so only OK closes it.
     */
    private fun displayMessage(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.cancel() }
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
