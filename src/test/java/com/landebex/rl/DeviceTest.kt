/*
 * Checks the bridge calls that reach the device: external links as ACTION_VIEW intents, location
 * status and permission replies, the geo check without permission, the bet counter that leads to a
 * review, haptic patterns, and the file chooser's camera and gallery paths. Each test starts the
 * activity and calls the page bridge or the web clients directly, then settles. It reads the
 * outcome from started intents, scripts sent to the page, preferences or Robolectric shadows.
 */
package com.landebex.rl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Vibrator
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.landebex.rl.misc.SharedPrefManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Links, location, bets, haptics and file uploads. */
class DeviceTest : AppTest() {
    /**
     * Drains the queue of activities the app started. nextStartedActivity hands out each one once
     * and null when the queue is empty, so the sequence stops there and a later call sees only
     * newer intents.
     */
    private fun startedIntents() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun externalLinksOpenAnActionViewIntent() {
        start()
        // Empties the intents started during start, so the link checks see only their own.
        startedIntents()
        // An empty link starts nothing.
        page().openExternalLink("")
        settle()
        assertTrue(startedIntents().isEmpty())
        page().openExternalLink("mailto:help@example.com")
        settle()
        val mail = startedIntents().single()
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:help@example.com", mail.dataString)
        // A hand-made main-frame GET request whose URL carries NativeExternal=true; the web client
        // must claim it and open it in an external intent.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://partner.example/page?NativeExternal=true")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val web = activity.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        assertEquals("https://partner.example/page?NativeExternal=true", startedIntents().single().dataString)
        // isExternalLink returns true for a tel link and starts the view intent itself.
        assertTrue(activity.isExternalLink("tel:+441234"))
        assertEquals("tel:+441234", startedIntents().single().dataString)
    }

    @Test
    fun locationStatusPermissionAndGeoCheck() {
        start()
        // With location off the reply is DISABLED, and the permission request still goes out for
        // fine location only.
        page().checkLocationStatus()
        page().requestLocationPermission()
        settle()
        // both calls of the same moment are answered
        assertEquals("javascript:NativeInterface.onLocationResponse({\"data\":\"DISABLED\"})", scripts().last())
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)
        // Without the permission, the geo check replies with an error whose code is the text null.
        page().checkGeoCompliy("user", "login", "licence", "session", "0700")
        settle()
        assertEquals("javascript:NativeInterface.onGeoLocationResponseError('{\"code\":\"null\",\"description\":\"Permission not granted\"}')", scripts().last())
        // Granting the permission and passing the result to the activity produces the ENABLED
        // permission response.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        assertEquals("javascript:NativeInterface.onLocationPermissionResponse({\"data\":\"ENABLED\"})", scripts().last())
    }

    @Test
    fun locationPermissionAfterNeverAskAgainOffersSettings() {
        start()
        // A true boolean stored under the permission name makes the request show a dialog whose
        // positive button reads Open settings.
        SharedPrefManager.preferences.edit().putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true).commit()
        page().requestLocationPermission()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Open settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun secondBetRequestsAReviewButNotBeforeTheReviewDate() {
        start()
        // The first bet only raises bet_count to 1.
        page().betPlaced()
        settle()
        assertEquals(1, SharedPrefManager.read("bet_count", 0))
        page().betPlaced()
        page().userLoggedIn("cid-1")
        settle()
        // both calls of the same moment are handled: the login is answered and the bet counted
        assertEquals("uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, {\"isEnrolled\":false})", scripts().last())
        // the review flow is granted: the count starts again and bets wait for the review date
        assertEquals(0, SharedPrefManager.read("bet_count", 0))
        // The review date must be six months ahead, within a minute, because the two clocks are
        // read moments apart.
        val later = Calendar.getInstance().apply { add(Calendar.MONTH, 6) }.timeInMillis
        assertEquals(later.toDouble(), SharedPrefManager.read("reviewed_until_date", 0L).toDouble(), 60_000.0)
        // A bet placed before that date is not counted, so bet_count stays 0.
        page().betPlaced()
        settle()
        assertEquals(0, SharedPrefManager.read("bet_count", 0))
    }

    @Test
    fun hapticFeedbackVibratesByType() {
        start()
        // The strong type gives the pattern 0, 60, 40, 60, which in Android vibrator patterns
        // alternates off and on durations in milliseconds.
        page().triggerHapticFeedback("strong")
        settle(10)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertArrayEquals(longArrayOf(0, 60, 40, 60), vibrator.pattern)
    }

    @Test
    fun fileInputTakesAPhotoOrReturnsNoneWhenCancelled() {
        start()
        val web = activity.findViewById<WebView>(R.id.webView)
        val received = mutableListOf<List<Uri>?>()
        // Opens the chooser through the web chrome client, picks the option in the dialog's list
        // and confirms. The file callback appends what it receives, and a null array is kept as
        // null.
        fun choose(option: Int) {
            shadowOf(web).webChromeClient.onShowFileChooser(web, { received += it?.toList() }, null)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val list: ListView = dialog.listView
            list.performItemClick(list.adapter.getView(option, null, list), option, option.toLong())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle()
        }
        // Option 0 starts an image capture intent. An OK result with no data hands back one
        // content URI under the images path of the app's file provider.
        choose(0)
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val photo = received.single()!!.single()
        assertEquals("content://com.landebex.rl.fileprovider/images/${photo.lastPathSegment}", photo.toString())
        // Option 1 starts another pick, and cancelling it hands null to the callback.
        choose(1)
        val gallery = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null)
        assertNull(received.last())
    }
}
