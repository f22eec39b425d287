/*
 * Drives biometric enrolment, login and the biometric setting through the page bridge. Every test
 * starts with biometric login switched on in remote config. The enrol helper then walks through
 * the enrolment dialog, the token request, the page's token callback and a fingerprint touch, and
 * leaves an encrypted token in preferences. The tests check what login, a failed prompt, a second
 * customer and the setting switch do to that stored token and to the scripts published to the
 * page.
 */
package com.landebex.rl

import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.HostFingerprint
import com.landebex.rl.fragments.BiometricEnrollmentFragment
import com.landebex.rl.fragments.BiometricSettingFragment
import com.landebex.rl.misc.SharedPrefManager
import com.landebex.rl.viewModels.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Biometric login and its setting. */
class BiometricTest : AppTest() {
    /**
     * Remote config that every test in this class passes to start.
     */
    private val enabled = mapOf("biometrics_login_enabled" to "true")

    /**
     * Runs a full enrolment. The login of customer cid-1 must open exactly one enrolment dialog,
     * because single throws otherwise. Enabling publishes a token request, the token JSON comes
     * back through the Android interface, and a successful touch on the prompt stores the
     * encrypted token. The default token holds token abc and user u1, which the login test expects
     * to see again.
     */
    private fun enrol(token: String = """{"data":{"token":"abc","user":"u1"}}""") {
        page().userLoggedIn("cid-1")
        settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BiometricEnrollmentFragment>().single()
        dialog.requireView().findViewById<Button>(R.id.enableButton).performClick()
        settle()
        // The request must be the last script published, so nothing else may publish between the
        // click and this check.
        assertTrue(scripts().last().startsWith("uc.channels.biometrics.topics.requestToken.publish"))
        // the page's callback script answers through the object named Android
        (AppHost.webView(activity).getJavascriptInterface(MainViewModel.ANDROID) as MainViewModel).biometricLoginCallback(token)
        settle()
        // touch reports whether a prompt was open to receive it, so true means the token callback
        // opened the prompt.
        assertTrue("prompt open", HostFingerprint.touch(activity, true))
        settle()
    }

    @Test
    fun enrolmentStoresTheEncryptedTokenAndLoginDecryptsIt() {
        start(config = enabled)
        enrol()
        // A finished enrolment leaves a stored token, a toast, and an enrollmentStatus publish
        // with isEnrolled true.
        assertTrue(SharedPrefManager.getValue("ENCRYPTED_TOUCH_ID_TOKEN", "").isNotEmpty())
        assertEquals("Biometric login is enabled", ShadowToast.getTextOfLatestToast())
        assertTrue(scripts().contains("uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, {\"isEnrolled\":true})"))
        // The next login intent opens the prompt again. After a successful touch the stored token
        // is decrypted, and its fields follow the callback function inside the login publish.
        page().loginIntent()
        settle()
        assertTrue(HostFingerprint.touch(activity, true))
        settle()
        assertEquals(
            "uc.channels.biometrics.topics.login.publish({publisher: 'MobileApp'}, {callback: function(response) " +
                "{ Android.enrolledBiometricLoginCallback(response); }, \"token\":\"abc\",\"user\":\"u1\"})",
            scripts().last()
        )
    }

    @Test
    fun failedLoginPromptPublishesLoginCancelledAndExpiredTokenResetsEnrolment() {
        start(config = enabled)
        enrol()
        page().loginIntent()
        settle()
        // A failed touch publishes loginCancelled instead of login.
        assertTrue(HostFingerprint.touch(activity, false))
        settle()
        assertEquals("uc.channels.biometrics.topics.loginCancelled.publish({publisher: 'MobileApp'})", scripts().last())
        // A reply with isOk false and errorCode 20 clears the stored token and stores
        // BIOMETRICS_ASKED as false.
        page().enrolledBiometricLoginCallback("""{"isOk":false,"errorCode":20}""")
        settle()
        assertEquals("", SharedPrefManager.getValue("ENCRYPTED_TOUCH_ID_TOKEN", ""))
        assertFalse(SharedPrefManager.read("BIOMETRICS_ASKED", true))
    }

    @Test
    fun anotherCustomerResetsTheAskedFlagAndToken() {
        start(config = enabled)
        enrol()
        // No enrolment dialog is left after enrolment.
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<BiometricEnrollmentFragment>().size)
        // A login by a different customer id clears the token and opens a new enrolment dialog.
        page().userLoggedIn("cid-2")
        settle()
        assertEquals("", SharedPrefManager.getValue("ENCRYPTED_TOUCH_ID_TOKEN", ""))
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<BiometricEnrollmentFragment>().size)
    }

    @Test
    fun settingSwitchedOffRemovesTheTokenAndSwitchedOnRequestsOne() {
        start(config = enabled)
        enrol()
        page().biometricSettings()
        settle()
        // The setting fragment is found by its tag, and its switch is checked after enrolment.
        val setting = shown(BiometricSettingFragment.getTAG())!!.requireView()
        val toggle = setting.findViewById<SwitchCompat>(R.id.biometricToggle)
        assertTrue(toggle.isChecked)
        // Switching off deletes the token and publishes isEnrolled false. Switching on again
        // publishes a new token request.
        toggle.performClick()
        settle()
        assertEquals("", SharedPrefManager.getValue("ENCRYPTED_TOUCH_ID_TOKEN", ""))
        assertEquals("uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, {\"isEnrolled\":false})", scripts().last())
        toggle.performClick()
        settle()
        assertTrue(scripts().last().startsWith("uc.channels.biometrics.topics.requestToken.publish"))
        // Back removes the setting fragment, and the activity stays.
        setting.findViewById<android.view.View>(R.id.backButton).performClick()
        settle()
        assertEquals(null, shown(BiometricSettingFragment.getTAG()))
        assertNotNull(activity)
    }
}
