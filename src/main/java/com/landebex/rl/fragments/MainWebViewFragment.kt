/*
 * Hosts two WebViews in one data-bound layout. The main view shows the site with the app's query
 * parameters added; the casino view stays hidden until openUrlCasinoWebView swaps it in, and
 * destroyCasinoWebView swaps it back. The activity captured in onAttach handles screens, external
 * links and outside URLs, and the main view model is exposed to page scripts and receives bar and
 * header actions. Replies to the page are JavaScript calls built from JSONObjects. For file
 * upload, the chrome client holds one pending callback, which the camera or gallery launcher
 * completes.
 */
package com.landebex.rl.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.landebex.rl.OnFragmentInteractionListener
import com.landebex.rl.R
import com.landebex.rl.SCREEN
import com.landebex.rl.SpectateApplication
import com.landebex.rl.customViews.NavBarButton
import com.landebex.rl.databinding.FragmentMainWebViewBinding
import com.landebex.rl.extensions.addQueryParams
import com.landebex.rl.extensions.getMainViewModel
import com.landebex.rl.extensions.isValidUrl
import com.landebex.rl.extensions.openFileChooserOptions
import com.landebex.rl.misc.MigrationManager
import com.landebex.rl.misc.getCasinoURL
import com.landebex.rl.misc.getCookie
import com.landebex.rl.misc.getSportsURL
import com.landebex.rl.model.ResultData
import com.landebex.rl.viewModels.MainViewModel
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * The main screen: the site's page in one WebView, the casino in sport in another, the bottom bar
 * and the casino headers. The host activity must implement OnFragmentInteractionListener.
 */
class MainWebViewFragment : Fragment() {
    private lateinit var binding: FragmentMainWebViewBinding
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Used by the next openUrl() in place of the sports URL, then cleared.
     */
    private var postUrl: String? = null
    /**
     * Set by setOffline; onPageFinished passes its inverse to MigrationManager.
     */
    private var isOffline = false
    /**
     * A one-shot permission for CasinoClient to request auto-login data after a main-frame error.
     */
    private var autoLoginRetry = false
    /**
     * The WebView's pending chooser callback; at most one is held, and returnFiles answers and
     * clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var photoFile: File? = null

    /**
     * Launchers are registered as properties, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. A photo is returned only when the camera
     * reports saved as true; otherwise the chooser receives null.
     */
    val takePicture: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val photo = photoFile?.takeIf { saved }
            returnFiles(photo?.let { arrayOf(FileProvider.getUriForFile(requireContext(), FILE_PROVIDER, it)) })
        }

    /**
     * Picking nothing gives a null uri, so the chooser is answered with null.
     */
    val choosePicture: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            returnFiles(uri?.let { arrayOf(it) })
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails here, at attach, instead of at first use.
        listener = context as? OnFragmentInteractionListener
            ?: throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the listener?. calls below do nothing.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_web_view, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getMainViewModel()
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The same view model is exposed to the page under two names, and only when one
            // exists.
            viewModel?.let { addJavascriptInterface(it, MainViewModel.INTERFACE) }
            viewModel?.let { addJavascriptInterface(it, MainViewModel.ANDROID) }
            webViewClient = PageClient()
            webChromeClient = SpectateChromeClient()
        }
        with(binding.casinoWebView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            viewModel?.let { addJavascriptInterface(it, MainViewModel.CASINO_INTERFACE) }
            webViewClient = CasinoClient()
            // The casino view starts hidden; only openUrlCasinoWebView shows it.
            visibility = View.GONE
        }
        // Each show call executes pending bindings at once, so these initial visibilities apply
        // before the first page loads.
        showCasinoHeader(false)
        showCisRegulatoryHeader(false)
        showBottomNavbar(true)
        setLoginVerification(false)
        setupNavigationBar()
        // Opens a URL set through setPostUrl before the view existed; otherwise it opens the
        // sports URL.
        openUrl()
    }

    fun setPostUrl(url: String) {
        postUrl = url
    }

    /** Opens the post URL if one was set, else the sports URL. */
    fun openUrl() {
        openUrl(postUrl ?: getSportsURL())
        // Cleared so a later openUrl() without arguments opens the sports URL.
        postUrl = null
    }

    fun openUrl(url: String) {
        // There is no WebView before onCreateView, so the call is dropped.
        if (!::binding.isInitialized) return
        binding.webView.loadUrl(Uri.parse(url).addQueryParams(requireContext()).toString())
    }

    /** Opens a path of the site, or a full URL as it is. */
    fun navigateTo(url: String) {
        // For example, '/my-bets' and 'my-bets' both become the sports URL plus '/my-bets'. A
        // string starting with http that isValidUrl rejects is also treated as a path.
        openUrl(if (url.startsWith("http") && url.isValidUrl()) url else "${getSportsURL()}/${url.trimStart('/')}")
    }

    fun reloadWebView() {
        // The flag is cleared first, so the reloaded page's onPageFinished reports online to
        // MigrationManager.
        setOffline(false)
        binding.webView.reload()
    }

    fun setOffline(offline: Boolean) {
        isOffline = offline
        // Only the change to offline notifies the host; going online shows no screen.
        if (offline) listener?.showScreen(SCREEN.OFFLINE)
    }

    /** Goes back in the page's history when it can, and says whether it did. */
    fun canGoBack(): Boolean {
        if (!::binding.isInitialized || !binding.webView.canGoBack()) return false
        binding.webView.goBack()
        return true
    }

    fun executeJavaScript(script: String) {
        // The result callback is null, so the script's return value is discarded.
        if (::binding.isInitialized) binding.webView.evaluateJavascript(script, null)
    }

    fun executeCasinoJavaScript(script: String) {
        if (::binding.isInitialized) binding.casinoWebView.evaluateJavascript(script, null)
    }

    fun setInfoForWeb() {
        val viewModel = getMainViewModel()
        // Values missing from the view model or the application become empty strings, not JSON
        // nulls.
        val info = JSONObject().apply {
            put("platform", MainViewModel.ANDROID)
            put("osVersion", Build.VERSION.RELEASE)
            put("appVersion", appVersion())
            put("advertisingId", viewModel?.getAdvertisingId().orEmpty())
            put("firebaseInstanceId", viewModel?.getInstanceId().orEmpty())
            put("conversionData", (activity?.application as? SpectateApplication)?.conversionData.orEmpty())
        }
        // The JSONObject's text is a JavaScript object literal, passed as the argument to the
        // page's response handler.
        executeJavaScript("${MainViewModel.JAVASCRIPT_INTERFACE}onGetInfoForWebResponse($info)")
    }

    fun setClientVersion() {
        val version = JSONObject().put("clientVersion", appVersion())
        executeJavaScript("${MainViewModel.JAVASCRIPT_INTERFACE}onGetClientVerResponse($version)")
    }

    fun setScreenSize() {
        val metrics = resources.displayMetrics
        val size = JSONObject().put("width", metrics.widthPixels).put("height", metrics.heightPixels)
        executeJavaScript("${MainViewModel.JAVASCRIPT_INTERFACE}onGetScreenSizeResponse($size)")
    }

    private fun appVersion(): String {
        val context = requireContext()
        // A null versionName becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }

    /** Fills the bottom bar's buttons and gives them their actions. */
    fun setupNavigationBar() {
        if (!::binding.isInitialized) return
        // Each call assigns fresh callbacks to every button, so a repeat call through updateNavBar
        // refreshes the content without stacking handlers.
        binding.navBarView.buttons.forEach { button ->
            button.updateContent(listener?.getCurrentContext(), getSportsURL())
            button.navigate = { navigate(button) }
            // Home and bar navigation first close the casino view, so the main page is visible
            // again.
            button.navigateToHome = {
                destroyCasinoWebView()
                openUrl(getSportsURL())
            }
            // The casino button goes to the host as an external URL; the in-app casino view is not
            // used.
            button.navigateToCasino = { listener?.openExternalUrl(getCasinoURL()) }
            button.logEventClick = { getMainViewModel()?.logEventClick(button.type.name) }
        }
    }

    fun updateNavBar() = setupNavigationBar()

    private fun navigate(button: NavBarButton) {
        destroyCasinoWebView()
        // When the broker is enabled, the page is told to navigate through a published topic and
        // the WebView is not reloaded. A missing view model counts as disabled.
        if (getMainViewModel()?.isMessageBrokerEnabled() == true) {
            val page = JSONObject().put("page", button.msgBrokerPage())
            executeJavaScript("uc.channels.navigation.topics.navigate.publish({publisher: 'MobileApp'}, $page)")
        } else {
            openUrl(button.url())
        }
    }

    fun showBottomNavbar(show: Boolean) {
        binding.showNavbar = show
        binding.executePendingBindings()
    }

    fun showCasinoHeader(show: Boolean) {
        binding.showCasinoHeader = show
        binding.executePendingBindings()
    }

    fun showCisRegulatoryHeader(show: Boolean) {
        binding.showCisRegulatoryHeader = show
        binding.executePendingBindings()
    }

    fun setupCasinoInSportHeader() {
        // The fragment's own context is the fallback when the host gives none; the header strings
        // come from this context.
        val context = listener?.getCurrentContext() ?: requireContext()
        with(binding.casinoInSportHeaderView) {
            updateCasinoInSportHeaderTitles(
                context.getString(R.string.cis_header_account_title),
                context.getString(R.string.cis_header_my_bets_title)
            )
            // A missing cookie is passed as an empty string.
            configureCasinoInSportFlavour(getCookie().orEmpty())
            openHamburgerMenu = { getMainViewModel()?.openOrCloseHamburgerMenu() }
            openHomePage = {
                destroyCasinoWebView()
                openUrl(getSportsURL())
            }
            openMyBetsPage = {
                destroyCasinoWebView()
                navigateTo(context.getString(R.string.cis_my_bets_path))
            }
            openAccountPage = {
                destroyCasinoWebView()
                navigateTo(context.getString(R.string.cis_account_path))
            }
        }
        // The regulatory header reuses the casino header's home action, so both close the casino
        // and load the sports URL.
        binding.cisRegulatoryHeaderView.openHome = binding.casinoInSportHeaderView.openHomePage
        binding.cisRegulatoryHeaderView.openControlCenter = { getMainViewModel()?.publishOpenControlCenter() }
    }

    /** Opens the casino at the URL of the page's performAction result. */
    fun openCasinoInSportFeature(resultData: String) {
        // Malformed JSON throws, and empty input makes Gson return null; either way the method
        // returns without opening anything.
        val result = try {
            Gson().fromJson(resultData, ResultData::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return
        // The relative URL is stored before loading, so isCasinoGameOpen can tell the lobby from a
        // game.
        getMainViewModel()?.setCasinoRelativeUrl(result.relativeUrl)
        openUrlCasinoWebView(result.url)
    }

    fun openUrlCasinoWebView(url: String) {
        // The main view is only hidden, not unloaded, so its page is still there when the casino
        // closes.
        binding.casinoWebView.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        showCasinoHeader(true)
        showCisRegulatoryHeader(true)
        binding.casinoWebView.loadUrl(url)
    }

    fun destroyCasinoWebView() {
        // Does nothing when the casino is hidden, so navigation callbacks can call it every time.
        if (!isCasinoOpen()) return
        // Loading about:blank unloads the casino page but keeps the WebView for the next
        // openUrlCasinoWebView.
        binding.casinoWebView.loadUrl("about:blank")
        binding.casinoWebView.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        showCasinoHeader(false)
        showCisRegulatoryHeader(false)
        showBottomNavbar(true)
    }

    /**
     * False before the view exists, so callers need not check binding first.
     */
    fun isCasinoOpen(): Boolean = ::binding.isInitialized && binding.casinoWebView.visibility == View.VISIBLE

    /** A game rather than the lobby, whose URL ends with the casino's relative URL. */
    fun isCasinoGameOpen(): Boolean {
        val url = binding.casinoWebView.url ?: return false
        // With a relative URL of '/lobby', a casino URL ending in '/cis/lobby' counts as the lobby
        // (false), and any other URL while the casino is open counts as a game (true). With no
        // view model, the suffix is just '/cis'.
        return isCasinoOpen() && !url.endsWith("/cis${getMainViewModel()?.getCasinoRelativeUrl().orEmpty()}")
    }

    fun updateCisMyBetsBadge(myBetsCounter: Int) {
        binding.casinoInSportHeaderView.updateCasinoInSportHeaderMyBetsBadge(myBetsCounter)
    }

    fun setAutoLoginRetry(retry: Boolean) {
        autoLoginRetry = retry
    }

    fun setLoginVerification(inProgress: Boolean) {
        binding.loginVerificationProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    private fun returnFiles(files: Array<Uri>?) {
        // Cleared after delivery, so a later result or cancel cannot answer the same request
        // twice.
        filePathCallback?.onReceiveValue(files)
        filePathCallback = null
    }

    private inner class PageClient : WebViewClient() {
        /**
         * True stops the WebView from loading links the host calls external; false, or no
         * listener, loads them in place.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            listener?.isExternalLink(request.url.toString()) == true

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Only main-frame failures mean offline; a failing image or script leaves the page as
            // it is.
            if (request.isForMainFrame) setOffline(true)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Runs after every load; when the migration check calls back, the nav bar is rebuilt.
            MigrationManager.checkMigrate(!isOffline, Uri.parse(url)) { updateNavBar() }
        }
    }

    private inner class CasinoClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            listener?.isExternalLink(request.url.toString()) == true

        /** The casino could not log in: retry the auto login once when a retry was asked for. */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame && autoLoginRetry) {
                // Cleared before publishing, so a second failing load does not request the data
                // again.
                autoLoginRetry = false
                getMainViewModel()?.publishGetAutoLoginData(MainViewModel.AUTO_LOGIN_ACTION_ID)
            }
        }
    }

    inner class SpectateChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            params: FileChooserParams?
        ): Boolean {
            // Without an activity, false tells the WebView the request went unhandled.
            val activity = activity ?: return false
            // Answers any earlier request with null before storing the new one, because the
            // WebView waits for an answer to each.
            returnFiles(null)
            filePathCallback = callback
            val options = arrayOf(getString(R.string.file_chooser_camera), getString(R.string.file_chooser_gallery))
            // A negative option means no choice was made; otherwise FileChooserOptionHandler gets
            // the chosen index. The cancel listener also answers null, so closing the dialog still
            // answers the WebView.
            activity.openFileChooserOptions(R.string.file_chooser_title, options) { option ->
                if (option < 0) returnFiles(null)
                else FileChooserOptionHandler(this, this@MainWebViewFragment, activity).invoke(option)
            }.apply { setOnCancelListener { returnFiles(null) } }.show()
            // True tells the WebView that this client now holds the callback and will answer it.
            return true
        }

        /** The file that the camera writes the photo to, shared through the FileProvider. */
        fun createImageFile(): File? = try {
            // The photo goes under cache/images; getUriForFile in takePicture accepts only files
            // under paths the provider declares.
            val dir = File(requireContext().cacheDir, "images").apply { mkdirs() }
            // Remembered so the TakePicture result knows which file to return.
            File.createTempFile("photo_", ".jpg", dir).also { photoFile = it }
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        /**
         * The authority passed to FileProvider.getUriForFile; it must match the provider declared
         * for the app.
         */
        private const val FILE_PROVIDER = "com.landebex.rl.fileprovider"
    }
}
