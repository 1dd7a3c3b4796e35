/*
 * Displays a web page whose URL comes from the fragment's arguments, with JavaScript and DOM
 * storage on, and hides a progress view when a page finishes loading. The binding exists only from
 * onCreateView to onDestroyView, so each access goes through ?. and does nothing once the view is
 * gone.
 */
package ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.lanvira.drive.databinding.FragmentSignBinding

/**
 * Shows the signing page at the URL passed under SIGN_URL. Without that argument nothing is
 * loaded.
 */
class SignFragment : Fragment() {
    companion object {
        const val SIGN_URL = "signUrlKey"
    }

    private var binding: FragmentSignBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.signWeb?.settings?.javaScriptEnabled = true
        binding?.signWeb?.settings?.domStorageEnabled = true
        binding?.signWeb?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding?.signProgress?.visibility = View.GONE
            }
        }
        // With no URL, onPageFinished never fires and the progress view keeps the visibility its
        // layout gives it.
        arguments?.getString(SIGN_URL)?.let { binding?.signWeb?.loadUrl(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
