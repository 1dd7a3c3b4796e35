package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.lanvira.drive.databinding.FragmentTosDialogBinding

/**
 * Shows the full Terms of Service page; OK closes it.
 */
class ToSDialogFragment : DialogFragment() {

    private var binding: FragmentTosDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTosDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links inside the terms open in this view rather than in a browser.
        binding?.tosText?.webViewClient = WebViewClient()
        binding?.tosText?.loadUrl(TOS_URL)
        binding?.tosOk?.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        // The same page the tos_agree and tos_update_text links point at.
        private const val TOS_URL = "https://www.example.com/terms"
    }
}
