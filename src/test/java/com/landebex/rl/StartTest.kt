package com.landebex.rl

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class StartTest {
    @Test
    fun startLoadsTheSportsUrlBehindTheLoadingScreen() {
        val activity = AppHost.start().get()
        val urls = AppHost.webView(activity).urls
        println("URLS $urls")
        assertTrue(urls.single().startsWith("https://www.betting.example?NativeOS=Android"))
    }
}
