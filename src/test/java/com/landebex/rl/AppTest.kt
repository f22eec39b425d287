package com.landebex.rl

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.RemoteConfigServer
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A test of the app as it starts in its host: SpectateApplication, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class, PlayStoreReviewService::class])
abstract class AppTest {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val app get() = RuntimeEnvironment.getApplication()

    fun start(intent: Intent? = null, config: Map<String, String> = emptyMap()): MainActivity {
        RemoteConfigServer.values.putAll(config)
        controller = AppHost.start(intent)
        return activity
    }

    @After
    fun clearServer() = RemoteConfigServer.values.clear()

    /** FileProvider keeps its roots for the process's life, and here each test has a data folder of its own. */
    @After
    fun forgetFileRoots() = FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as HashMap<*, *>).clear() }

    fun settle(millis: Long = 1000) = AppHost.settle(millis)

    fun page() = AppHost.page(activity)
    fun scripts() = AppHost.webView(activity).scripts
    fun urls() = AppHost.webView(activity).urls
    fun casinoUrls() = AppHost.casinoWebView(activity).urls
    fun shown(tag: String): Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
}
