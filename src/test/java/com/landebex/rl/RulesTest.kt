/*
 * Checks the rules the screens and the bridge depend on, mostly without starting the activity.
 * Covered are release prompt timing and version order, the update download and install, biometric
 * encryption and recovery from a bad key, and bar button URLs per country. Further checks cover
 * binding mapper tags, drawer rows, URL and email checks, query parameters from remote config,
 * malformed page JSON and cookie lookup. Each test sets preferences, the keystore or fake services
 * directly and reads the result back from the same place.
 */
package com.landebex.rl

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landebex.rl.adapters.NavigationDrawerAdapter
import com.landebex.rl.adapters.NavigationItemModel
import com.landebex.rl.adapters.OnItemListener
import android.webkit.CookieManager
import androidx.biometric.HostFingerprint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.landebex.rl.biometric.CryptographyManager
import com.landebex.rl.customViews.NavBarButton
import com.landebex.rl.extensions.addQueryParams
import com.landebex.rl.extensions.isValidEmail
import com.landebex.rl.extensions.isValidUrl
import com.landebex.rl.misc.NJReleaseManager
import com.landebex.rl.misc.SharedPrefManager
import com.landebex.rl.misc.getCookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.security.KeyStore
import java.util.Calendar
import javax.crypto.spec.SecretKeySpec

/** The rules that the screens and the bridge rest on. */
class RulesTest : AppTest() {
    /**
     * Builds release JSON with a fixed date and a one-line description, so only version and
     * importance vary.
     */
    private fun release(version: Int, importance: String) =
        """{"version":$version,"date":"2026-12-01","description":["Faster"],"importance":"$importance"}"""

    private fun nextPrompt() = SharedPrefManager.getValue("NEXT_PROMPT_SHOWN_TIME", 0L)

    /**
     * Time in millis the given number of days from now. Prompt times are checked against a
     * one-minute window that ends at this value.
     */
    private fun daysAhead(days: Int) = Calendar.getInstance().apply { add(Calendar.DATE, days) }.timeInMillis

    @Test
    fun releaseStoringAndPromptTiming() {
        // Storing 30 and then 31 keeps 30 as the release to prompt. That critical prompt sets the
        // next prompt one day ahead, and no prompt is returned before then.
        NJReleaseManager.updateNjReleaseInfo(release(30, "Critical"))
        NJReleaseManager.updateNjReleaseInfo(release(31, "Optional"))
        assertEquals(30, NJReleaseManager.checkNjReleasePrompt()!!.versionCode)
        assertTrue(nextPrompt() in daysAhead(1) - 60_000..daysAhead(1))
        assertNull("not again before the next prompt date", NJReleaseManager.checkNjReleasePrompt())

        // Removing the stored release lets an optional 32 in. Clearing the next prompt time lets
        // it prompt at once, which pushes the next prompt seven days ahead.
        SharedPrefManager.remove("UPDATE_STORED_KEY")
        NJReleaseManager.updateNjReleaseInfo(release(32, "Optional"))
        SharedPrefManager.remove("NEXT_PROMPT_SHOWN_TIME")
        assertEquals(32, NJReleaseManager.checkNjReleasePrompt()!!.versionCode)
        assertTrue(nextPrompt() in daysAhead(7) - 60_000..daysAhead(7))
        // A critical 33 prompts even though the seven-day date is still ahead.
        NJReleaseManager.updateNjReleaseInfo(release(33, "Critical"))
        assertEquals("a critical release resets the delay", 33, NJReleaseManager.checkNjReleasePrompt()!!.versionCode)

        // Storing a critical 26 leaves no prompt, no stored release data and a next prompt time of
        // 0.
        NJReleaseManager.updateNjReleaseInfo(release(26, "Critical"))
        assertNull(NJReleaseManager.checkNjReleasePrompt())
        assertFalse(NJReleaseManager.hasNjReleaseJsonData())
        assertEquals(0L, nextPrompt())
    }

    @Test
    fun updateInstallsOnlyWhenItsOwnDownloadSucceeds() {
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Starts a download and gives its request the status. Then it broadcasts completion first
        // for an unrelated id and then for its own, and returns the next started activity or null.
        fun finish(status: Int): Intent? {
            NJReleaseManager.download(app)
            val id = downloads.getRequestCount() - 1L
            shadowOf(downloads.getRequest(id)).setStatus(status)
            // No request has an id 100 higher, so this broadcast must change nothing.
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 100))
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            settle()
            return shadowOf(app).nextStartedActivity
        }
        assertNull("a failed download installs nothing", finish(DownloadManager.STATUS_FAILED))
        // The successful download starts one view intent for the downloaded file. Neither the
        // earlier failed download nor the unrelated id adds a second install.
        val install = finish(DownloadManager.STATUS_SUCCESSFUL)!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertTrue(install.dataString!!.endsWith("888SportNj.apk"))
        assertNull("one install for one download", shadowOf(app).nextStartedActivity)
    }

    @Test
    fun encryptionRoundTripDropsBracesAndKeyErrorsDropTheToken() {
        AppHost.installDevice()
        // Encrypting JSON with braces inside a value and decrypting with the same IV returns the
        // text with every curly brace removed, the outer pair included.
        val encrypted = CryptographyManager.encryptData("{\"token\":\"a{b}\"}", CryptographyManager.getInitializedCipherForEncryption()!!)
        val decryption = CryptographyManager.getInitializedCipherForDecryption(encrypted.initializationVector)!!
        assertEquals("\"token\":\"ab\"", CryptographyManager.decryptData(encrypted.cipherText, decryption))

        // A stored token and a five-byte key under the biometric alias make cipher setup return
        // null. The setup also clears the token and deletes the key, and the next call creates a
        // new key.
        SharedPrefManager.setValue("ENCRYPTED_TOUCH_ID_TOKEN", "stored")
        val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        store.setKeyEntry("spectate_biometric_secret_key", SecretKeySpec(ByteArray(5), "AES"), null, null)
        assertNull(CryptographyManager.getInitializedCipherForEncryption())
        assertEquals("", SharedPrefManager.getValue("ENCRYPTED_TOUCH_ID_TOKEN", ""))
        assertFalse(store.containsAlias("spectate_biometric_secret_key"))
        assertNotNull("a new key is made", CryptographyManager.getInitializedCipherForEncryption())
    }

    @Test
    fun navBarButtonUrlsAndResources() {
        // Live now appends /live to the base URL. Home keeps the base, an empty base falls back to
        // the default site, and Casino gives the casino lobby.
        val live = NavBarButton.create(app, "https://www.betting.example", NavBarButton.Type.LiveNow, 0)
        assertEquals("https://www.betting.example/live", live.url)
        assertEquals("Live now", live.title)
        assertEquals("livenow", live.messageBrokerPage)
        assertEquals("https://www.betting.example", NavBarButton.create(app, "", NavBarButton.Type.Home, 0).url)
        assertEquals("https://casino.betting.example/cis", NavBarButton.create(app, "", NavBarButton.Type.Casino, 0).url)
        // A stored country code switches the host to that country's site. For de the path also
        // gains a -de suffix, and for se it stays /live.
        SharedPrefManager.setValue("SELECTED_COUNTRY_CODE", "de")
        assertEquals("https://www.betting.de/live-de", NavBarButton.create(app, "https://www.betting.example", NavBarButton.Type.LiveNow, 0).url)
        SharedPrefManager.setValue("SELECTED_COUNTRY_CODE", "se")
        assertEquals("https://www.betting.se/live", NavBarButton.create(app, "https://www.betting.example", NavBarButton.Type.LiveNow, 0).url)
    }

    @Test
    fun bindingMapperChecksTags() {
        // The generated mapper throws when the view has no tag and throws IllegalArgumentException
        // when the tag names another layout. It returns null for the onboarding layout.
        val mapper = DataBinderMapperImpl()
        val view = View(app)
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.navbar_button) }
        view.tag = "layout/navbar_view_0"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.navbar_button) }
        assertNull(mapper.getDataBinder(null, view, R.layout.onboarding))
        // getLayoutId ignores the folder qualifiers and the trailing index when it finds the
        // layout, and returns 0 for an unknown name.
        assertEquals(R.layout.navbar_view, mapper.getLayoutId("layout-de-rDE/navbar_view_0"))
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
    }

    @Test
    fun drawerRowsShowTheirTitleAndHideTheLastDivider() {
        val clicked = mutableListOf<String>()
        // Two rows, each with a listener that records the title of the tapped item.
        val items = listOf("Home", "Tennis").map { title ->
            NavigationItemModel(R.drawable.ic_home, title, OnItemListener { _, item -> clicked += item.title })
        }
        val adapter = NavigationDrawerAdapter().apply { submitList(items) }
        val parent = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        // Holders are created and bound by hand, without a layout pass, so each row's views can be
        // read.
        val rows = (0..1).map { position ->
            adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, position) }.itemView
        }
        assertEquals("Tennis", ((rows[1].findViewById<View>(R.id.navigation_icon).parent as ViewGroup).getChildAt(1) as TextView).text.toString())
        // The row's second child is the divider: shown under the first row and gone under the
        // last.
        assertEquals(View.VISIBLE, (rows[0] as ViewGroup).getChildAt(1).visibility)
        assertEquals(View.GONE, (rows[1] as ViewGroup).getChildAt(1).visibility)
        (rows[1] as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf("Tennis"), clicked)
    }

    @Test
    fun urlAndEmailChecks() {
        // A relative path is not a valid URL, and text with nothing after the at sign is not a
        // valid email.
        assertTrue("https://www.betting.example/promotions".isValidUrl())
        assertFalse("".isValidUrl())
        assertFalse("promotions/weekly".isValidUrl())
        assertTrue("help@example.com".isValidEmail())
        assertFalse("help@".isValidEmail())
    }

    @Test
    fun queryParamsFollowTheNativeUxVersion() {
        AppHost.installDevice()
        val uri = Uri.parse("https://www.betting.example/home?a=1")
        // With no native_ux_version in remote config, only NativeOS and NativeOSVersion are
        // appended. Once the value is 2, nativeUXVersion=2 comes before them.
        RemoteConfigServer.values.clear()
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        assertEquals("https://www.betting.example/home?a=1&NativeOS=Android&NativeOSVersion=35", uri.addQueryParams(app).toString())
        // fetchAndActivate must follow each change to the fake server before the new value is
        // read.
        RemoteConfigServer.values["native_ux_version"] = "2"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        assertEquals("https://www.betting.example/home?a=1&nativeUXVersion=2&NativeOS=Android&NativeOSVersion=35", uri.addQueryParams(app).toString())
    }

    @Test
    fun malformedJsonFromThePageIsIgnored() {
        start(config = mapOf("biometrics_login_enabled" to "true"))
        // Token JSON that cannot be parsed opens no prompt.
        page().biometricLoginCallback("{token")
        settle()
        assertFalse("no prompt", HostFingerprint.touch(activity, true))
        SharedPrefManager.setValue("ENCRYPTED_TOUCH_ID_TOKEN", "kept")
        // A malformed reply and a reply with errorCode 21 both leave the stored token in place.
        page().enrolledBiometricLoginCallback("{isOk")
        page().enrolledBiometricLoginCallback("""{"isOk":false,"errorCode":21}""")
        assertEquals("kept", SharedPrefManager.getValue("ENCRYPTED_TOUCH_ID_TOKEN", ""))
        val before = scripts().size
        // A malformed action publishes no script, and isUserKickedOut reads true afterwards.
        page().performUCAction("{actionID")
        settle()
        assertEquals(before, scripts().size)
        assertTrue(page().isUserKickedOut())
    }

    @Test
    fun cookieByName() {
        // getCookie with no arguments returns userSelectedState for the sports site. The named
        // form returns null for a missing cookie or for a host that has no cookies.
        val cookies = CookieManager.getInstance()
        cookies.setCookie("https://www.betting.example", "userSelectedState=mi")
        cookies.setCookie("https://www.betting.example", "theme=dark")
        assertEquals("mi", getCookie())
        assertEquals("dark", getCookie("https://www.betting.example", "theme"))
        assertNull(getCookie("https://www.betting.example", "missing"))
        assertNull(getCookie("https://other.example", "theme"))
    }
}
