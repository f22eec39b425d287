/*
 * Checks the screens around the page. At start there is a loading screen and a locked drawer, and
 * the onboarding pager appears once the page reports ready. Also covered are the offline screen on
 * network loss and return, the native info the page can ask for, and the language switch. Tests
 * drive the page bridge, connectivity callbacks and fragment views, then read fragments by tag,
 * loaded URLs and the scripts sent back.
 */
package com.landebex.rl

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Button
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.landebex.rl.databinding.OnBoardingAdapter
import com.landebex.rl.fragments.LoadingScreenFragment
import com.landebex.rl.fragments.OfflineScreenFragment
import com.landebex.rl.fragments.OnBoardingFragment
import com.landebex.rl.misc.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

/** The start, the page's ready call, the offline screen, native info, language. */
class ScreensTest : AppTest() {
    @Test
    fun startShowsLoadingOverThePageAndLoadsTheSportsUrl() {
        start()
        // Start loads only the home URL with native OS parameters and shows the loading fragment.
        // It keeps the drawer locked closed, and menu item 7 is Back to lobby.
        assertEquals(listOf("https://www.betting.example?NativeOS=Android&NativeOSVersion=35"), urls())
        assertNotNull(shown(LoadingScreenFragment.getTAG()))
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(activity.findViewById<View>(R.id.navView)))
        assertEquals("Back to lobby", activity.findViewById<NavigationView>(R.id.navView).menu.getItem(7).title.toString())
    }

    @Test
    fun webAppReadyHidesLoadingAndShowsOnboardingOnce() {
        start()
        // The ready call hides loading and shows onboarding with four pages.
        page().webAppReady()
        settle()
        assertNull(shown(LoadingScreenFragment.getTAG()))
        val pager = shown(OnBoardingFragment.TAG)!!.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        val adapter = pager.adapter as OnBoardingAdapter
        // The pager's first child is its RecyclerView, used as the parent to create and bind the
        // fourth page by hand.
        val lastPage = adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, adapter.getItemViewType(3))
        adapter.bindViewHolder(lastPage, 3)
        assertEquals("Log in", lastPage.itemView.findViewById<Button>(R.id.btnLogin).text.toString())
        // Log in sends a script that shows the login only if rllogin is defined, and closes
        // onboarding. A second ready call does not bring onboarding back.
        lastPage.itemView.findViewById<Button>(R.id.btnLogin).performClick()
        settle()
        assertTrue(scripts().contains("if(typeof rllogin !=\"undefined\"){rllogin.show();}"))
        assertNull(shown(OnBoardingFragment.TAG))
        page().webAppReady()
        settle()
        assertNull(shown(OnBoardingFragment.TAG))
    }

    @Test
    fun offlineScreenShowsWhenTheNetworkGoesAndReloadsWhenItComesBack() {
        start()
        val manager = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // Network loss is simulated by clearing the active network and calling onLost on every
        // registered callback.
        manager.setActiveNetworkInfo(null)
        manager.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        settle()
        assertNotNull(shown(OfflineScreenFragment.TAG))
        // Reload while still offline keeps the offline screen.
        activity.findViewById<Button>(R.id.reload_button).performClick()
        settle()
        assertNotNull("still offline", shown(OfflineScreenFragment.TAG))
        // A connected Wi-Fi network plus onAvailable removes the offline screen. Loading is shown
        // again and the web view reloads exactly once.
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        manager.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        settle()
        assertNull(shown(OfflineScreenFragment.TAG))
        assertNotNull(shown(LoadingScreenFragment.getTAG()))
        assertEquals(1, AppHost.webView(activity).reloadInvocations)
    }

    @Test
    fun pageAsksForNativeInfo() {
        start()
        // The three requests are answered in call order. First comes info with platform, OS and
        // app version, then the client version, then the screen size as two whole numbers.
        page().GetInfoForWeb()
        page().GetClientVer()
        page().getScreenSize()
        settle()
        val answers = scripts().filter { it.startsWith("javascript:NativeInterface.") }
        assertTrue(answers[0], answers[0].startsWith("javascript:NativeInterface.onGetInfoForWebResponse({\"platform\":\"Android\",\"osVersion\":\"15\",\"appVersion\":\"1.0.26\""))
        assertEquals("javascript:NativeInterface.onGetClientVerResponse({\"clientVersion\":\"1.0.26\"})", answers[1])
        assertTrue(answers[2], answers[2].matches(Regex("javascript:NativeInterface.onGetScreenSizeResponse\\(\\{\"width\":\\d+,\"height\":\\d+}\\)")))
    }

    @Test
    fun refreshLocaleChangedAppliesTheSelectedCountrysLanguage() {
        start()
        // The upper-case DE code yields the locale language de, and the first menu item still
        // reads Home after the switch.
        SharedPrefManager.setValue("SELECTED_COUNTRY_CODE", "DE")
        activity.refreshLocaleChanged()
        assertEquals("de", activity.getCurrentContext()!!.resources.configuration.locales[0].language)
        assertEquals("Home", activity.findViewById<NavigationView>(R.id.navView).menu.getItem(0).title.toString())
    }
}
