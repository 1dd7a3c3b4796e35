/*
 * Shows a background check page in a WebView, with the URL passed in the fragment arguments under
 * CHECK_URL. The URL is read in onCreateView and loaded at the end of onViewCreated, after the
 * settings and the web client are installed, so the first load already uses them. The client hides
 * the progress indicator when a page finishes, cancels navigation to URLs containing one host
 * string, and shows load and SSL errors in a non-cancelable alert, while HTTP errors are only
 * logged. onPageFinished reaches the view through the nullable binding, so after onDestroyView
 * clears it the call does nothing.
 */
package ui.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentBackgroundCheckBinding

class BackgroundCheckFragment: Fragment() {
  companion object {
    const val TAG = "BackgroundCheckFragment"
    /**
     * Argument key callers must use for the page URL; without it url stays null and nothing is
     * loaded.
     */
    const val CHECK_URL = "checkUrl"
  }

  private var binding: FragmentBackgroundCheckBinding? = null
  private var url: String? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The null check keeps requireArguments from throwing when the fragment was created without a
    // bundle.
    if(arguments != null) {
      url = requireArguments().getString(CHECK_URL)
    }
    binding = FragmentBackgroundCheckBinding.inflate(
      inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Lets the loaded page run scripts and use DOM storage.
    binding?.backgroundWeb?.settings?.javaScriptEnabled = true
    binding?.backgroundWeb?.settings?.domStorageEnabled = true
    binding?.backgroundWeb?.webViewClient = object: WebViewClient() {
      override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
      ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
      }

      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        // Keep the web view from navigating to the app's own site
        if(request?.url.toString().contains("app.example", true)) {
          // Returning true cancels the load; the match is case-insensitive and anywhere in the
          // URL, so the host string inside a query parameter also blocks it. A null request
          // becomes "null" and falls through to the default.
          return true
        }
        return super.shouldOverrideUrlLoading(view, request)
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs for every finished page, including ones that failed; INVISIBLE keeps the
        // indicator's layout space.
        binding?.backgroundCheckProgress?.visibility = View.INVISIBLE
      }

      override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
      ) {
        // Deprecated overload used on older API levels; the overload below takes the resource
        // request instead.
        super.onReceivedError(view, errorCode, description, failingUrl)
        val errorMessage = "Error: $errorCode - $description"
        Log.e(TAG, errorMessage)
        displayMessage(errorMessage)
      }

      override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
      ) {
        val errorMessage = "Error: ${error?.errorCode} - ${error?.description}"
        Log.e(TAG, errorMessage)
        displayMessage(errorMessage)
      }

      override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
      ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Unlike the other error callbacks, an HTTP error status produces no dialog.
        val errorMessage = "HTML Error: ${errorResponse?.statusCode} - ${errorResponse?.reasonPhrase}"
        Log.e(TAG, errorMessage)
      }

      override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
      ) {
        // Maps the primary error to a label, so SSL_EXPIRED gives "SSL Error: expired"; a null
        // error or any other code gives "unknown".
        val errorMessage = "SSL Error: " + when(error?.primaryError) {
          SslError.SSL_DATE_INVALID -> "date invalid"
          SslError.SSL_EXPIRED -> "expired"
          SslError.SSL_IDMISMATCH -> "id mismatch"
          SslError.SSL_INVALID -> "invalid"
          SslError.SSL_NOTYETVALID -> "not yet valid"
          SslError.SSL_UNTRUSTED -> "untrusted"
          else -> "unknown"
        }
        Log.e(TAG, errorMessage)
        displayMessage(errorMessage)
      }
    }

    // Loaded last so the client above receives every callback of the first load.
    url?.let { binding?.backgroundWeb?.loadUrl(it) }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * Each call builds a new dialog; because it cannot be cancelled, only the OK button dismisses
   * it.
   */
  private fun displayMessage(errorMessage: String) {
    val builder = AlertDialog.Builder(requireContext())
    builder
      .setCancelable(false)
      .setTitle(R.string.bc_error_title)
      .setMessage(errorMessage)
      .setPositiveButton(R.string.ok) {
          dialogInterface: DialogInterface, _: Int ->
        dialogInterface.cancel()
      }
      .create()
      .show()
  }
}
