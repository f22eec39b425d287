/*
 * Bridges a web page in a WebView and the native Android screen. Methods marked
 * @JavascriptInterface can be called from page script on a WebView background thread, and each one
 * publishes a (JSMethods, value) pair on one of the LiveData fields that the hosting screen
 * observes. In the other direction, native code builds JavaScript strings and passes them to
 * executeJavaScript or executeCasinoJavaScript. These emit the strings on jsMessageString or
 * jsCasinoMessageString for the observer to run. Biometric login shares state with
 * BiometricDataManager: whether an encrypted token is saved decides what loginIntent reports and
 * which branch proceedAfterBiometricAuthSuccess takes.
 */
package com.landebex.rl.viewModels

import android.annotation.SuppressLint
import android.app.Application
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.landebex.rl.OnViewModelImp
import com.landebex.rl.biometric.BiometricDataManager
import com.landebex.rl.biometric.BiometricUtils
import com.landebex.rl.biometric.CryptographyManager
import com.landebex.rl.extensions.emit
import com.landebex.rl.interfaces.onViewModelListener
import com.landebex.rl.misc.RemoteConfigManager
import com.landebex.rl.model.BiometricToken
import com.landebex.rl.model.EnrolledBiometricCallbackResponse
import com.landebex.rl.model.GeoComplyDataModel
import com.landebex.rl.model.NumberOfOpenBets
import com.landebex.rl.model.Regions
import com.urbanairship.UAirship
import javax.crypto.Cipher
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the constructor arguments. AndroidViewModel keeps the Application so
 * getApplication() can be handed to the advertising-id, analytics, geolocation and biometric
 * helpers.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val biometricDataManager: BiometricDataManager,
    private val gson: Gson,
    application: Application,
) : AndroidViewModel(application) {

    companion object {
        val TAG = MainViewModel::class.java.name
        const val INTERFACE = "WrapperInterface"
        /**
         * Prefix for calls into the page's NativeInterface object; callers append a function name
         * and a JSON argument, giving for example
         * javascript:NativeInterface.onLocationResponse({"data":"ENABLED"}).
         */
        const val JAVASCRIPT_INTERFACE = "javascript:NativeInterface."
        const val CASINO_INTERFACE = "sportNativeInterface"
        const val JAVASCRIPT_CASINO_INTERFACE = "javascript:sportNativeInterface."
        const val REQUEST_GEOLOCATION_WORK = "REQUEST_GEOLOCATION_WORK"
        const val NATIVE_APP_SOURCE = "Native App"
        const val ANDROID = "Android"
        const val BOTTOM_BAR_AREA = "bottom bar"
        const val CIS_BUTTON_ELEMENT = "CIS button"
        const val USER_SELECTION_TRIGGER = "userSelection"
        const val AUTO_LOGIN_ACTION_ID = "openCIS"
        const val CONTROL_CENTER_AREA = "UD"
        const val CONTROL_CENTER_ELEMENT = "UD"
        /**
         * Compared with errorCode in enrolledBiometricLoginCallback; a response that is not ok and
         * carries this code clears the saved biometric enrollment.
         */
        const val EXPIRED_TOKEN_ERROR_CODE = 20
    }

    /**
     * Holds the parameters from checkGeoCompliy until startGeoComplyService reads them; while it
     * is null, startGeoComplyService does nothing.
     */
    private var geoComplyDataModel: GeoComplyDataModel? = null
    /**
     * Each field pairs a JSMethods tag with its payload so an observer can tell which action
     * produced the value; an empty string is used where the signal itself is the whole message.
     */
    val getInfo = MutableLiveData<Pair<JSMethods, String>>()
    val getClientVer = MutableLiveData<Pair<JSMethods, String>>()
    val jsMessageString = MutableLiveData<Pair<JSMethods, Any>>()
    val jsCasinoMessageString = MutableLiveData<Pair<JSMethods, Any>>()
    val removeDisplay = MutableLiveData<Pair<JSMethods, String>>()
    val getScreenSize = MutableLiveData<Pair<JSMethods, String>>()
    val onCheckLocation = MutableLiveData<Pair<JSMethods, String>>()
    val onCheckBiometrics = MutableLiveData<Pair<JSMethods, String>>()
    val checkGeoComply = MutableLiveData<Pair<JSMethods, String>>()
    val showBottomBar = MutableLiveData<Pair<JSMethods, Boolean>>()
    val showCisBottomBarAndHeader = MutableLiveData<Pair<JSMethods, Boolean>>()
    val checkGeocomplyInProgress = MutableLiveData<Pair<JSMethods, Boolean>>()
    val openOrCloseHamburgerMenu = MutableLiveData<Pair<JSMethods, String>>()
    val enableHamburgerMenu = MutableLiveData<Pair<JSMethods, Boolean>>()
    val configureHamburgerMenu = MutableLiveData<Pair<JSMethods, String>>()
    val performAction = MutableLiveData<Pair<JSMethods, String>>()
    val userAuthenticated = MutableLiveData<Pair<JSMethods, Boolean>>()
    val userKicked = MutableLiveData<Pair<JSMethods, Int>>()
    val casinoExternalUrl = MutableLiveData<Pair<JSMethods, String>>()
    val closeCasinoWebView = MutableLiveData<Pair<JSMethods, String>>()
    val updateRemoteConfigFlags = MutableLiveData<Pair<JSMethods, String>>()
    val myBetsUpdate = MutableLiveData<Pair<JSMethods, Int>>()
    val logEventClick = MutableLiveData<Pair<JSMethods, String>>()
    val hapticFeedback = MutableLiveData<Pair<JSMethods, String>>()
    /**
     * Set by the host through setBiometricsPermission and required by isBiometricsEnabled; false
     * until then.
     */
    private var isBiometricsPermitted = false
    private var mutableEnrollmentFinished = MutableLiveData<Boolean>()
    val liveDataEnrollment: LiveData<Boolean>
        get() = mutableEnrollmentFinished

    private var casinoRelativeUrl: String = ""
    /**
     * Set to true by loginIntent when a token is saved and read back through
     * isBiometricLoginForInput.
     */
    private var isBiometricLoginForInput = false

    val remoteConfigData = MutableLiveData<Pair<RemoteConfigMethods, Boolean>>()

    fun getGeoComplyDataModel(): GeoComplyDataModel? {
        return geoComplyDataModel
    }

    fun setGeoComplyDataModel(geoComplyDataModel: GeoComplyDataModel?) {
        this.geoComplyDataModel = geoComplyDataModel
    }

    fun executeJavaScript(script: String) {
        // setValue inside the Main coroutine hands every script to observers, one after another.
        viewModelScope.launch(Dispatchers.Main) {
            jsMessageString.setValue(JSMethods.JAVASCRIPT to script)
        }
    }

    /**
     * Same as executeJavaScript, but the script goes to the casino observer on
     * jsCasinoMessageString.
     */
    fun executeCasinoJavaScript(script: String) {
        viewModelScope.launch(Dispatchers.Main) {
            jsCasinoMessageString.setValue(JSMethods.CASINO_JAVASCRIPT to script)
        }
    }

    fun executeLocationCheckJSCode(locationEnabled: Boolean) {
        // With locationEnabled false this sends
        // javascript:NativeInterface.onLocationResponse({"data":"DISABLED"}).
        val response = if (locationEnabled) "ENABLED" else "DISABLED"
        val jsonData = JSONObject()
        jsonData.put("data", response)
        executeJavaScript("${JAVASCRIPT_INTERFACE}onLocationResponse($jsonData)")
    }

    fun executePermissionLocationCheckJSCode(locationEnabled: Boolean) {
        val response = if (locationEnabled) "ENABLED" else "DISABLED"
        val jsonData = JSONObject()
        jsonData.put("data", response)
        executeJavaScript("${JAVASCRIPT_INTERFACE}onLocationPermissionResponse($jsonData)")
    }

    fun onUserKickedSuccessCallback(userKickedResponse: JSONObject) {
        // The JSONObject's string form is inlined as a JavaScript object literal argument.
        executeCasinoJavaScript("${JAVASCRIPT_CASINO_INTERFACE}onUserKickedSuccessCallback($userKickedResponse)")
    }

    fun showLogin() {
        // The typeof guard keeps the script from throwing on pages where rllogin is not defined.
        executeJavaScript("if(typeof rllogin !=\"undefined\"){rllogin.show();}")
    }

    fun showRegistration() {
        executeJavaScript("if(typeof rllogin !=\"undefined\"){rllogin.registerClicked();}")
    }

    /**
     * Called with the cipher from a successful biometric prompt. If a token is saved, the cipher
     * decrypts it and the plaintext is spliced into the publish object literal after the callback
     * property, so it must read as object members. Otherwise the cipher encrypts the current token
     * data, and the result goes to observers unchanged as BIOMETRIC_ENROLLMENT_STATUS.
     */
    fun proceedAfterBiometricAuthSuccess(cipher: Cipher) {
        val encryptedTouchIDToken = biometricDataManager.getEncryptedTouchIDToken()
        if (encryptedTouchIDToken != null) {
            val decryptedData = CryptographyManager.decryptData(encryptedTouchIDToken.cipherText, cipher)

            try {
                executeJavaScript(
                    "uc.channels.biometrics.topics.login.publish({publisher: 'MobileApp'}, " +
                            "{callback: function(response) { Android.enrolledBiometricLoginCallback(response); }, $decryptedData})"
                )
            } catch (e: JsonSyntaxException) {
                Log.e(
                    TAG,
                    e.localizedMessage
                        ?: "Construct a BiometricTokenData object from json is failure"
                )
            }
        } else {
            val result = biometricDataManager.encryptTokenDataAndSave(cipher)
            viewModelScope.launch(Dispatchers.Main) {
                jsMessageString.setValue(JSMethods.BIOMETRIC_ENROLLMENT_STATUS to result)
            }
        }
    }

    fun getSavedEncryptedToken() = biometricDataManager.getEncryptedTouchIDToken()

    fun removeSavedEncryptedToken() = biometricDataManager.removeEncryptedTouchIDToken()

    private val remoteConfigManager = RemoteConfigManager()

    /**
     * Property initializers and init blocks run in declaration order, so remoteConfigManager is
     * already created when the fetch starts here.
     */
    init {
        fetchAndActiveRemoteConfigData()
    }

    private fun fetchAndActiveRemoteConfigData() {
        remoteConfigManager.fetchAndActivate {
            // Only a task that succeeded and whose result is true triggers a flag refresh; any
            // other outcome leaves the flags signal untouched.
            if (it.isSuccessful && it.result == true) {
                viewModelScope.launch(Dispatchers.Main) {
                    updateRemoteConfigFlags()
                }
            }
        }
    }

    @JavascriptInterface
    fun userLoggedIn(hashedCID: String) {
        viewModelScope.launch(Dispatchers.Main) {
            jsMessageString.setValue(JSMethods.USER_LOGGED_IN to hashedCID)
        }
    }

    /**
     * Ignored entirely while isBiometricsEnabled is false. Otherwise the token's data is stored
     * and BIOMETRIC_AUTHENTICATION true is signalled. Malformed JSON is only logged, and no signal
     * is sent.
     */
    @JavascriptInterface
    fun biometricLoginCallback(response: String) {
        if (isBiometricsEnabled()) {
            try {
                val token = gson.fromJson(response, BiometricToken::class.java)
                biometricDataManager.setBiometricTokenData(token.data)
                viewModelScope.launch(Dispatchers.Main) {
                    jsMessageString.setValue(JSMethods.BIOMETRIC_AUTHENTICATION to true)
                }
            } catch (e: JsonSyntaxException) {
                Log.e(TAG, e.localizedMessage ?: "Parse biometric token failure")
            }
        }
    }

    /**
     * Reached through the Android.enrolledBiometricLoginCallback call built in
     * proceedAfterBiometricAuthSuccess. Only a failed response with error code 20 resets anything:
     * the page is told enrollment is false, the asked flag is cleared and the token is deleted.
     * After that, proceedAfterBiometricAuthSuccess takes its encrypt-and-save branch again. Other
     * failures are ignored.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun enrolledBiometricLoginCallback(response: String) {
        try {
            val callbackResponse = gson.fromJson(response, EnrolledBiometricCallbackResponse::class.java)
            if (!callbackResponse.isOk && callbackResponse.errorCode == EXPIRED_TOKEN_ERROR_CODE) {
                publishEnrollmentStatus(false)
                saveAskedBiometrics(false)
                removeSavedEncryptedToken()
            }
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, e.localizedMessage ?: "Parse biometric login failure")
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun loginIntent() {
        Log.d(TAG, "LoginIntent called")
        if (getSavedEncryptedToken() != null) {
            setBiometricLoginForInput(true)
        }
        val isEnrolled = getSavedEncryptedToken() != null
        val jsonData = JSONObject()
        jsonData.put("isEnrolled", isEnrolled)
        // For a saved token the page receives {"isEnrolled":true}.
        executeJavaScript("uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, $jsonData)")

        // After 500 ms on the main looper this uses isEnrolled as captured at call time, not a
        // fresh check of the saved token.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isEnrolled) {
                viewModelScope.launch(Dispatchers.Main) {
                    postBiometricAuthentication()
                }
            }
        }, 500)
    }

    @JavascriptInterface
    fun biometricSettings() {
        // viewModelScope defaults to the main dispatcher, so setValue runs on the main thread even
        // without Dispatchers.Main.
        viewModelScope.launch {
            jsMessageString.setValue(JSMethods.BIOMETRIC_SETTING to "")
        }
    }

    @JavascriptInterface
    fun webAppReady() {
        viewModelScope.launch(Dispatchers.Main) {
            removeDisplay.setValue(JSMethods.WEB_APP_READY to "")
        }
        // Refreshing the flags here lets observers push current config once the page reports it is
        // ready.
        updateRemoteConfigFlags()
    }

    @JavascriptInterface
    fun betPlaced() {
        viewModelScope.launch(Dispatchers.Main) {
            jsMessageString.setValue(JSMethods.BET_PLACED_TRIGGER to "")
        }
    }

    @JavascriptInterface
    fun openExternalLink(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            jsMessageString.setValue(JSMethods.OPEN_EXTERNAL_LINK to url)
        }
    }

    @JavascriptInterface
    fun GetInfoForWeb() {
        viewModelScope.launch(Dispatchers.Main) {
            getInfo.setValue(JSMethods.GET_INFO to "")
        }
    }

    @JavascriptInterface
    fun GetClientVer() {
        viewModelScope.launch(Dispatchers.Main) {
            getClientVer.setValue(JSMethods.GET_CLIENT_VERSION to "")
        }
    }

    @JavascriptInterface
    fun getScreenSize() {
        viewModelScope.launch(Dispatchers.Main) {
            getScreenSize.setValue(JSMethods.GET_SCREEN_SIZE to "")
        }
    }

    @JavascriptInterface
    fun setPushNotificationAlias(alias: String) {
        // The alias becomes the push channel's named user id.
        UAirship.shared().namedUser.id = alias
    }

    @JavascriptInterface
    fun setPushNotificationTag(tag: String) {
        UAirship.shared().channel.editTags().addTag(tag).apply()
    }

    @JavascriptInterface
    fun setPushNotificationRiskTag(riskTag: String) {
        UAirship.shared().channel.editTags().addTag(riskTag).apply()
    }

    @JavascriptInterface
    fun removePushNotificationTag(tag: String) {
        UAirship.shared().channel.editTags().removeTag(tag).apply()
    }

    @JavascriptInterface
    fun setPushNotificationTagGroup(tag: String, tagGroupKey: String) {
        // Argument order to setTag is group key first, then tag.
        UAirship.shared().channel.editTagGroups().setTag(tagGroupKey, tag).apply()
    }

    @JavascriptInterface
    fun checkLocationStatus() {
        viewModelScope.launch(Dispatchers.Main) {
            onCheckLocation.setValue(JSMethods.ON_CHECK_LOCATION to "")
        }
    }

    @JavascriptInterface
    fun requestLocationPermission() {
        viewModelScope.launch(Dispatchers.Main) {
            // Shares onCheckLocation with checkLocationStatus; observers tell the two apart only
            // by the JSMethods tag.
            onCheckLocation.setValue(JSMethods.REQUEST_LOCATION_PERMISSION to "")
        }
    }

    @JavascriptInterface
    fun checkGeoCompliy(
        userId: String,
        geolocationReason: String,
        license: String,
        sessionKey: String,
        phoneNumber: String
    ) {
        // Runs on IO, so the value is delivered with postValue. If two calls post before the main
        // thread runs, observers see only the last one.
        viewModelScope.launch(Dispatchers.IO) {
            setGeoComplyDataModel(
                GeoComplyDataModel(
                    userId,
                    geolocationReason,
                    license,
                    sessionKey,
                    phoneNumber
                )
            )
            checkGeoComply.postValue(JSMethods.CHECK_GEOCOMPLY to "")
        }
    }

    @JavascriptInterface
    fun showBottomBar(status: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            showBottomBar.setValue(JSMethods.SHOW_BOTTOM_BAR to status)
        }
    }

    @JavascriptInterface
    fun showCasinoNavbar(status: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            showCisBottomBarAndHeader.setValue(JSMethods.SHOW_CIS_BOTTOM_BAR_AND_HEADER to status)
        }
    }

    /**
     * On IO it reads the stored model, marks the check in progress, and then waits for the
     * listener to build the result script. It sends that script to the page and clears the flag.
     * Because both flags go through postValue, observers may see only the final false when the
     * main thread does not run in between.
     */
    fun startGeoComplyService() {
        viewModelScope.launch(Dispatchers.IO) {
            getGeoComplyDataModel()?.let { data ->
                checkGeocomplyInProgress.postValue(JSMethods.CHECK_GEOCOMPLY_IN_PROGRESS to true)
                val jsCode =
                    listener.startCheckGeoComply(getApplication(), data)

                executeJavaScript(jsCode)
                checkGeocomplyInProgress.postValue(JSMethods.CHECK_GEOCOMPLY_IN_PROGRESS to false)
            }
        }
    }

    /**
     * Created in declaration order during construction, before any method can call
     * startGeoComplyService.
     */
    private val listener: onViewModelListener = OnViewModelImp()

    var adId = ""

    var firebaseInstanceId = ""

    /**
     * Runs on AsyncTask's shared executor because the id lookup blocks. Any exception leaves adId
     * empty, while a null info object becomes the string "null" through toString. getAdvertisingId
     * returns "" until the task finishes.
     */
    @SuppressLint("VisibleForTests")
    fun requestAdvertisingId() {
        AsyncTask.execute {
            adId = try {
                AdvertisingIdClient.getAdvertisingIdInfo(getApplication())?.id.toString()
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * firebaseInstanceId is assigned later, in the completion listener; a failed task or a null
     * result stores "".
     */
    fun requestFirebaseInstanceId() {
        AsyncTask.execute {
            try {
                FirebaseAnalytics.getInstance(getApplication()).appInstanceId.addOnCompleteListener {
                    firebaseInstanceId = if (it.isSuccessful && it.result != null) {
                        it.result.toString()
                    } else {
                        ""
                    }
                }
            } catch (e: Exception) {
                firebaseInstanceId = ""
            }
        }
    }

    fun checkAskedBiometrics() = biometricDataManager.getBiometricsAsked()

    fun saveAskedBiometrics(hasAsked: Boolean) {
        biometricDataManager.saveBiometricsAsked(hasAsked)
    }

    /**
     * All three conditions must hold: device biometric support, the remote config switch and the
     * host-granted permission.
     */
    fun isBiometricsEnabled() =
        BiometricUtils.isBiometricEnabled(getApplication()) && remoteConfigManager.isBiometricsEnabled() && getBiometricsPermission()

    fun isCasinoInSportEnabled(): Boolean {
        return if (Regions.GERMANY.countryCode == "GB") {
            false
        } else {
            remoteConfigManager.isCasinoInSportEnabled()
        }
    }

    fun isMessageBrokerEnabled() = remoteConfigManager.isMessageBrokerEnabled()

    fun isCasinoInSportByStateEnabled(selectedState: String?) = remoteConfigManager.isCasinoInSportByStateEnabled(selectedState)

    fun saveEnrollmentFinished(isFinished: Boolean) {
        mutableEnrollmentFinished.emit(isFinished)
    }

    fun getAdvertisingId() = adId
    fun getInstanceId() = firebaseInstanceId

    fun isBiometricLoginForInput() = isBiometricLoginForInput
    fun setBiometricLoginForInput(isBiometricLogin: Boolean) {
        isBiometricLoginForInput = isBiometricLogin
    }

    fun getCIDForBiometrics() = biometricDataManager.getCIDForBiometrics()
    fun saveCIDForBiometrics(cid: String) = biometricDataManager.saveCIDForBiometrics(cid)

    fun getBiometricsPermission() = isBiometricsPermitted
    fun setBiometricsPermission(isPermitted: Boolean) {
        isBiometricsPermitted = isPermitted
    }

    /**
     * Sends the same payload shape as loginIntent; false gives {"isEnrolled":false}.
     */
    @Throws(JSONException::class)
    private fun publishEnrollmentStatus(status: Boolean) {
        val jsonData = JSONObject()
        jsonData.put("isEnrolled", status)
        executeJavaScript("uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, $jsonData)")
    }

    @JavascriptInterface
    fun openOrCloseHamburgerMenu() {
        viewModelScope.launch(Dispatchers.Main) {
            openOrCloseHamburgerMenu.setValue(JSMethods.OPEN_CLOSE_HAMBURGER_MENU to "")
        }
    }

    @JavascriptInterface
    fun enableHamburgerMenu(enable: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            enableHamburgerMenu.setValue(JSMethods.ENABLE_HAMBURGER_MENU to enable)
        }
    }

    @JavascriptInterface
    fun configureHamburgerMenu() {
        viewModelScope.launch(Dispatchers.Main) {
            configureHamburgerMenu.setValue(JSMethods.CONFIGURE_HAMBURGER_MENU to "")
        }
    }

    /**
     * With actionId "openCIS" the published object is
     * {"actionID":"openCIS","correlationID":"0","launchInfo":{"channel":{"area":"bottom
     * bar","source":"Native App","element":"CIS
     * button"},"trigger":"userSelection"},"actionData":{}}.
     */
    fun publishGetAutoLoginData(actionId: String) {
        val actionDataJSON = JSONObject()
        val channelJSON = JSONObject().apply {
            put("area", BOTTOM_BAR_AREA)
            put("source", NATIVE_APP_SOURCE)
            put("element", CIS_BUTTON_ELEMENT)
        }
        val launchInfoJSON = JSONObject().apply {
            put("channel", channelJSON)
            put("trigger", USER_SELECTION_TRIGGER)
        }
        val performActionJSON = JSONObject().apply {
            put("actionID", actionId)
            put("correlationID", "0")
            put("launchInfo", launchInfoJSON)
            put("actionData", actionDataJSON)
        }
        executeJavaScript("uc.channels.navigation.topics.performAction.publish({publisher: 'MobileApp'}, $performActionJSON)")
    }

    @JavascriptInterface
    fun performActionResult(resultData: String) {
        viewModelScope.launch {
            performAction.setValue(JSMethods.PERFORM_ACTION_RESULT to resultData)
        }
    }

    fun setCasinoRelativeUrl(url: String) {
        casinoRelativeUrl = url
    }

    fun getCasinoRelativeUrl(): String {
        return casinoRelativeUrl
    }

    @JavascriptInterface
    fun setPlayerState(authenticated: Boolean) {
        // The player state is signalled and the flags are refreshed, so observers can re-read
        // config for the new login state.
        viewModelScope.launch {
            userAuthenticated.setValue(JSMethods.SET_PLAYER_AUTHENTICATED to authenticated)
        }
        updateRemoteConfigFlags()
    }


    /**
     * Set to true by onUserKicked and performUCAction; it changes back only through
     * setUserKickedOut.
     */
    private var userKickedOut = false


    @JavascriptInterface
    fun onUserKicked(logoutReason: Int) {
        setUserKickedOut(true)
        viewModelScope.launch {
            userKicked.setValue(JSMethods.ON_USER_KICKED to logoutReason)
        }
    }


    @JavascriptInterface
    fun openUrlInExternalBrowser(url: String) {
        viewModelScope.launch {
            casinoExternalUrl.setValue(JSMethods.OPEN_CASINO_URL_EXTERNALLY to url)

        }
    }

    /**
     * Marks the user as kicked out and forwards the data as a navigation performAction publish,
     * but only if it parses as a JSON object. The casino web view is told to close in every case,
     * parse failure included.
     */
    @JavascriptInterface
    fun performUCAction(data: String) {
        setUserKickedOut(true)
        val actionJSON = try {
            JSONObject(data)
        } catch (e: JSONException) {
            Log.e(TAG, e.localizedMessage ?: "Parse perform action data failure")
            null
        }
        actionJSON?.let {
            executeJavaScript("uc.channels.navigation.topics.performAction.publish({publisher: 'MobileApp'}, $it)")
        }
        viewModelScope.launch {
            closeCasinoWebView.setValue(JSMethods.CLOSE_CASINO_WEB_VIEW to "")
        }
    }


    fun isUserKickedOut(): Boolean {
        return userKickedOut
    }

    fun setUserKickedOut(status: Boolean) {
        userKickedOut = status
    }

    /**
     * Same shape as publishGetAutoLoginData, with the action id fixed and sequentialCorrelationID
     * and appSpecificParameters added to launchInfo.
     */
    fun publishOpenControlCenter() {
        val actionDataJSON = JSONObject()
        val channelJSON = JSONObject().apply {
            put("area", CONTROL_CENTER_AREA)
            put("source", NATIVE_APP_SOURCE)
            put("element", CONTROL_CENTER_ELEMENT)
        }
        val appSpecificParameters = JSONObject().apply {
            put("clientPlatform", 1)
            put("source", "lobby")
        }
        val launchInfoJSON = JSONObject().apply {
            put("channel", channelJSON)
            put("trigger", USER_SELECTION_TRIGGER)
            put("sequentialCorrelationID", "1")
            put("appSpecificParameters", appSpecificParameters)
        }
        val performActionJSON = JSONObject().apply {
            put("actionID", "openControlCenterFull")
            put("correlationID", "0")
            put("launchInfo", launchInfoJSON)
            put("actionData", actionDataJSON)
        }
        executeJavaScript("uc.channels.navigation.topics.performAction.publish({publisher: 'MobileApp'}, $performActionJSON)")

    }

    /**
     * Called from the remote-config callback, webAppReady and setPlayerState; it launches its own
     * main coroutine, so a caller on the bridge thread is fine.
     */
    private fun updateRemoteConfigFlags() {
        viewModelScope.launch(Dispatchers.Main) {
            updateRemoteConfigFlags.setValue(JSMethods.UPDATE_REMOTE_CONFIG_FLAGS to "")
        }
    }

    /**
     * gson.fromJson runs on the calling thread with no catch here, so a JsonSyntaxException goes
     * back to the caller and nothing is emitted.
     */
    @JavascriptInterface
    fun betsUpdate(openBets: String) {
        val betsUpdate = gson.fromJson(openBets, NumberOfOpenBets::class.java)
        viewModelScope.launch(Dispatchers.Main) {
            myBetsUpdate.setValue(JSMethods.MY_BETS_UPDATE to betsUpdate.NumberOfOpenBets)
        }
    }

    /**
     * Called from native code, not from the page; the button name is passed to observers
     * unchanged.
     */
    fun logEventClick(buttonName: String) {
        viewModelScope.launch(Dispatchers.Main) {
            logEventClick.setValue(JSMethods.LOG_EVENT_CLICK to buttonName)
        }
    }

    @JavascriptInterface
    fun triggerHapticFeedback(hapticFeedbackResponse: String) {
        viewModelScope.launch(Dispatchers.Main) {
            hapticFeedback.setValue(JSMethods.TRIGGER_HAPTIC_FEEDBACK to hapticFeedbackResponse)
        }
    }

}
