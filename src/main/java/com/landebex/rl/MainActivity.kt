/*
 * Hosts the web app shown in MainWebViewFragment and acts as its native bridge. The view model
 * emits JSMethods events as LiveData pairs, JsObserver passes each one to a handler here, and
 * handlers often reply by running JavaScript back through the fragment as publish calls on
 * uc.channels topics. Remote-config changes are found by comparing fetched flags with the values
 * last saved in SharedPrefManager, and only a change triggers a nav bar or biometric update. The
 * activity also runs the overlay screens, the native drawer (in one of two forms picked by region
 * code), runtime permissions, biometric enrollment and login, and the in-app review prompt.
 */
package com.landebex.rl

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.landebex.rl.adapters.NavigationDrawerAdapter
import com.landebex.rl.adapters.NavigationItemModel
import com.landebex.rl.adapters.OnItemListener
import com.landebex.rl.biometric.BiometricAuthListener
import com.landebex.rl.biometric.BiometricUtils
import com.landebex.rl.databinding.ActivityMainBinding
import com.landebex.rl.extensions.permissionCheck
import com.landebex.rl.extensions.isValidEmail
import com.landebex.rl.extensions.isValidUrl
import com.landebex.rl.fragments.BiometricEnrollmentFragment
import com.landebex.rl.fragments.BiometricSettingFragment
import com.landebex.rl.fragments.LoadingScreenFragment
import com.landebex.rl.fragments.MainWebViewFragment
import com.landebex.rl.fragments.OfflineScreenFragment
import com.landebex.rl.fragments.OnBoardingFragment
import com.landebex.rl.misc.ComplianceUtil
import com.landebex.rl.misc.LanguageManager
import com.landebex.rl.misc.NetworkStatusManager
import com.landebex.rl.misc.PermissionUtils
import com.landebex.rl.misc.SharedPrefManager
import com.landebex.rl.misc.VibrationUtil
import com.landebex.rl.misc.getCasinoURL
import com.landebex.rl.misc.getCookie
import com.landebex.rl.misc.getSportsURL
import com.landebex.rl.misc.processQALauncherIntent
import com.landebex.rl.model.Regions
import com.landebex.rl.viewModels.JSMethods
import com.landebex.rl.viewModels.MainViewModel
import com.landebex.rl.viewModels.RemoteConfigMethods
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * Positions of items in the drawer NavigationView menu, used with menu.getItem. They must match
 * the item order in the menu resource. The CANADA_* positions are read only in the Canada branch
 * of updateNavViewMenu.
 */
private const val BACK_TO_LOBBY_MENU_ITEM_INDEX = 7
private const val CANADA_FOOTBALL_MENU_ITEM_INDEX = 6
private const val TENNIS_MENU_ITEM_INDEX = 6
private const val CANADA_HOCKEY_MENU_ITEM_INDEX = 5
private const val BASKETBALL_MENU_ITEM_INDEX = 5
private const val FOOTBALL_MENU_ITEM_INDEX = 4
private const val LIVE_NOW_MENU_ITEM_INDEX = 3
private const val PROMOTION_MENU_ITEM_INDEX = 2
private const val DEPOSIT_MENU_ITEM_INDEX = 1
private const val HOME_MENU_ITEM_INDEX = 0
private const val UNUSED_INDEX = 0
private const val CANADA_BASKETBALL_MENU_ITEM_INDEX = 4

/**
 * Used as SharedPrefManager keys holding the last applied value of each remote flag, so the next
 * fetch or update can detect a change instead of reacting every time.
 */
private const val CASINO_IN_SPORTS_REMOTE_CONFIG_FLAG = "CASINO_IN_SPORTS"
private const val BIOMETRIC_REMOTE_CONFIG_FLAG = "BIOMETRIC_REMOTE_CONFIG_FLAG"
private const val CASINO_IN_SPORTS_BY_STATE_REMOTE_CONFIG_FLAG = "CASINO_IN_SPORTS_IN_STATE"
private const val MESSAGE_BROKER_REMOTE_CONFIG_FLAG = "MESSAGE_BROKER_REMOTE_CONFIG_FLAG"



/**
 * Maps each overlay screen to the fragment tag used both to add it and later to find and remove
 * it. The when is exhaustive, so a new SCREEN value needs a branch here and a matching case in
 * addFragment.
 */
private fun SCREEN.tag(): String {
    return when (this) {
        SCREEN.OFFLINE -> OfflineScreenFragment.TAG
        SCREEN.LOADING -> LoadingScreenFragment.getTAG()
        SCREEN.BIOMETRIC_SETTING -> BiometricSettingFragment.getTAG()
    }
}

/**
 * Hilt-injected host activity. It implements OnFragmentInteractionListener for its fragments and
 * BiometricAuthListener for results from BiometricUtils.showBiometricPrompt.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), OnFragmentInteractionListener, BiometricAuthListener {

    /**
     * Log tag, the fully qualified class name.
     */
    private val TAG: String = MainActivity::class.java.name
    private lateinit var binding: ActivityMainBinding
    /**
     * Activity-scoped view model, created lazily on first access and kept across configuration
     * changes.
     */
    private val viewModel: MainViewModel by viewModels()
    /**
     * Found in onCreate and read through safe calls everywhere, so every forwarding call is
     * silently skipped while it is null.
     */
    private var mainWebViewFragment: MainWebViewFragment? = null
    /**
     * The locale-wrapped context built in attachBaseContext and rebuilt in refreshLocaleChanged.
     * Menu titles and biometric prompt strings are read from it so they follow the app language.
     */
    private var localeContext: Context? = null
    /**
     * Created and registered in setupNetworkListener; onDestroy unregisters it.
     */
    private lateinit var networkStatusManager: NetworkStatusManager
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    //Navigation Drawer variables
    private lateinit var actionBarToggle: ActionBarDrawerToggle
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Set only in the branch of configureNativeHamburgerMenu that uses the custom RecyclerView
     * drawer; null otherwise.
     */
    private var adapter: NavigationDrawerAdapter? = null
    private lateinit var headerView: View
    private lateinit var headerImage: ImageView
    private lateinit var headerCloseButton: ImageView
    private lateinit var imgHeaderBackButton: ImageView

    /**
     * DL_VALUE is the intent extra key SpectateApplication.goToPage uses to pass a deep link. The
     * numbered constants are reason codes compared in onUserKicked, and RATING_TRIGGER is the bet
     * count that opens the review flow.
     */
    companion object {
        const val DL_VALUE = "DL_VALUE"

        const val USER_LOGOUT = 1
        const val USER_IDLE = 2
        const val RATING_TRIGGER = 2
        const val REFRESH_TOKEN_FAILED = 4
        const val ACCESS_TOKEN_REMOVED = 5
        const val USER_KICKED = 6
    }


    /**
     * Resets the selected country, then wraps the incoming context with the stored app language
     * before super, so every resource lookup from this activity is localized. The wrapped context
     * is kept in localeContext.
     */
    override fun attachBaseContext(newBase: Context) {
        LanguageManager.resetCountryIfSelected()
        localeContext = LanguageManager.setAppLocale(newBase, LanguageManager.getLanguageCode())
        super.attachBaseContext(localeContext)
    }

    /**
     * Ignores the configuration passed in and applies the base context's own, which is the one
     * attachBaseContext set up, so an incoming override does not replace the chosen locale.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(baseContext.resources.configuration)
    }

    /**
     * Setup order matters here: the fragment reference must exist before any URL is handed to it,
     * observers must be attached before the view model's requests emit, and the drawer must be
     * built before updateNavViewMenu reads navView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics

        //Check compliance verification
        if (!ComplianceUtil.checkCompliance(supportFragmentManager, "GB")) {
            // A failed compliance check ends setup here, so the binding, observers, network
            // listener and drawer are never created for this instance.
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The safe cast gives null if the fragment is missing or of another type; later calls then
        // do nothing.
        mainWebViewFragment = supportFragmentManager.findFragmentById(R.id.webViewFragment) as? MainWebViewFragment
        // Only onCreate handles QA launcher URLs; onNewIntent does not.
        extractAndHandleURLsFromQALauncher(intent)

        setupViewModel()
        setupNetworkListener()
        // The loading overlay stays until the WEB_APP_READY event removes it in JsObserver.
        showScreen(SCREEN.LOADING)
        viewModel.requestAdvertisingId()
        viewModel.requestFirebaseInstanceId()

        // A URL from a push notification bundle is only stored here; the fragment loads it on its
        // own later. In onNewIntent it is opened at once.
        intent?.extras?.getBundle(getString(R.string.push_bundle_data))?.getString("URL")?.let {
            mainWebViewFragment?.setPostUrl(it)
        }

        // Runs after the push URL, so when both are present the deep link is the last value passed
        // to setPostUrl.
        intent.getStringExtra(DL_VALUE)?.let {
            var url = it

            // A value that is not a full URL is treated as a path under the sports site, so
            // "promotions" becomes getSportsURL() + "/promotions".
            if (!url.isValidUrl())
                url = "${getSportsURL()}/$it"

            mainWebViewFragment?.setPostUrl(url)
        }

        setupNativeHamburgerMenu()
        // The drawer starts locked closed; the ENABLE_HAMBURGER_MENU event from the web app
        // unlocks it.
        enableNativeHamburgerMenu(false)
        checkBiometricsPermission()

        // Must come after setupNativeHamburgerMenu, because it reads navView, which that call
        // sets.
        updateNavViewMenu()
    }

    /**
     * Passes any URL the QA launcher helper pulls from the intent to the fragment as the URL to
     * load.
     */
    private fun extractAndHandleURLsFromQALauncher(intent: Intent) {
        processQALauncherIntent(intent, this@MainActivity)?.let {
            mainWebViewFragment?.setPostUrl(it)
        }
    }

    /**
     * Re-sends the biometric availability flag on every return to the foreground, then tells the
     * page through onBackToForeground().
     */
    override fun onResume() {
        super.onResume()
        publishBiometricStatus()

        mainWebViewFragment?.executeJavaScript("onBackToForeground();")
    }

    override fun onDestroy() {
        networkStatusManager.unregisterCallback()
        super.onDestroy()
    }

    /**
     * Back is handled in this order: close the open drawer; if a casino game is open, show the
     * casino bars again and go to the casino lobby; if only the casino lobby is open, close the
     * casino web view; otherwise fall back to default handling when the main web view cannot go
     * back.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START)
        else if (mainWebViewFragment?.isCasinoOpen()!! && mainWebViewFragment?.isCasinoGameOpen()!!) {
            showCisBottomBarAndHeader(true)

            mainWebViewFragment?.openUrlCasinoWebView("https://casino.sports-app.example/cis${viewModel.getCasinoRelativeUrl()}")
        } else if (mainWebViewFragment?.isCasinoOpen()!! && !mainWebViewFragment?.isCasinoGameOpen()!!)
            mainWebViewFragment?.destroyCasinoWebView()
        else if (mainWebViewFragment?.canGoBack() != true) {
            super.onBackPressed()
        }
    }

    /**
     * Handles a push notification that arrives while the activity already exists: the URL is
     * stored and opened right away. DL_VALUE and QA launcher extras are not read here.
     */
    override fun onNewIntent(intent: Intent?) {
        intent?.extras?.getBundle(getString(R.string.push_bundle_data))?.getString("URL")?.let {
            mainWebViewFragment?.setPostUrl(it)
            mainWebViewFragment?.openUrl()
        }
        super.onNewIntent(intent)
    }

    /**
     * Shows onboarding at most once. The flag is written as soon as the fragment is added, so it
     * is not shown again even if it is dismissed early.
     */
    private fun showOnBoardingDialog() {
        if(!SharedPrefManager.read("OnBoarding", false) && isOnBoardingEnabled()) {
            addFragment(OnBoardingFragment.TAG)
            SharedPrefManager.write("OnBoarding", true)
        }
    }

    /**
     * True only when "GB" matches neither the Canada nor the United States region code.
     */
    private fun isOnBoardingEnabled(): Boolean {
        return "GB" != Regions.CANADA.countryCode && "GB" != Regions.UNITED_STATES.countryCode
    }

    /**
     * Each LiveData gets its own JsObserver, bound to this activity's lifecycle, so events are
     * handled only while the activity is at least started. Remote config results use
     * RemoteConfigObserver.
     */
    private fun setupViewModel() {
        viewModel.jsMessageString.observe(this, JsObserver())
        viewModel.jsCasinoMessageString.observe(this, JsObserver())
        viewModel.removeDisplay.observe(this, JsObserver())
        viewModel.getClientVer.observe(this, JsObserver())
        viewModel.getInfo.observe(this, JsObserver())
        viewModel.getScreenSize.observe(this, JsObserver())
        viewModel.onCheckLocation.observe(this, JsObserver())
        viewModel.checkGeoComply.observe(this, JsObserver())
        viewModel.checkGeocomplyInProgress.observe(this, JsObserver())
        viewModel.showBottomBar.observe(this, JsObserver())
        viewModel.showCisBottomBarAndHeader.observe(this, JsObserver())
        viewModel.remoteConfigData.observe(this, RemoteConfigObserver())
        viewModel.openOrCloseHamburgerMenu.observe(this, JsObserver())
        viewModel.enableHamburgerMenu.observe(this, JsObserver())
        viewModel.configureHamburgerMenu.observe(this, JsObserver())
        viewModel.performAction.observe(this, JsObserver())
        viewModel.userAuthenticated.observe(this, JsObserver())
        viewModel.userKicked.observe(this, JsObserver())
        viewModel.casinoExternalUrl.observe(this, JsObserver())
        viewModel.closeCasinoWebView.observe(this, JsObserver())
        viewModel.updateRemoteConfigFlags.observe(this, JsObserver())
        viewModel.myBetsUpdate.observe(this, JsObserver())
        viewModel.logEventClick.observe(this, JsObserver())
        viewModel.hapticFeedback.observe(this, JsObserver())
    }

    /**
     * The biometric flag is also checked here, because handleCasinoInSportFlagChange calls
     * handleBiometricFlagChange at its end.
     */
    private fun remoteConfigDataFetched() {
        handleCasinoInSportFlagChange()

        handleMessageBrokerFlagChange()
    }

    /**
     * Rebuilds the navigation bar only when the message broker flag differs from the stored value.
     * The stored value defaults to false, so a first fetch that returns false changes nothing.
     */
    private fun handleMessageBrokerFlagChange() {
        val previousRemoteFlag = SharedPrefManager.read(MESSAGE_BROKER_REMOTE_CONFIG_FLAG, false)
        val messageBrokerEnabled = viewModel.isMessageBrokerEnabled()

        if (previousRemoteFlag != messageBrokerEnabled) {
            SharedPrefManager.write(MESSAGE_BROKER_REMOTE_CONFIG_FLAG, messageBrokerEnabled)

            mainWebViewFragment?.setupNavigationBar()
        }
    }

    /**
     * Which flag is compared depends on the region check. When "GB" equals the United States code,
     * the per-state flag (from the cookie) is used; otherwise the global casino-in-sports flag is.
     * Only a change is saved and triggers updateNavBar.
     */
    private fun handleCasinoInSportFlagChange() {
        val previousRemoteFlag = SharedPrefManager.read(CASINO_IN_SPORTS_REMOTE_CONFIG_FLAG, false)
        val casinoInSportEnabled = viewModel.isCasinoInSportEnabled()

        val previousRemoteFlagInState =
            SharedPrefManager.read(CASINO_IN_SPORTS_BY_STATE_REMOTE_CONFIG_FLAG, false)
        val casinoInSportByStateEnabled =
            viewModel.isCasinoInSportByStateEnabled(getCookie())

        if ("GB" == Regions.UNITED_STATES.countryCode &&
            previousRemoteFlagInState != casinoInSportByStateEnabled
        ) {
            SharedPrefManager.write(
                CASINO_IN_SPORTS_BY_STATE_REMOTE_CONFIG_FLAG, casinoInSportByStateEnabled
            )
            mainWebViewFragment?.updateNavBar()
        } else if ("GB" != Regions.UNITED_STATES.countryCode && previousRemoteFlag != casinoInSportEnabled) {

            SharedPrefManager.write(CASINO_IN_SPORTS_REMOTE_CONFIG_FLAG, casinoInSportEnabled)
            mainWebViewFragment?.updateNavBar()
        }

        // Runs whatever the casino flags did, so every fetch also checks the biometric flag.
        handleBiometricFlagChange()
    }

    /**
     * On a change, the new biometric flag is saved and pushed to the web app. An unchanged flag is
     * not republished here (onResume republishes it anyway).
     */
    private fun handleBiometricFlagChange() {
        val previousRemoteFlag =
            SharedPrefManager.read(BIOMETRIC_REMOTE_CONFIG_FLAG, false)
        val biometricsEnabled = viewModel.isBiometricsEnabled()

        if (previousRemoteFlag != biometricsEnabled) {
            SharedPrefManager.write(BIOMETRIC_REMOTE_CONFIG_FLAG, biometricsEnabled)
            publishBiometricStatus()
        }
    }

    /**
     * Counts bets while the review window is open. The window is open when no reviewed-until time
     * is stored (0) or when that time has passed. Example: with nothing stored, the first bet
     * saves count 1 and the second reaches RATING_TRIGGER (2) and requests the review flow. The
     * incremented count is written right away, while the reset in setAppReviewed happens later in
     * the completion callback, and only if the request succeeded.
     */
    private fun betPlacedHandler() {
        val currentTimeInMills = Calendar.getInstance().timeInMillis
        val betApprovalTime =
            SharedPrefManager.read(getString(R.string.reviewed_until_date), 0L)

        val approvalTimeIsNull = betApprovalTime == 0L
        val isTimeToReview = approvalTimeIsNull || currentTimeInMills > betApprovalTime

        if (isTimeToReview) {
            var currentCount =
                SharedPrefManager.read(getString(R.string.bet_count), 0)
            currentCount++

            if (RATING_TRIGGER == currentCount) {
                val manager: ReviewManager = ReviewManagerFactory.create(this)
                val reviewFlow: Task<ReviewInfo> = manager.requestReviewFlow()
                reviewFlow.addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        val reviewInfo: ReviewInfo = request.result
                        manager.launchReviewFlow(this, reviewInfo)

                        setAppReviewed()
                    }
                }
            }
            SharedPrefManager.write(getString(R.string.bet_count), currentCount)
        }
    }

    /**
     * Reports whether fine location is already granted to the web app through the view model,
     * without asking the user.
     */
    private fun performLocationCheck() {
        val isLocationPermissionEnabled = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        viewModel.executeLocationCheckJSCode(isLocationPermissionEnabled)
    }

    private fun requestLocationPermission() {
        locationCheck()
    }

    private fun requestBiometricsPermission() {
        biometricsCheck()
    }

    /**
     * Called with the hashed customer id from the web login. If a different user logs in while
     * another id is stored, the old biometric token and the asked flag are cleared. An empty
     * stored id (no earlier login) does not count as a different user. The id is saved last, so
     * the comparison always uses the previous user.
     */
    private fun userLoggedIn(hashedCID: String) {
        mainWebViewFragment?.setAutoLoginRetry(false)

        if (viewModel.isBiometricsEnabled()) {
            if (hashedCID != viewModel.getCIDForBiometrics() && viewModel.getCIDForBiometrics() != "") {
                viewModel.saveAskedBiometrics(false)
                viewModel.removeSavedEncryptedToken()
            }

            checkBiometricLoginStatus()
        } else {
            publishEnrollmentFinished()
            publishEnrollmentStatus(false)
        }

        // Under the United States region check, the nav bar is refreshed after login, which can
        // also change casino-in-sports per state.
        if ("GB" == Regions.UNITED_STATES.countryCode) {
            mainWebViewFragment?.updateNavBar()
        }

        viewModel.saveCIDForBiometrics(hashedCID)
    }

    /**
     * isEncryption tells BiometricUtils whether to encrypt a new token (enrollment) or decrypt the
     * saved one (login). Results come back through onBiometricAuthenticationSuccess or
     * onBiometricAuthenticationError.
     */
    private fun biometricAuthentication(isEncryption: Boolean) {
        // The biometric prompt is only shown from Android M on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w(TAG, "The current Android version does not support biometric")
            return
        }

        // Strings come from localeContext so the prompt uses the app language; they are null if
        // localeContext was never set.
        var biometricPromptTitle = localeContext?.getString(R.string.biometric_prompt_title)
        var biometricPromptSubtitle = localeContext?.getString(R.string.biometric_prompt_subtitle)
        var biometricPromptDescription =
            localeContext?.getString(R.string.biometric_prompt_description)
        var biometricPromptCancel = localeContext?.getString(R.string.cancel)

        if(!isEncryption){
            biometricPromptTitle = localeContext?.getString(R.string.biometric_prompt_title)
            biometricPromptSubtitle = localeContext?.getString(R.string.biometric_prompt_subtitle)
            biometricPromptDescription =
                localeContext?.getString(R.string.biometric_prompt_description)
            biometricPromptCancel = localeContext?.getString(R.string.cancel)
        }

        BiometricUtils.showBiometricPrompt(
            isEncryptionProcess = isEncryption,
            title = biometricPromptTitle,
            subtitle = biometricPromptSubtitle,
            description = biometricPromptDescription,
            cancel = biometricPromptCancel,
            activity = this,
            listener = this,
            savedEncryptedToken = viewModel.getSavedEncryptedToken()
        )
    }

    /**
     * Tells the web app that enrollment has ended and whether it succeeded, then shows a localized
     * toast.
     */
    private fun biometricEnrollmentStatus(status: Boolean) {
        publishEnrollmentFinished()
        publishEnrollmentStatus(status)

        val enrolmentStatus = if (status) {
            R.string.biometric_enrollment_success
        } else {
            R.string.biometric_enrollment_failure
        }

        Toast.makeText(this, getString(enrolmentStatus), Toast.LENGTH_SHORT).show()
    }

    private fun publishEnrollmentFinished() {
        val callbackName = "uc.channels.biometrics.topics.enrollmentFinished.publish({publisher: 'MobileApp'})"

        executeJavaScript(callbackName)
    }

    /**
     * With fine location granted, the view model starts the GeoComply check. Otherwise the page
     * gets onGeoLocationResponseError with a JSON string like
     * {"code":"null","description":"Permission not granted"} in single quotes. Here "null" is a
     * string value, not a JSON null.
     */
    private fun checkGeoComply() {

        val hasLocationPermissionEnabled = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if(hasLocationPermissionEnabled){
            viewModel.startGeoComplyService()
        }else{
            val geoLocationObject = JSONObject()
            geoLocationObject.put("code", "null")
            geoLocationObject.put("description", "Permission not granted")
            executeJavaScript("${MainViewModel.JAVASCRIPT_INTERFACE}onGeoLocationResponseError('$geoLocationObject')")
        }

    }

    /**
     * Passes the in-progress state to the fragment's login-verification UI.
     */
    private fun checkGeoComplyInProgress(inProgress: Boolean) {
            mainWebViewFragment?.setLoginVerification(inProgress)
    }

    private fun showBottomNavigationBar(status: Boolean) {
        mainWebViewFragment?.showBottomNavbar(status)
    }

    /**
     * Applies only while the casino web view is open. true shows the bottom bar, casino header and
     * regulatory header and leaves full screen; false hides them and enters full screen. The `!!`
     * means this expects mainWebViewFragment to be set.
     */
    private fun showCisBottomBarAndHeader(status: Boolean) {
        if (mainWebViewFragment?.isCasinoOpen()!!) {
            mainWebViewFragment?.showBottomNavbar(status)
            mainWebViewFragment?.showCasinoHeader(status)
            mainWebViewFragment?.showCisRegulatoryHeader(status)

            enableFullScreenMode(status)
        }
    }

    /**
     * true clears FLAG_FULLSCREEN so the status bar shows; false adds it.
     */
    private fun enableFullScreenMode(status: Boolean) {
        if (status) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Activity result launchers are registered as property initializers because
     * registerForActivityResult must be called before the activity starts. The location result
     * goes to the web app, and the "should show" status is stored as the negation of the grant.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { grant ->
            viewModel.executePermissionLocationCheckJSCode(grant)
            PermissionUtils.setShouldShowStatus(Manifest.permission.ACCESS_FINE_LOCATION, !grant)
        }

    private val biometricsPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { grant ->
            viewModel.setBiometricsPermission(grant)
            PermissionUtils.setShouldShowStatus(Manifest.permission.USE_BIOMETRIC, !grant)
        }

    /**
     * After the user returns from the settings screen, the permission is requested again so the
     * current grant state is reported.
     */
    private val openSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    private val openBiometricsSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            biometricsPermission.launch(Manifest.permission.USE_BIOMETRIC)
        }

    /**
     * Runs the shared permissionCheck flow with the location launchers, the dialog texts, and a
     * lambda that asks for the permission directly.
     */
    private fun locationCheck(): Boolean = permissionCheck(
        launcher = locationPermission,
        settingLauncher = openSetting,
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        titleInDialog = R.string.dialog_title_device_location,
        messageInDialog = R.string.dialog_message_permission_disabled
    ) { locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION) }

    private fun biometricsCheck(): Boolean = permissionCheck(
        launcher = biometricsPermission,
        settingLauncher = openBiometricsSetting,
        permission = Manifest.permission.USE_BIOMETRIC,
        titleInDialog = R.string.biometric_setting_title,
        messageInDialog = R.string.biometric_setting_desc
    ) { biometricsPermission.launch(Manifest.permission.USE_BIOMETRIC) }

    /**
     * The storage result only updates the stored "should show" status; nothing else is notified.
     */
    private val storagePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { grant ->
            PermissionUtils.setShouldShowStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE, !grant)
        }

    private val openStorageSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            storagePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /**
     * Exposed through OnFragmentInteractionListener so fragments can start the storage permission
     * flow.
     */
    override fun storagePermissionCheck(): Boolean = permissionCheck(
        launcher = storagePermission,
        settingLauncher = openStorageSetting,
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
        titleInDialog = R.string.dialog_title_storage,
        messageInDialog = R.string.dialog_message_permission_disabled
    ) { storagePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE) }

    /**
     * Closes the review window for the next six months and starts the bet count from zero again.
     */
    private fun setAppReviewed() {
        setNextAppReviewDate()
        resetReviewedBetCounter()
    }

    private fun resetReviewedBetCounter() {
        SharedPrefManager.write(getString(R.string.bet_count), 0)
    }

    /**
     * Stores the epoch millis of now plus 6 calendar months; betPlacedHandler counts nothing until
     * that time passes.
     */
    private fun setNextAppReviewDate() {
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, 6)

        val sixMonthsAfterToday = c.timeInMillis
        SharedPrefManager.write(getString(R.string.reviewed_until_date), sixMonthsAfterToday)
    }

    /**
     * Does nothing while mainWebViewFragment is null.
     */
    fun executeJavaScript(script: String) {
        mainWebViewFragment?.executeJavaScript(script)
    }

    fun executeCasinoJavaScript(script: String) {
        mainWebViewFragment?.executeCasinoJavaScript(script)
    }

    /**
     * When connectivity returns, the offline flag is cleared first, then reloadWebView decides
     * whether to leave the offline screen.
     */
    private fun setupNetworkListener() {
        networkStatusManager = NetworkStatusManager(this)
        networkStatusManager.registerCallback()
        networkStatusManager.setOnlineCallback {
            networkBackOnline()
            reloadWebView()
        }
    }

    /**
     * Adds at most one fragment per tag; a tag already present returns early. An unknown tag makes
     * the when return from the method, so nothing is committed. The commit is synchronous and
     * allowed after state is saved, so it can run from callbacks that fire after
     * onSaveInstanceState.
     */
    private fun addFragment(tag: String, data: Any? = null) {
        if (supportFragmentManager.findFragmentByTag(tag) != null)
            return

        supportFragmentManager.beginTransaction().add(
            R.id.fragmentContainer,
            when (tag) {
                OfflineScreenFragment.TAG -> OfflineScreenFragment()
                LoadingScreenFragment.getTAG() -> LoadingScreenFragment()
                OnBoardingFragment.TAG -> OnBoardingFragment()
                BiometricSettingFragment.getTAG() -> BiometricSettingFragment()
                else -> return
            }, tag
        ).commitNowAllowingStateLoss()
    }

    /**
     * Does nothing when no fragment has the tag.
     */
    private fun removeFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return
        supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
    }

    /**
     * Acts only when the offline screen is showing and the device is online. It swaps offline for
     * loading on the UI thread, since the online callback may run on another thread, and reloads
     * only if the fragment's view exists.
     */
    override fun reloadWebView() {
        val offlineFragments = supportFragmentManager.fragments.filter {
            it.tag == OfflineScreenFragment.TAG
        }

        if (offlineFragments.isNotEmpty() && NetworkStatusManager.isOnline()) {
            runOnUiThread {
                hideScreen(SCREEN.OFFLINE)
                showScreen(SCREEN.LOADING)

                if (mainWebViewFragment?.view != null)
                    mainWebViewFragment?.reloadWebView()
            }
        }
    }

    override fun openExternalUrl(url: String) {
        if (url.isNotEmpty()) {
            try {
                var tmpUrl = url

                // Handle email addresses that are missing the mailto scheme
                if (tmpUrl.isValidEmail() && !tmpUrl.startsWith("mailto:"))
                    tmpUrl = "mailto:$tmpUrl"

                // The casino test lowercases the original url, not the mailto-prefixed copy, so
                // the match ignores case.
                val tmpUrlLC = url.lowercase(Locale.getDefault())
                if (tmpUrlLC.contains("casino") && viewModel.isCasinoInSportEnabled()) {

                    // Opens casino inside sports: turns off auto-login retry, sets up the header
                    // and drawer, re-runs the flag checks, and asks the view model for auto-login
                    // data.
                    mainWebViewFragment?.setAutoLoginRetry(false)
                    mainWebViewFragment?.setupCasinoInSportHeader()
                    setupNativeHamburgerMenu()
                    remoteConfigDataFetched()
                    viewModel.publishGetAutoLoginData(MainViewModel.AUTO_LOGIN_ACTION_ID)

                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tmpUrl))

                    if (intent.resolveActivity(packageManager) != null)
                        startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                /**
                 * No Activity found to handle this link.
                 * Do nothing, we can't open the link.
                 */
            }
        }
    }

    override fun isExternalLink(url: String): Boolean {
        if (
            url.contains("NativeExternal=true") ||
            url.startsWith("mailto:") ||
            url.startsWith("tel:")
        ) {

            if (url.contains("bankid://")) {
                openExternalApp(url)
            }

            openExternalUrl(url)
            return true
        }

        return false
    }

    /**
     * Rebuilds localeContext from the current one with the stored language, then re-titles the
     * drawer items.
     */
    override fun refreshLocaleChanged() {

        localeContext = LanguageManager.setAppLocale(localeContext, LanguageManager.getLanguageCode())
        updateNavViewMenu()
    }

    /**
     * Returns the localized context, or null before attachBaseContext has run.
     */
    override fun getCurrentContext(): Context? {
        return localeContext
    }

    override fun networkBackOnline() {
        mainWebViewFragment?.setOffline(false)
    }

    override fun showScreen(screen: SCREEN, data: Any?) {
        addFragment(screen.tag(), data)
    }

    override fun hideScreen(screen: SCREEN) {
        removeFragment(screen.tag())
    }

    /**
     * Acts only when the result carries a cipher. The enrollment-finished flag is saved before the
     * view model continues with that cipher.
     */
    override fun onBiometricAuthenticationSuccess(result: BiometricPrompt.AuthenticationResult) {
        result.cryptoObject?.cipher?.apply {
            viewModel.saveEnrollmentFinished(true)
            viewModel.proceedAfterBiometricAuthSuccess(this)
        }
    }

    /**
     * With no saved token, the enrollment-finished flag is saved as true only when this was a
     * login-for-input attempt, and the web app is told enrollment ended unenrolled. With a saved
     * token, a login-for-input attempt publishes loginCancelled, and any other attempt publishes
     * the unenrolled status. In every case the login-for-input flag is then cleared.
     */
    override fun onBiometricAuthenticationError(errorCode: Int, errorMessage: String) {

        if (viewModel.getSavedEncryptedToken() == null) {
            if (!viewModel.isBiometricLoginForInput()) {
                viewModel.saveEnrollmentFinished(false)
            } else {
                viewModel.saveEnrollmentFinished(true)
            }
            publishEnrollmentFinished()
            publishEnrollmentStatus(false)
        } else {
            if (viewModel.isBiometricLoginForInput()) {
                publishLoginCancelled()
            } else {
                publishEnrollmentFinished()
                publishEnrollmentStatus(false)
            }
        }

        viewModel.setBiometricLoginForInput(false)
        Log.e(TAG, "Biometric Authentication failure, due to $errorMessage")
    }

    /**
     * Publishes a payload like {"isEnabled":true} on the biometricsStatus topic.
     */
    private fun publishBiometricStatus() {
        val biometricObject = JSONObject()
        biometricObject.put("isEnabled", viewModel.isBiometricsEnabled())
        val callbackName = "uc.channels.biometrics.topics.biometricsStatus.publish({publisher: 'MobileApp'}, $biometricObject)"

        executeJavaScript(callbackName)
    }

    private fun publishEnrollmentStatus(status: Boolean) {
        val enrollmentObject = JSONObject()
        enrollmentObject.put("isEnrolled", status)
        val callbackName = "uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, $enrollmentObject)"

        executeJavaScript(callbackName)
    }

    /**
     * If the user was already asked about biometrics, only enrollment-finished is published.
     * Otherwise the enrollment dialog is shown.
     */
    private fun checkBiometricLoginStatus() {
        if (viewModel.checkAskedBiometrics()) {
            publishEnrollmentFinished()
        } else {
            BiometricEnrollmentFragment().show(supportFragmentManager, null)
        }
    }

    private fun publishLoginCancelled() {
        val callbackName = "uc.channels.biometrics.topics.loginCancelled.publish({publisher: 'MobileApp'})"

        executeJavaScript(callbackName)
    }

    /**
     * Starts the link in a new task; unlike openExternalUrl, it does not check for a handler
     * first.
     */
    private fun openExternalApp(scheme: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(scheme)
        }

        startActivity(intent)
    }

    private fun updateMyBetsBadge(myBetsCounter: Int) {
        mainWebViewFragment?.updateCisMyBetsBadge(myBetsCounter)
    }

    /**
     * Reacts only to FETCH_AND_ACTIVATED; the Boolean in the pair is not read.
     */
    inner class RemoteConfigObserver : Observer<Pair<RemoteConfigMethods, Boolean>> {
        override fun onChanged(data: Pair<RemoteConfigMethods, Boolean>) {
            when (data.first) {
                RemoteConfigMethods.FETCH_AND_ACTIVATED -> {
                    remoteConfigDataFetched()
                }
                else -> {
                    return
                }
            }
        }
    }

    /**
     * Routes each JSMethods event to its handler. The second value's type depends on the event,
     * for example Boolean for CHECK_GEOCOMPLY_IN_PROGRESS, String for USER_LOGGED_IN and Int for
     * ON_USER_KICKED, and the casts throw if a different type arrives.
     */
    inner class JsObserver : Observer<Pair<JSMethods, Any>> {
        override fun onChanged(data: Pair<JSMethods, Any>) {
            when (data.first) {
                // The web app is ready: remove the loading overlay and, when the region check
                // passes, possibly show onboarding.
                JSMethods.WEB_APP_READY -> {
                    hideScreen(SCREEN.LOADING)
                    if ("uk" != Regions.UNITED_STATES.name) {
                        showOnBoardingDialog()
                    }
                }
                JSMethods.JAVASCRIPT -> {
                    executeJavaScript(data.second.toString())
                }
                JSMethods.CASINO_JAVASCRIPT -> {
                    executeCasinoJavaScript(data.second.toString())
                }
                JSMethods.BET_PLACED_TRIGGER -> {
                    betPlacedHandler()
                }
                JSMethods.OPEN_EXTERNAL_LINK -> {
                    openExternalUrl(data.second.toString())
                }
                JSMethods.GET_INFO -> {
                    mainWebViewFragment?.setInfoForWeb()
                }
                JSMethods.GET_CLIENT_VERSION -> {
                    mainWebViewFragment?.setClientVersion()
                }
                JSMethods.GET_SCREEN_SIZE -> {
                    mainWebViewFragment?.setScreenSize()
                }
                JSMethods.ON_CHECK_LOCATION -> {
                    performLocationCheck()
                }
                JSMethods.CHECK_GEOCOMPLY -> {
                    checkGeoComply()
                }
                JSMethods.CHECK_GEOCOMPLY_IN_PROGRESS -> {
                    checkGeoComplyInProgress(data.second as Boolean)
                }
                JSMethods.REQUEST_LOCATION_PERMISSION -> {
                    requestLocationPermission()
                }
                JSMethods.USER_LOGGED_IN -> {
                    userLoggedIn(data.second as String)
                }
                JSMethods.BIOMETRIC_AUTHENTICATION -> {
                    biometricAuthentication(data.second as Boolean)
                }
                JSMethods.BIOMETRIC_ENROLLMENT_STATUS -> {
                    biometricEnrollmentStatus(data.second as Boolean)
                }
                JSMethods.BIOMETRIC_SETTING -> {
                    showScreen(SCREEN.BIOMETRIC_SETTING)
                }
                JSMethods.SHOW_BOTTOM_BAR -> {
                    showBottomNavigationBar(data.second as Boolean)
                }
                JSMethods.SHOW_CIS_BOTTOM_BAR_AND_HEADER -> {
                    showCisBottomBarAndHeader(data.second as Boolean)
                }
                JSMethods.OPEN_CLOSE_HAMBURGER_MENU -> {
                    openOrCloseNativeHamburgerMenu()
                }
                JSMethods.ENABLE_HAMBURGER_MENU -> {
                    enableNativeHamburgerMenu(data.second as Boolean)
                }
                JSMethods.CONFIGURE_HAMBURGER_MENU -> {
                    setupNativeHamburgerMenu()
                }
                JSMethods.PERFORM_ACTION_RESULT -> {
                    mainWebViewFragment?.openCasinoInSportFeature(data.second as String)
                }
                JSMethods.SET_PLAYER_AUTHENTICATED -> {
                    setPlayerAuthenticatedResult(data.second as Boolean)
                }
                JSMethods.ON_USER_KICKED -> {
                    onUserKicked(data.second as Int)
                }
                JSMethods.OPEN_CASINO_URL_EXTERNALLY -> {
                    openExternalUrl(data.second as String)
                }
                // Lets the web app force the same flag comparison that a remote config fetch
                // triggers.
                JSMethods.UPDATE_REMOTE_CONFIG_FLAGS -> {
                    remoteConfigDataFetched()
                }
                JSMethods.CLOSE_CASINO_WEB_VIEW -> {
                    mainWebViewFragment?.destroyCasinoWebView()
                }
                JSMethods.MY_BETS_UPDATE -> {
                    updateMyBetsBadge(myBetsCounter = data.second as Int)
                }
                JSMethods.LOG_EVENT_CLICK -> {
                    logEventClick(data.second as String)
                }
                JSMethods.TRIGGER_HAPTIC_FEEDBACK -> {
                    triggerHapticFeedback(data.second as String)
                }
                else -> {}
            }
        }
    }

    /**
     * Flushes cookies to storage before the app goes to the background, then notifies the page
     * with appInBackground().
     */
    override fun onStop() {
        CookieManager.getInstance().flush()

        mainWebViewFragment?.executeJavaScript("appInBackground();")

        super.onStop()
    }

    /**
     * From Android P the USE_BIOMETRIC grant is checked and, if missing, requested. Earlier
     * versions are marked as granted without a check.
     */
    private fun checkBiometricsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val isBiometricPermissionEnabled = ContextCompat.checkSelfPermission(
                this, Manifest.permission.USE_BIOMETRIC
            ) == PackageManager.PERMISSION_GRANTED

            if (isBiometricPermissionEnabled) {
                viewModel.setBiometricsPermission(true)
            } else {
                requestBiometricsPermission()
            }
        } else {
            viewModel.setBiometricsPermission(true)
        }
    }

    /**
     * The toolbar home button opens the drawer; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        drawerLayout.openDrawer(navView)

        return true
    }

    /**
     * Toggles the drawer on the start edge.
     */
    private fun openOrCloseNativeHamburgerMenu() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED stops the drawer from opening by swipe; LOCK_MODE_UNLOCKED allows it
     * again.
     */
    private fun enableNativeHamburgerMenu(enable: Boolean) {
        if (enable) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Builds the drawer and picks one of two forms. When "GB" equals the United States code, it
     * uses the custom RecyclerView list fed by getSIDrawerMenuItems; otherwise it uses the
     * standard NavigationView. Either way, headerView is set first, so the header lookups below
     * work for both.
     */
    private fun configureNativeHamburgerMenu() {
        drawerLayout = findViewById(R.id.drawerLayout)
        actionBarToggle = ActionBarDrawerToggle(this, drawerLayout, 0, 0)
        drawerLayout.addDrawerListener(actionBarToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        actionBarToggle.syncState()

        if ("GB" == Regions.UNITED_STATES.countryCode) {
            navView = binding.navViewCustom
            navView.visibility = View.VISIBLE
            binding.navView.visibility = View.GONE

            adapter = NavigationDrawerAdapter()
            recyclerView = navView.findViewById(R.id.navRcv)
            adapter!!.submitList(getSIDrawerMenuItems())
            recyclerView.adapter = adapter

            headerView = navView.findViewById(R.id.navHeaderView)

        } else {
            navView = binding.navView
            navView.visibility = View.VISIBLE
            binding.navViewCustom.visibility = View.GONE

            headerView = (navView as NavigationView).getHeaderView(0)
        }

        // CIS flavour items
        headerImage = headerView.findViewById(R.id.headerImage)
        headerCloseButton = headerView.findViewById(R.id.headerCloseButton)
        imgHeaderBackButton = headerView.findViewById(R.id.imgHeaderBackButton)
        // Applies the default header styling before the saved state cookie (if any) is checked
        // below.
        configureCasinoInSportHamburgerMenuFlavour("GB")

        // The header logo leaves the casino and loads the sports home page.
        headerImage.setOnClickListener {
            mainWebViewFragment?.destroyCasinoWebView()
            mainWebViewFragment?.openUrl(getSportsURL())
        }
        
        headerCloseButton.setOnClickListener {
            openOrCloseNativeHamburgerMenu()
        }

        imgHeaderBackButton.setOnClickListener {
            openOrCloseNativeHamburgerMenu()
        }

        // If the userSelectedState cookie exists for the sports URL, the header is styled again
        // for that state.
        getCookie(getSportsURL(), "userSelectedState")?.let {
            configureCasinoInSportHamburgerMenuFlavour(it) }
    }

    /**
     * On a United States build with state MI, shows the Michigan header with a back button in
     * place of close. Otherwise, when "GB" equals the MRG_SWEDEN code, applies that region's logo,
     * header colour and drawer background. Any other case leaves the current styling.
     */
    private fun configureCasinoInSportHamburgerMenuFlavour(stateSelected: String) {
        val isUSBuild = "GB" == Regions.UNITED_STATES.countryCode

        if (isUSBuild && stateSelected == Regions.MI.name) {
            headerImage.setImageDrawable(resources.getDrawable(R.drawable.ic_michigan_header))
            headerView.setBackgroundColor(resources.getColor(R.color.app_si_red))
            imgHeaderBackButton.visibility = View.VISIBLE
            headerCloseButton.visibility = View.GONE
        } else if ("GB" == Regions.MRG_SWEDEN.countryCode){
            headerImage.setImageDrawable(resources.getDrawable(R.drawable.logo_mr_green))
            headerView.setBackgroundColor(resources.getColor(R.color.app_mr_green_dark_green))
            navView.setBackground(resources.getDrawable(R.drawable.mr_green_gradient_background))
        }
    }

    /**
     * Matches the tapped item by its title text against the localized strings. A title that
     * matches none returns false, so the item is not shown as selected.
     */
    private fun configureNativeHamburgerMenuClicks() {
        (navView as NavigationView).setNavigationItemSelectedListener {
            when (it.title.toString()) {
                getString(R.string.hamburger_menu_item_home_title) -> {
                    openUrlFromNativeHamburgerMenu("")
                }
                getString(R.string.hamburger_menu_item_deposit_title) -> {
                    openDeposit()
                }
                getString(R.string.hamburger_menu_item_promotions_title) -> {
                    openUrlFromNativeHamburgerMenu(localeContext?.resources!!.getString(R.string.navbar_btn_promotion_url))
                }
                getString(R.string.hamburger_menu_item_live_now_title) -> {
                    openUrlFromNativeHamburgerMenu(resources.getString(R.string.navbar_btn_livenow_url))
                }
                getString(R.string.hamburger_menu_item_football_title) -> {
                    // Under the United States region check, the football item sends the American
                    // football sport code.
                    if("GB" == Regions.UNITED_STATES.countryCode) {
                        publishBySport(resources.getString(R.string.hamburger_menu_item_american_football))
                    }else{
                        publishBySport(resources.getString(R.string.hamburger_menu_item_football))
                    }
                }
                getString(R.string.hamburger_menu_item_basketball_title) -> {
                    publishBySport(resources.getString(R.string.hamburger_menu_item_basketball))
                }
                getString(R.string.hamburger_menu_item_tennis_title) -> {
                    publishBySport(resources.getString(R.string.hamburger_menu_item_tennis))
                }
                // Closes the drawer and opens the casino lobby by joining the casino base URL with
                // the view model's relative path.
                getString(R.string.hamburger_menu_item_back_to_lobby_title) -> {
                    openOrCloseNativeHamburgerMenu()
                    mainWebViewFragment?.openUrlCasinoWebView("${getCasinoURL()}${viewModel.getCasinoRelativeUrl()}")
                }
                getString(R.string.hamburger_menu_item_hockey_title) -> {
                    publishBySport(resources.getString(R.string.hamburger_menu_item_hockey))
                }
                else -> return@setNavigationItemSelectedListener false
            }
            return@setNavigationItemSelectedListener true
        }
    }

    /**
     * Always closes the casino web view first. An empty url means the sports home page; any other
     * path goes through navigateTo.
     */
    private fun openUrlFromNativeHamburgerMenu(url: String) {
        mainWebViewFragment?.destroyCasinoWebView()
        if (url != "") {
            mainWebViewFragment?.navigateTo(url)
        } else {
            mainWebViewFragment?.openUrl(getSportsURL())
        }
    }

    /**
     * Closes the drawer and the casino, then publishes {"url": sportUrl} on the router's
     * NavigateByCode topic so the web app navigates by sport code.
     */
    private fun publishBySport(sportUrl: String) {
        openOrCloseNativeHamburgerMenu()
        mainWebViewFragment?.destroyCasinoWebView()

        val urlObject = JSONObject()
        urlObject.put("url", sportUrl)
        val callbackName = "uc.channels.router.topics.NavigateByCode.publish({publisher: 'MobileApp'}, $urlObject)"

        executeJavaScript(callbackName)
    }

    /**
     * Publishes CTA_Cashier_Open with a fixed payload naming the native header deposit button as
     * the source.
     */
    private fun openDeposit() {
        openOrCloseNativeHamburgerMenu()

        val openDepositObject = JSONObject()
        openDepositObject.put("Area", "Native Header")
        openDepositObject.put("Element", "Deposit Button")
        openDepositObject.put("Source", "Unified Client")
        openDepositObject.put("TabId", 16)
        val callbackName = "uc.channels.payments.topics.CTA_Cashier_Open.publish({publisher: 'MobileApp'}, $openDepositObject)"

        executeJavaScript(callbackName)
    }

    /**
     * Re-titles drawer items from localeContext after a language change. The NavigationView path
     * sets titles by fixed index and clears the icon tint so icons keep their own colours. The
     * custom list path submits a rebuilt list. For Canada, the sport positions are re-titled and
     * the hockey icon is set.
     */
    private fun updateNavViewMenu() {
        if ("GB" != Regions.UNITED_STATES.countryCode) {
            (navView as NavigationView).itemIconTintList = null


            (navView as NavigationView).menu.getItem(HOME_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_home_title)
            (navView as NavigationView).menu.getItem(DEPOSIT_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_deposit_title)
            (navView as NavigationView).menu.getItem(PROMOTION_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_promotions_title)
            (navView as NavigationView).menu.getItem(LIVE_NOW_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_live_now_title)
            (navView as NavigationView).menu.getItem(BACK_TO_LOBBY_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_back_to_lobby_title)
            changeCustomItems(navView as NavigationView)
        } else {
            adapter?.submitList(getSIDrawerMenuItems())
        }
        if ("GB" == Regions.CANADA.countryCode) {
            //Changing texts of MenuItems
            (navView as NavigationView).menu.getItem(CANADA_BASKETBALL_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_basketball_title)
            (navView as NavigationView).menu.getItem(CANADA_HOCKEY_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_hockey_title)

            (navView as NavigationView).menu.getItem(CANADA_HOCKEY_MENU_ITEM_INDEX).icon = localeContext?.resources!!.getDrawable(R.drawable.ic_hockey,this@MainActivity.theme)

            (navView as NavigationView).menu.getItem(CANADA_FOOTBALL_MENU_ITEM_INDEX).title = localeContext?.resources!!.getString(R.string.hamburger_menu_item_football_title)

            changeCustomItems(navView as NavigationView)
        }
    }

    /**
     * Styles the deposit item by region: white text and a white icon for the United States code, a
     * white icon for MRG_SWEDEN, yellow text otherwise. The loop runs the same styling once per
     * menu item.
     */
    private fun changeCustomItems(navigationView: NavigationView) {
        for (i in 0 until navigationView.menu.size()) {
            if ("GB" == Regions.UNITED_STATES.countryCode) { // US region
                setTextColorForMenuItem(navigationView.menu.getItem(DEPOSIT_MENU_ITEM_INDEX), R.color.white)
                navigationView.menu.getItem(DEPOSIT_MENU_ITEM_INDEX).setIcon(resources.getDrawable(R.drawable.ic_deposit_white))
                navigationView.menu.getItem(FOOTBALL_MENU_ITEM_INDEX)?.setIcon(resources.getDrawable(R.drawable.ic_american_football))
            } else if ("GB" == Regions.MRG_SWEDEN.countryCode) {
                navigationView.menu.getItem(DEPOSIT_MENU_ITEM_INDEX).setIcon(resources.getDrawable(R.drawable.ic_deposit_white))
            } else {
                setTextColorForMenuItem(navigationView.menu.getItem(DEPOSIT_MENU_ITEM_INDEX), R.color.app_yellow)
            }
        }
    }

    /**
     * Replaces the title with a span that colours its whole length.
     */
    private fun setTextColorForMenuItem(menuItem: MenuItem, color: Int) {
        val spanString = SpannableString(menuItem.title.toString())
        spanString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, color)
            ), 0, spanString.length, 0
        )
        menuItem.title = spanString
    }

    /**
     * When the player is not authenticated, hides the casino web view and shows the main one; true
     * changes nothing.
     */
    private fun setPlayerAuthenticatedResult(isAuthenticated: Boolean) {
        if (!isAuthenticated) {
            findViewById<WebView>(R.id.casinoWebView).visibility = View.GONE
            findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
        }
    }

    /**
     * Logout, idle and kicked close the casino web view. A failed refresh or removed access token
     * turns on auto-login retry and requests auto-login data. Any other code is ignored.
     */
    private fun onUserKicked(reason: Int) {
        when (reason) {
            USER_LOGOUT, USER_IDLE -> {
                mainWebViewFragment?.destroyCasinoWebView()
            }
            REFRESH_TOKEN_FAILED, ACCESS_TOKEN_REMOVED -> {
                mainWebViewFragment?.setAutoLoginRetry(true)
                viewModel.publishGetAutoLoginData(MainViewModel.AUTO_LOGIN_ACTION_ID)
            }
            USER_KICKED -> {
                mainWebViewFragment?.destroyCasinoWebView()
            }
        }
    }

    /**
     * Only the NavigationView form gets the title-based click handler; the custom list carries its
     * clicks inside each NavigationItemModel.
     */
    private fun setupNativeHamburgerMenu() {
        configureNativeHamburgerMenu()
        if ("GB" != Regions.UNITED_STATES.countryCode) configureNativeHamburgerMenuClicks()
    }

    /**
     * Builds the eight custom drawer entries in display order. The titles use localeContext, which
     * must be set here, and each entry's OnItemListener runs the same action as the matching
     * NavigationView item.
     */
    private fun getSIDrawerMenuItems(): List<NavigationItemModel> {
        return listOf(
            NavigationItemModel(
                R.drawable.ic_home,
                localeContext!!.getString(R.string.hamburger_menu_item_home_title),
                OnItemListener { _, _ ->
                    openUrlFromNativeHamburgerMenu("")
                }
            ),
            NavigationItemModel(
                R.drawable.ic_deposit_white,
                localeContext!!.getString(R.string.hamburger_menu_item_deposit_title),
                OnItemListener { _, _ ->
                    mainWebViewFragment?.destroyCasinoWebView()
                    openDeposit()
                }
            ),
            NavigationItemModel(
                R.drawable.ic_promotions,
                localeContext!!.getString(R.string.hamburger_menu_item_promotions_title),
                OnItemListener { _, _ ->
                    openUrlFromNativeHamburgerMenu(localeContext?.resources!!.getString(R.string.navbar_btn_promotion_url))
                }
            ),
            NavigationItemModel(
                R.drawable.ic_live_now,
                localeContext!!.getString(R.string.hamburger_menu_item_live_now_title),
                OnItemListener { _, _ ->
                    openUrlFromNativeHamburgerMenu(resources.getString(R.string.navbar_btn_livenow_url))
                }
            ),
            NavigationItemModel(
                R.drawable.ic_american_football,
                localeContext!!.getString(R.string.hamburger_menu_item_football_title),
                OnItemListener { _, _ ->
                    publishBySport(resources.getString(R.string.hamburger_menu_item_american_football))
                }
            ),
            NavigationItemModel(
                R.drawable.ic_basketball,
                localeContext!!.getString(R.string.hamburger_menu_item_basketball_title),
                OnItemListener { _, _ ->
                    publishBySport(resources.getString(R.string.hamburger_menu_item_basketball))
                }
            ),
            NavigationItemModel(
                R.drawable.ic_tennis,
                localeContext!!.getString(R.string.hamburger_menu_item_tennis_title),
                OnItemListener { _, _ ->
                    publishBySport(resources.getString(R.string.hamburger_menu_item_tennis))
                }
            ),
            NavigationItemModel(
                R.drawable.ic_casino,
                localeContext!!.getString(R.string.hamburger_menu_item_back_to_lobby_title),
                OnItemListener { _, _ ->
                    openOrCloseNativeHamburgerMenu()
                    mainWebViewFragment?.openUrlCasinoWebView("https://casino.sports-app.example/cis${viewModel.getCasinoRelativeUrl()}")
                }
            )
        )
    }

    /**
     * Logs a Firebase SELECT_ITEM event with item id "navbarTap" and the tapped button's name.
     */
    private fun logEventClick(buttonName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, "navbarTap")
            param(FirebaseAnalytics.Param.ITEM_NAME, buttonName)
        }
    }
    /**
     * Passes the web app's haptic feedback string to VibrationUtil with the application context.
     */
    private fun triggerHapticFeedback(hapticFeedback: String) {
        VibrationUtil.vibrate(hapticFeedback, applicationContext)
    }
}
