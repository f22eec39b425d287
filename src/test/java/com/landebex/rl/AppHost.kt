package com.landebex.rl

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.landebex.rl.viewModels.MainViewModel
import keystore.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/**
 * The host's part of a run: the device's key store and biometric sensor, a WebView that keeps
 * every URL it loaded and every script it evaluated, and a stand-in for the Play Store's review
 * service.
 */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val urls = mutableListOf<String>()
    val scripts = mutableListOf<String>()

    @Implementation
    override fun loadUrl(url: String) {
        urls += url
        super.loadUrl(url)
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: android.webkit.ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, callback)
    }
}

/** Stands in for the Play Store's in-app review service with the review library's own fake, which grants the flow. */
@Implements(ReviewManagerFactory::class, isInAndroidSdk = false)
class PlayStoreReviewService {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}

object AppHost {
    /** Installs the device's parts, then starts MainActivity with the launch intent. */
    fun start(intent: Intent? = null, biometrics: Boolean = true): ActivityController<MainActivity> {
        installDevice(biometrics)
        val launch = intent ?: Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        idle()
        return controller
    }

    /** The device's parts that the app finds in place on a phone. */
    fun installDevice(biometrics: Boolean = true) {
        AndroidKeyStoreProvider.install()
        // The host starts the manifest's providers, as the system does before the app runs.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.landebex.rl.firebaseinitprovider")
        }
        // Normal permissions are granted when the app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.USE_BIOMETRIC", "android.permission.VIBRATE"
        )
        // A browser and the apps of the links' schemes are installed on the device.
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val viewer = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        packageManager.addActivityIfNotPresent(viewer)
        packageManager.addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            listOf("http", "https", "mailto", "tel", "bankid").forEach { addDataScheme(it) }
        })
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(BiometricManager::class.java)
        (Shadow.extract(manager) as ShadowBiometricManager).setCanAuthenticate(biometrics)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run, with time passing for delayed posts and background work. */
    fun settle(millis: Long = 1000) {
        repeat(5) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 5))
        }
    }

    fun webView(activity: Activity): RecordingWebView = Shadow.extract(activity.findViewById<WebView>(R.id.webView))

    fun casinoWebView(activity: Activity): RecordingWebView = Shadow.extract(activity.findViewById<WebView>(R.id.casinoWebView))

    /** The object that the app registered on its WebView for the page's calls. */
    fun page(activity: Activity): MainViewModel = webView(activity).getJavascriptInterface(MainViewModel.INTERFACE) as MainViewModel
}
