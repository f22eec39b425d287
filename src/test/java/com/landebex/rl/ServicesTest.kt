package com.landebex.rl

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.appsflyer.AppsFlyerLib
import com.landebex.rl.misc.SharedPrefManager
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Remote flags, push, deep links and the QA launcher. */
class ServicesTest : AppTest() {
    /**
     * Applies the given block to a MainActivity intent, so each test writes only the extras it
     * needs.
     */
    private fun launch(extras: Intent.() -> Unit) = Intent(app, MainActivity::class.java).apply(extras)

    @Test
    fun remoteFlagsAreStoredAndRereadWhenThePageIsReady() {
        start(config = mapOf("biometrics_login_enabled" to "true", "message_broker_enabled" to "true"))
        settle()
        assertTrue(SharedPrefManager.read("BIOMETRIC_REMOTE_CONFIG_FLAG", false))
        assertTrue(SharedPrefManager.read("MESSAGE_BROKER_REMOTE_CONFIG_FLAG", false))
        // A key absent from the config keeps its default of false.
        assertFalse(SharedPrefManager.read("CASINO_IN_SPORTS", false))
        assertEquals("uc.channels.biometrics.topics.biometricsStatus.publish({publisher: 'MobileApp'}, {\"isEnabled\":true})", scripts().last())
        // Clearing the stored flag first proves that webAppReady rereads remote config, rather
        // than the value surviving from the start.
        SharedPrefManager.write("BIOMETRIC_REMOTE_CONFIG_FLAG", false)
        page().webAppReady()
        settle()
        assertTrue(SharedPrefManager.read("BIOMETRIC_REMOTE_CONFIG_FLAG", false))
    }

    @Test
    fun messageBrokerFlagSendsBottomBarTapsThroughThePage() {
        start(config = mapOf("message_broker_enabled" to "true"))
        settle()
        // With the broker flag on, this tap is expected to become a navigate publish with page
        // betfeed.
        activity.findViewById<android.view.ViewGroup>(R.id.navBarButtonBetFeed).getChildAt(0).performClick()
        settle()
        assertEquals("uc.channels.navigation.topics.navigate.publish({publisher: 'MobileApp'}, {\"page\":\"betfeed\"})", scripts().last())
    }

    @Test
    fun pushCallsReachTheChannelAndAPushUrlOpens() {
        start(launch { putExtra("push_bundle_data", Bundle().apply { putString("URL", "https://www.betting.example/event/1") }) })
        // The push URL opens with NativeOS and NativeOSVersion query parameters appended.
        assertEquals("https://www.betting.example/event/1?NativeOS=Android&NativeOSVersion=35", urls().first())
        page().setPushNotificationAlias("alias-1")
        page().setPushNotificationTag("vip")
        page().setPushNotificationRiskTag("risk-2")
        // Only risk-2 remains afterwards, so plain tags and the risk tag share the channel's
        // single tag set.
        page().removePushNotificationTag("vip")
        // The tag comes first and the group second, so gold lands in group tier.
        page().setPushNotificationTagGroup("gold", "tier")
        val airship = UAirship.shared()
        assertEquals("alias-1", airship.namedUser.id)
        assertEquals(setOf("risk-2"), airship.channel.tags)
        assertEquals(mapOf("tier" to setOf("gold")), airship.channel.tagGroups)
        // A second push sent to the running activity opens its URL too.
        controller.newIntent(launch { putExtra("push_bundle_data", Bundle().apply { putString("URL", "https://www.betting.example/event/2") }) })
        assertEquals("https://www.betting.example/event/2?NativeOS=Android&NativeOSVersion=35", urls().last())
    }

    @Test
    fun deepLinkStartsMainActivityWhichOpensIt() {
        start()
        // The value arrives URL-encoded, and DL_VALUE carries it decoded: %2F becomes a slash.
        AppsFlyerLib.getInstance().deliverDeepLink("promotions%2Fweekly")
        val started = shadowOf(app).nextStartedActivity
        assertEquals("promotions/weekly", started.getStringExtra(MainActivity.DL_VALUE))
        controller.pause().stop().destroy()
        start(started)
        assertEquals("https://www.betting.example/promotions/weekly?NativeOS=Android&NativeOSVersion=35", urls().single())
        AppsFlyerLib.getInstance().deliverConversionData(mapOf("media_source" to "web"))
        // Conversion data is kept on the application as a JSON string.
        assertEquals("{\"media_source\":\"web\"}", (app as SpectateApplication).conversionData)
    }

    @Test
    fun qaLauncherStoresAndOpensNewUrlsOrShowsTheCurrentOnes() {
        start(launch {
            putExtra("SPORTS_URL", "https://qa.sports.example")
            putExtra("CASINO_URL", "https://qa.casino.example/cis")
        })
        // SPORTS_URL opens at once, while CASINO_URL is only stored.
        assertEquals("https://qa.sports.example?NativeOS=Android&NativeOSVersion=35", urls().single())
        assertEquals("https://qa.casino.example/cis", SharedPrefManager.preferences.getString("casino_root_url", null))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sports Wrapper: URLs changed", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        controller.pause().stop().destroy()
        // This launch carries no URLs, so the message shows that both URLs from the first launch
        // were kept.
        start(launch { putExtra("SHOULD_SHOW_CURRENT_CONFIG", true) })
        val shown = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sports Wrapper: Current configuration", shown.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Sports URL: https://qa.sports.example\nCasino URL: https://qa.casino.example/cis", shown.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
