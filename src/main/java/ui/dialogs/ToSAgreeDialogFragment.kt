/*
 * Shows a full-screen terms-of-service dialog that can only close once the driver turns on the
 * agreement switch and taps continue. The callback is given only through newInstance and is not
 * saved with the fragment state, so onCreate closes any copy rebuilt without one. Tapping the
 * message text opens the full terms in a child dialog. On continue, the callback hears agreed()
 * before the dialog closes.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentTosAgreeDialogBinding
import kotlin.jvm.JvmStatic

class ToSAgreeDialogFragment: DialogFragment() {

    /**
     * Set only through newInstance; a dialog without one closes as it is created.
     */
    private var callback: ToSAgreeCallback? = null
    private var binding: FragmentTosAgreeDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process) it has no callback: it closes,
        // and the host shows a new one with its callback.
        if (callback == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTosAgreeDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with setCanceledOnTouchOutside in onStart, this stops back presses and outside
        // taps from closing the dialog, so continue is the only way out.
        this.isCancelable = false

        // Data Policy Hyperlink text
        binding?.tosMessage?.text =
            HtmlCompat.fromHtml(getString(R.string.tos_update_text), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Tapping the message opens the full terms
        binding?.tosMessage?.setOnClickListener {
            val fragmentManager = this.childFragmentManager
            // The child manager ties the terms dialog to this dialog, so it goes away when this
            // one does.
            ToSDialogFragment().show(fragmentManager, "ToSDialogFragment")
        }

        binding?.continueButton?.setOnClickListener {
            // A null binding counts as unchecked and gets the toast.
            val switchState = binding?.tosSwitch?.isChecked ?: false
            if (switchState) {
                // agreed() is called before dismiss, so the host acts on it while this dialog is
                // still attached.
                this.callback?.agreed()
                this.dismiss()
            } else {
                Toast.makeText(requireContext(), R.string.error_tos_required, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog's window exists by then, and its default size would be
        // smaller.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: ToSAgreeCallback): ToSAgreeDialogFragment {
            return ToSAgreeDialogFragment().apply {
                this.callback = callback
            }
        }
    }
}
