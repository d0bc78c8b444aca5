/*
 * Shows one web page inside a fragment. The url, back-navigation flag and screen come from the
 * argument bundle that newInstance builds, and the page loads once the view exists. For an
 * authenticated stored user it loads only after a token refresh. The view binding exists only
 * between onCreateView and onDestroyView, and all binding access goes through requireBinding. File
 * uploads requested by the page go to an external chooser activity, and the page's callback waits
 * in a field until onActivityResult passes it the parsed result.
 */
package com.dorvodex.android.presentation.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.WebviewFragmentBinding
import io.Logger
import com.dorvodex.android.features.common.presentation.BaseNavigationFragment
import navigation.BackHandler
import hi.AppPreferences

@AndroidEntryPoint(BaseNavigationFragment::class)
class WebViewFragment : Hilt_WebViewFragment(), BackHandler {
    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws if it is called
     * outside that span.
     */
    private var binding: WebviewFragmentBinding? = null
    /**
     * The page's pending upload callback. It is set when a chooser opens and cleared once it gets
     * a result or the chooser fails to start, so each request is answered once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Read on first access and then cached; a fragment created without newInstance throws
     * IllegalArgumentException here.
     */
    private val urlArgument by lazy {
        arguments?.getString(urlKey) ?: throw IllegalArgumentException("No url argument provided")
    }

    private val backNavEnabledArgument by lazy {
        arguments?.getBoolean(isBackNavEnabledKey)
            ?: throw IllegalArgumentException("No isBackNavEnabled argument provided")
    }

    private val screenArgument by lazy {
        arguments?.getSerializable(screenKey) as? Screen
            ?: throw IllegalArgumentException("No screen argument provided")
    }

    /**
     * Links the chooser started in onShowFileChooser to its result in onActivityResult; results
     * with any other request code are ignored.
     */
    val fileChooserRequestCode = 100

    val userViewModel: UserViewModel by viewModels()

    private val url get() = urlArgument

    private val isBackNavEnabled get() = backNavEnabledArgument

    override val screen: Screen get() = screenArgument

    private fun requireBinding() = binding!!

    /**
     * Accepts cookies for the page but refuses third-party cookies for this WebView. Both clients
     * are attached before loadUrl, so the first load already reports progress and errors.
     */
    private fun setupWebView() = requireBinding().webView.apply webView@{
        WebView.setWebContentsDebuggingEnabled(false)
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@webView, false)
        }

        this.webViewClient = ErrorReportingWebViewClient()
        this.webChromeClient = FileChooserChromeClient()

        loadUrl(this@WebViewFragment.url)
    }

    override fun handleBack() {
        // With back navigation disabled this does nothing, matching canHandleBack returning
        // false.
        if (isBackNavEnabled) {
            requireBinding().webView.goBack()
        }
    }

    /**
     * False when the flag is off or the history is empty, for example right after the first page
     * has loaded.
     */
    override fun canHandleBack(): Boolean =
        isBackNavEnabled && requireBinding().webView.canGoBack()

    /**
     * parseResult turns the chooser's result code and intent into the uri array the page expects.
     * The callback is then cleared so a later result cannot reach it again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == fileChooserRequestCode) {
            val results =
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebviewFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For an authenticated user, setupWebView runs only inside the callback passed to
        // refreshUserToken; otherwise the page loads at once.
        if (AppPreferences.user.isAuthenticated()) {
            userViewModel.refreshUserToken { setupWebView() }
        } else {
            setupWebView()
        }
    }

    fun reloadPage() {
        requireBinding().webView.reload()
    }

    fun setFileChooserCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
    }

    inner class FileChooserChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            // Progress can still arrive after onDestroyView has cleared the binding, so this check
            // keeps requireBinding from throwing. The bar shows below 100 and hides at 100.
            if (binding != null) {
                requireBinding().joraWebViewProgress.apply {
                    visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // Stored before launch so onActivityResult can answer it. Returning true tells the
            // WebView that this callback will be invoked.
            setFileChooserCallback(filePathCallback)

            val intent = fileChooserParams.createIntent()
            return try {
                startActivityForResult(intent, fileChooserRequestCode)

                true
            } catch (e: ActivityNotFoundException) {
                // No activity handles the intent, so the callback is dropped and false is
                // returned, telling the WebView that no chooser was shown.
                setFileChooserCallback(null)

                activity?.let {
                    Toast.makeText(it, "Cannot open file chooser", Toast.LENGTH_LONG).show()
                }
                false
            }
        }
    }

    inner class ErrorReportingWebViewClient : WebViewClient() {

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            // A null url or description becomes an empty string, so the logged error always has
            // non-null fields.
            val error = JoraWebViewConnectionError(
                url = failingUrl ?: "",
                errorCode = errorCode,
                description = description ?: "",
            )
            if ("".isBlank()) {
                Logger.logError(error)
            } else {
                Logger.logErrorWithMessage(error, "")
            }
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse,
        ) {
            val error = JoraWebViewHttpError(
                request = request,
                errorResponse = errorResponse,
            )
            if ("".isBlank()) {
                Logger.logError(error)
            } else {
                Logger.logErrorWithMessage(error, "")
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    companion object {
        private const val urlKey = "urlKey"
        private const val isBackNavEnabledKey = "isBackNavEnabledKey"
        private const val screenKey = "screenKey"

        /**
         * Builds the only bundle the lazy argument properties read. All three keys are always
         * written here, so those properties never throw for a fragment made this way.
         */
        fun newInstance(
            url: String,
            isBackNavEnabled: Boolean,
            screen: Screen,
        ) = WebViewFragment().apply {
            arguments = Bundle().also {
                it.putString(urlKey, url)
                it.putBoolean(isBackNavEnabledKey, isBackNavEnabled)
                it.putSerializable(screenKey, screen)
            }
        }
    }
}
