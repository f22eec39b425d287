/*
 * Exercises the side drawer, the bottom bar and the casino web view shown inside the sports
 * screen. The helpers open menu items by title, tap bar buttons with or without a pause, and step
 * the drawer so its open state can be read. The tests check the URLs loaded in the main and casino
 * web views, the scripts published to the page, and the bar's handling of quick repeated taps.
 * They also check how back presses, header buttons and page calls move between the casino and the
 * sports page.
 */
package com.landebex.rl

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.landebex.rl.customViews.NavBarView
import com.landebex.rl.viewModels.JSMethods
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The drawer, the bottom bar and the casino in sport. */
class NavigationTest : AppTest() {
    private fun drawer() = activity.findViewById<DrawerLayout>(R.id.drawerLayout)

    /** The drawer animates in draw passes, which the host does not make: the test runs them. */
    private fun drawerOpenAfterItsAnimation(): Boolean {
        // computeScroll between two settles advances the drawer, so isDrawerOpen reads the state
        // at the end of the animation.
        settle()
        drawer().computeScroll()
        settle()
        return drawer().isDrawerOpen(GravityCompat.START)
    }

    private fun tapMenu(title: String) {
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        // first throws if no item has that title, so titles must match the menu text exactly.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        // Runs the item's action as a tap would, even while the drawer is closed.
        menu.performIdentifierAction(item.itemId, 0)
        settle()
    }

    /**
     * The pause lets the bar accept the tap, and a tap with afterPause false right after another
     * is ignored. The button is the first child of the view with that id.
     */
    private fun tapBar(id: Int, afterPause: Boolean = true) {
        if (afterPause) settle(300)
        val button = activity.findViewById<ViewGroup>(id).getChildAt(0)
        button.performClick()
        settle(50)
    }

    @Test
    fun drawerOpensFromThePageAndItsItemsAct() {
        start()
        // Enabling the menu from the page unlocks the drawer, which start leaves locked closed.
        page().enableHamburgerMenu(true)
        page().openOrCloseHamburgerMenu()
        settle()
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer().getDrawerLockMode(GravityCompat.START))
        assertTrue(drawerOpenAfterItsAnimation())
        // Deposit publishes a cashier-open script tagged with the native header area. Promotions
        // loads a page with the native OS query added, Tennis publishes a navigate-by-code, and
        // Back to lobby loads the casino lobby in the casino view.
        tapMenu("Deposit")
        assertTrue(scripts().last().startsWith("uc.channels.payments.topics.CTA_Cashier_Open.publish({publisher: 'MobileApp'}, {\"Area\":\"Native Header\""))
        tapMenu("Promotions")
        assertEquals("https://www.betting.example/promotions?NativeOS=Android&NativeOSVersion=35", urls().last())
        tapMenu("Tennis")
        assertEquals("uc.channels.router.topics.NavigateByCode.publish({publisher: 'MobileApp'}, {\"url\":\"TENNIS\"})", scripts().last())
        tapMenu("Back to lobby")
        assertEquals("https://casino.betting.example/cis", casinoUrls().last())
        // Back with the drawer open closes the drawer and leaves the activity running.
        drawer().openDrawer(GravityCompat.START, false)
        settle()
        activity.onBackPressed()
        assertFalse(drawerOpenAfterItsAnimation())
        assertFalse(activity.isFinishing)
        // The header image loads the home URL again.
        activity.findViewById<View>(R.id.headerImage).performClick()
        assertEquals("https://www.betting.example?NativeOS=Android&NativeOSVersion=35", urls().last())
    }

    @Test
    fun bottomBarButtonsNavigateIgnoreQuickRepeatsAndLogTaps() {
        start()
        // The bar is three parents above the Home button.
        val bar = activity.findViewById<View>(R.id.navBarButtonHome).let { it.parent.parent.parent as NavBarView }
        // Five buttons in this order. Each label is the second child of the button's first child.
        assertEquals(listOf("Home", "Live now", "Bet feed", "Promotions", "Casino"), bar.buttons.map {
            (it.getChildAt(0) as ViewGroup).let { root -> (root.getChildAt(1) as TextView).text.toString() }
        })
        tapBar(R.id.navBarButtonLiveNow)
        assertEquals("https://www.betting.example/live?NativeOS=Android&NativeOSVersion=35", urls().last())
        // Each tap also logs a click event named after the button.
        assertEquals(JSMethods.LOG_EVENT_CLICK to "LiveNow", page().logEventClick.value)
        // A repeat tap on the same button without a pause adds no load.
        val loads = urls().size
        tapBar(R.id.navBarButtonLiveNow, afterPause = false)
        assertEquals(loads, urls().size)
        tapBar(R.id.navBarButtonHome)
        assertEquals("https://www.betting.example?NativeOS=Android&NativeOSVersion=35", urls().last())
        // The page can hide the whole bar.
        page().showBottomBar(false)
        settle()
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun casinoInSportOpensAtTheResultUrlAndBackReturnsToTheLobby() {
        // With casino in sport on, the Casino button publishes an openCIS action. The page's
        // performActionResult supplies the URL, which the casino view then loads and shows.
        start(config = mapOf("enable_casino_in_sport" to "true"))
        tapBar(R.id.navBarButtonCasino)
        assertTrue(scripts().last().startsWith("uc.channels.navigation.topics.performAction.publish({publisher: 'MobileApp'}, {\"actionID\":\"openCIS\""))
        page().performActionResult("""{"url":"https://casino.sports-app.example/cis/lobby","relativeUrl":"/lobby","queryObject":null}""")
        settle()
        assertEquals("https://casino.sports-app.example/cis/lobby", casinoUrls().last())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.casinoWebView).visibility)
        // betsUpdate puts the open bet count in the My Bets badge.
        page().betsUpdate("""{"NumberOfOpenBets":3}""")
        settle()
        assertEquals("3", activity.findViewById<TextView>(R.id.txtMyBetsBadge).text.toString())
        // The hamburger button also opens the drawer while the casino is shown.
        activity.findViewById<View>(R.id.imgHamburgerMenu).performClick()
        settle()
        assertTrue(drawerOpenAfterItsAnimation())
        drawer().closeDrawer(GravityCompat.START, false)
        // Loading a game page gives the casino view history. The first back returns to the lobby
        // URL, and the second hides the casino view and the view four levels above the badge.
        activity.findViewById<View>(R.id.casinoWebView).let { (it as android.webkit.WebView).loadUrl("https://casino.sports-app.example/cis/game/7") }
        activity.onBackPressed()
        settle()
        assertEquals("https://casino.sports-app.example/cis/lobby", casinoUrls().last())
        activity.onBackPressed()
        settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.casinoWebView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtMyBetsBadge).let { (it.parent.parent.parent.parent as View).visibility })
    }

    @Test
    fun casinoCallsFromThePage() {
        start(config = mapOf("enable_casino_in_sport" to "true"))
        tapBar(R.id.navBarButtonCasino)
        page().performActionResult("""{"url":"https://casino.sports-app.example/cis/lobby","relativeUrl":"/lobby"}""")
        settle()
        // showCasinoNavbar false hides the header that holds the control-centre button, and true
        // shows it again.
        page().showCasinoNavbar(false)
        settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cisRegulatoryHeaderBtnControlCenter).let { (it.parent.parent as View).visibility })
        page().showCasinoNavbar(true)
        settle()
        // The control-centre button publishes openControlCenterFull.
        activity.findViewById<View>(R.id.cisRegulatoryHeaderBtnControlCenter).performClick()
        settle()
        assertTrue(scripts().last().contains("\"actionID\":\"openControlCenterFull\""))
        // A kick with REFRESH_TOKEN_FAILED while the casino is open publishes openCIS again.
        page().onUserKicked(MainActivity.REFRESH_TOKEN_FAILED)
        settle()
        assertTrue(scripts().last().contains("\"actionID\":\"openCIS\""))
        // A logout action is published unchanged and closes the casino view.
        page().performUCAction("""{"actionID":"logout"}""")
        settle()
        assertEquals("uc.channels.navigation.topics.performAction.publish({publisher: 'MobileApp'}, {\"actionID\":\"logout\"})", scripts().last())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.casinoWebView).visibility)
        // A URL for the external browser starts a view intent.
        page().openUrlInExternalBrowser("https://example.org/terms")
        settle()
        assertEquals("https://example.org/terms", shadowOf(app).nextStartedActivity.dataString)
        // Reopens the casino so the eighteen-plus button can be tried. That button closes the
        // casino and loads exactly one new page in the main web view.
        page().performActionResult("""{"url":"https://casino.sports-app.example/cis/lobby","relativeUrl":"/lobby"}""")
        settle()
        val pages = urls().size
        activity.findViewById<View>(R.id.cisRegulatoryHeaderBtnEighteenPlus).performClick()
        settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.casinoWebView).visibility)
        assertEquals(pages + 1, urls().size)
    }
}
