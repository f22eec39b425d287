/*
 * Drives the app as a user and its host would, and logs only what changed. Config steps go into
 * RemoteConfigServer and extras into the launch intent before MainActivity starts; each other step
 * is then played, the app settled and report run. report compares the app's visible state against
 * the seen* fields, prints the differences and updates them, and restarts the activity when the
 * app launched MainActivity again. A PNG of the last frame is written at the end.
 */
package com.landebex.rl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.biometric.HostFingerprint
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.appsflyer.AppsFlyerLib
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.landebex.rl.misc.SharedPrefManager
import com.urbanairship.UAirship
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVibrator
import android.os.Looper
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/**
 * The app's start in its host (README): launches SpectateApplication and MainActivity in Robolectric
 * with the launch extras of -Dextras, plays the steps of -Dsteps and prints what the app did after
 * each. Not a test: it asserts nothing, and `mvn test` leaves it out unless -Dtest names it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class, PlayStoreReviewService::class], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    /**
     * Replaced when report sees the app start MainActivity again, so activity always refers to the
     * current one.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Per WebView name, how many URLs were already printed; the '<name> reloads' keys hold the
     * reload count seen instead.
     */
    private var seenUrls = mapOf<String, Int>()
    private var seenScripts = mapOf<String, Int>()
    /**
     * Preferences as last reported; taken before start, so values written while starting show
     * under 'start'.
     */
    private var seenPrefs = mapOf<String, Any?>()
    private var seenToast: String? = null
    private var seenPush = ""
    /**
     * Messages from the file chooser callback, printed and cleared by the next report.
     */
    private val pageFiles = mutableListOf<String>()
    private var drawerOpen = false
    /**
     * The last bottom bar line printed, so an unchanged bar isn't printed again.
     */
    private var seenBottomBar: String? = null
    private var seenPattern: LongArray? = null

    @Test
    fun launch() {
        // frames come as the clock passes, as on a screen, so that the looper settles while the
        // loading animation, drawn on the frames' software canvas, goes on
        ShadowChoreographer.setPaused(true)
        // -Dsteps is split on '|', trimmed and blanks dropped: ' config:a=b | tap:menuButton '
        // gives ['config:a=b', 'tap:menuButton'].
        val steps = System.getProperty("steps", "").split("|").map { it.trim() }.filter { it.isNotEmpty() }
        // Config steps take effect before launch wherever they stand; each needs key=value, and
        // the limit of 2 lets the value keep further '=' signs.
        steps.filter { it.startsWith("config:") }.forEach {
            val (key, value) = it.removePrefix("config:").split("=", limit = 2)
            RemoteConfigServer.values[key] = value
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java)
        // Extras are comma-separated key=value pairs, so values can't contain commas and pairs
        // without '=' are skipped; 'push=/sports,debug=true' puts a Bundle with URL=/sports under
        // push_bundle_data and a boolean debug extra.
        System.getProperty("extras", "").split(",").filter { it.contains("=") }.forEach {
            val (key, value) = it.split("=", limit = 2)
            when {
                key == "push" -> intent.putExtra(app.getString(R.string.push_bundle_data), Bundle().apply { putString("URL", value) })
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        seenPrefs = SharedPrefManager.preferences.all.toMap()
        controller = AppHost.start(intent)
        activity = controller.get()
        settle()
        report("start")
        steps.filterNot { it.startsWith("config:") }.forEach { step ->
            play(step)
            settle()
            report(step)
        }
        screenshot()
    }

    /**
     * Lets the app's delayed posts and background threads answer, then shows frames as the screen
     * does, so that the pager's pages are laid out and the drawer's slide ends.
     */
    private fun settle() {
        AppHost.settle()
        repeat(2) {
            frame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun play(step: String) {
        // Split at the first colon only, so an argument keeps its own colons, such as a URL's
        // after its scheme; a step without a colon gets an empty argument.
        val (verb, argument) = if (step.contains(":")) step.split(":", limit = 2) else listOf(step, "")
        // A step whose text before the first colon isn't a known verb goes whole to callPage, so
        // betsUpdate('{"NumberOfOpenBets":3}') still works despite its colons. swipe takes a
        // 1-based page number, network treats anything but 'on' as off, and fingerprint succeeds
        // only for 'ok'.
        when (verb) {
            "tap" -> findView(argument)?.let { clickable(it).performClick() } ?: println("  no view with id $argument")
            "menu" -> activity.findViewById<NavigationView>(R.id.navView).menu.let { menu ->
                (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString() == argument }
                    ?.let { menu.performIdentifierAction(it.itemId, 0) } ?: println("  no drawer item $argument")
            }
            "back" -> activity.onBackPressed()
            "swipe" -> (findView("viewPager") as? ViewPager2)?.setCurrentItem(argument.toInt() - 1, true) ?: println("  no pager is showing")
            "link" -> activity.findViewById<WebView>(R.id.webView).let { web ->
                // the WebView asks the app's client about a link the user tapped, and loads it unless the app takes it
                if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tappedLink(argument))) web.loadUrl(argument)
            }
            "permission" -> answerPermission(argument == "grant")
            "upload" -> shadowOf(activity.findViewById<WebView>(R.id.webView)).webChromeClient.onShowFileChooser(
                activity.findViewById(R.id.webView), { files -> pageFiles += "  the page received files ${files?.toList()}" }, null)
            "choose" -> (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { dialog ->
                val list = dialog.listView
                // A name that matches no entry leaves index at -1, so nothing is selected, but the
                // positive button is still pressed.
                val index = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it).toString() == argument } ?: -1
                if (index >= 0) list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
            "result" -> shadowOf(activity).nextStartedActivityForResult?.let { request ->
                // the camera or gallery app answers the app's request
                val data = if (argument == "cancel") null else Intent().setData(Uri.parse(argument.ifEmpty { "content://media/external/images/1" }))
                // result:cancel returns RESULT_CANCELED with no data; an empty argument returns a
                // default media content URI with RESULT_OK.
                shadowOf(activity).receiveResult(request.intent, if (argument == "cancel") Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
            } ?: println("  no activity was started for a result")
            "network" -> network(argument == "on")
            "fingerprint" -> if (!HostFingerprint.touch(activity, argument == "ok")) println("  no biometric prompt is open")
            "deeplink" -> AppsFlyerLib.getInstance().deliverDeepLink(argument)
            "conversion" -> AppsFlyerLib.getInstance().deliverConversionData(JSONObject(argument).let { json ->
                json.keys().asSequence().associateWith { json.get(it) }
            })
            "casino" -> callPage(AppHost.casinoWebView(activity).getJavascriptInterface("sportNativeInterface"), argument)
            else -> callPage(AppHost.page(activity), step)
        }
    }

    /** A page's call such as betsUpdate('{"NumberOfOpenBets":3}') on the object the app registered. */
    private fun callPage(target: Any, call: String) {
        // The name is the text before the first '(' and the arguments lie between it and the last
        // ')'; with no '(', there are no arguments.
        val name = call.substringBefore("(").trim()
        val args = parseArguments(call.substringAfter("(", "").substringBeforeLast(")"))
        // Only a method with that name and argument count that carries @JavascriptInterface is
        // callable, as for the page itself; the first match is used.
        val method = target.javaClass.methods.firstOrNull {
            it.name == name && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        } ?: return println("  the page has no call $name with ${args.size} arguments")
        // Only int and boolean parameters get converted text; every other parameter gets the text
        // itself, and non-numeric text for an int throws NumberFormatException.
        val values = method.parameterTypes.zip(args).map { (type, text) ->
            when (type) {
                Int::class.javaPrimitiveType -> text.toInt()
                Boolean::class.javaPrimitiveType -> text.toBoolean()
                else -> text
            }
        }
        method.invoke(target, *values.toTypedArray())
    }

    /**
     * Quoted arguments run to the next quote of the same kind, with no escapes; unquoted ones run
     * to the next comma and are trimmed. Tracing "'x', 3": the quote at 0 closes at 2 giving x,
     * the comma and space are skipped, then 3 runs to the end. An unclosed quote makes indexOf
     * return -1 and substring throw.
     */
    private fun parseArguments(text: String): List<String> {
        val args = mutableListOf<String>()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                c == ' ' || c == ',' -> i++
                c == '"' || c == '\'' -> {
                    val end = text.indexOf(c, i + 1)
                    args += text.substring(i + 1, end)
                    i = end + 1
                }
                else -> {
                    val end = text.indexOf(',', i).let { if (it < 0) text.length else it }
                    args += text.substring(i, end).trim()
                    i = end
                }
            }
        }
        return args
    }

    /**
     * A main-frame GET with a user gesture, not a redirect and without headers, as the WebView
     * reports a tapped link.
     */
    private fun tappedLink(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The user's answer in the system's permission dialog to the app's last request. */
    private fun answerPermission(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: return println("  no permission was asked for")
        val names = request.requestedPermissions
        // Granting in the application too means later permission checks agree with the answer
        // given.
        if (grant) shadowOf(activity.application).grantPermissions(*names)
        val results = IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, names, results)
    }

    private fun network(on: Boolean) {
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(manager)
        val network = ShadowNetwork.newInstance(1)
        // Off leaves no active network, so NetworkStatusManager.isOnline reads false; on sets a
        // connected Wi-Fi network.
        shadow.setActiveNetworkInfo(
            if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
            else null
        )
        // The callbacks are copied first so one that unregisters while being called can't change
        // the collection being walked.
        shadow.networkCallbacks.toList().forEach { if (on) it.onAvailable(network) else it.onLost(network) }
    }

    /**
     * Showing dialogs come before the activity's window, so findView prefers a view in a dialog;
     * fragments are gathered together with all their nested children.
     */
    private fun roots(): List<View> {
        val fragments = mutableListOf<Fragment>()
        fun collect(list: List<Fragment>): Unit = list.forEach { fragments += it; collect(it.childFragmentManager.fragments) }
        collect(activity.supportFragmentManager.fragments)
        val dialogs = fragments.mapNotNull { (it as? DialogFragment)?.dialog } + listOfNotNull(ShadowDialog.getLatestDialog())
        return dialogs.filter { it.isShowing }.mapNotNull { it.window?.decorView } + activity.window.decorView
    }

    private fun findView(idName: String): View? {
        // tap:menuButton looks up R.id.menuButton by name in each root in turn and returns the
        // first match.
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return roots().firstNotNullOfOrNull { it.findViewById<View>(id) }
    }

    /** The view itself, or the first view inside it that listens for clicks. */
    private fun clickable(view: View): View {
        // Depth-first: a view with a listener, or a leaf, is returned as is; from a group, the
        // first child result with a listener, else the group itself.
        if (view.hasOnClickListeners() || view !is ViewGroup) return view
        return (0 until view.childCount).map { clickable(view.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: view
    }

    private fun texts(view: View): List<String> = when {
        // An invisible or gone view hides all its descendants' text; blank TextViews are dropped
        // and order is depth-first.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun report(step: String) {
        println("== $step")
        // Only entries past the counts stored at the last report are printed.
        listOf("webView" to AppHost.webView(activity), "casinoWebView" to AppHost.casinoWebView(activity)).forEach { (name, web) ->
            web.urls.drop(seenUrls[name] ?: 0).forEach { println("  $name loaded $it") }
            web.scripts.drop(seenScripts[name] ?: 0).forEach { println("  $name evaluated $it") }
            seenUrls = seenUrls + (name to web.urls.size)
            seenScripts = seenScripts + (name to web.scripts.size)
            // Reloads are counted separately, under a '<name> reloads' key in the same map.
            if (web.reloadInvocations > (seenUrls["$name reloads"] ?: 0)) println("  $name reloaded")
            seenUrls = seenUrls + ("$name reloads" to web.reloadInvocations)
        }
        // Every added fragment except the one in R.id.webViewFragment is listed each time, not
        // only on change; a DialogFragment's text comes from its dialog's window.
        activity.supportFragmentManager.fragments.filter { it.isAdded && it.id != R.id.webViewFragment }.forEach { fragment ->
            val view = (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment.view
            println("  showing ${fragment.javaClass.simpleName}: ${view?.let { texts(it) } ?: emptyList<String>()}")
        }
        val fragmentDialogs = activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog }
        // A showing dialog that no fragment owns is reported on its own, so fragment dialogs
        // aren't printed twice.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !in fragmentDialogs }?.let { dialog ->
            dialog.window?.decorView?.let { println("  dialog: ${texts(it)}") }
        }
        listOf(R.id.webViewFragment).mapNotNull { activity.supportFragmentManager.findFragmentById(it)?.view }.forEach { page ->
            val header = (page as ViewGroup).getChildAt(0)
            if (header.visibility == View.VISIBLE) println("  casino header: ${texts(header)}")
            val bar = page.getChildAt(page.childCount - 1)
            val bottomBar = if (bar.visibility == View.VISIBLE) "bottom bar: ${texts(bar)}" else "bottom bar hidden"
            if (bottomBar != seenBottomBar) println("  $bottomBar")
            seenBottomBar = bottomBar
        }
        pageFiles.forEach { println(it) }
        pageFiles.clear()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawer.isDrawerOpen(GravityCompat.START) != drawerOpen) println(if (drawerOpen) "  drawer closed" else "  drawer open")
        drawerOpen = drawer.isDrawerOpen(GravityCompat.START)
        // The same toast text twice in a row is printed only once.
        ShadowToast.getTextOfLatestToast()?.takeIf { it != seenToast }?.let { println("  toast: $it"); seenToast = it }
        var relaunch: Intent? = null
        // Drains every activity the app started since the last report; if MainActivity is among
        // them, the last such intent is kept for the restart below.
        while (true) {
            val started = shadowOf(activity.application).nextStartedActivity ?: break
            println("  started ${started.action ?: started.component?.className} ${started.data ?: ""} ${started.extras?.keySet()?.associateWith { started.extras?.get(it).let { value -> (value as? Array<*>)?.toList() ?: value } } ?: ""}")
            if (started.component?.className == MainActivity::class.java.name) relaunch = started
        }
        val prefs = SharedPrefManager.preferences.all.toMap()
        prefs.filter { seenPrefs[it.key] != it.value }.forEach { println("  preference ${it.key} = ${it.value}") }
        (seenPrefs.keys - prefs.keys).forEach { println("  preference $it removed") }
        seenPrefs = prefs
        val channel = UAirship.shared().channel
        val push = "tags=${channel.tags} groups=${channel.tagGroups} namedUser=${UAirship.shared().namedUser.id}"
        // && binds tighter than ||: the line prints when it changed and the channel has a tag or
        // tag group, or when it changed and a named user is set.
        if (push != seenPush && channel.tags.size + channel.tagGroups.size > 0 || UAirship.shared().namedUser.id != null && push != seenPush) {
            println("  push channel $push")
        }
        seenPush = push
        // The new activity gets fresh per-activity state while preferences, toast, push and
        // vibration state carry over; the nested report prints under its own heading, and
        // returning leaves the vibration check to it.
        relaunch?.let {
            // the system clears the task and starts the new MainActivity
            controller.pause().stop().destroy()
            controller = AppHost.start(it)
            activity = controller.get()
            seenUrls = emptyMap()
            seenScripts = emptyMap()
            seenBottomBar = null
            drawerOpen = false
            settle()
            report("MainActivity started again")
            return
        }
        // the shadow keeps a new pattern for each vibration
        (shadowOf(activity.getSystemService(android.os.Vibrator::class.java)) as ShadowVibrator).pattern?.takeIf { it !== seenPattern }?.let {
            // An identical pattern played again still counts as a new vibration, because the check
            // compares instances.
            println("  vibrated ${it.joinToString()} ms")
            seenPattern = it
        }
    }

    /** Measures, lays out and draws the activity's window, then the dialogs' above it, on a 720 x 1280 screen. */
    private fun frame(): Bitmap {
        // 720 x 1280 px is the w360dp-h640dp screen at xhdpi's factor of 2.
        val width = 720
        val height = 1280
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Reversed so the activity's window is drawn first and showing dialogs land on top of it
        // in the same bitmap.
        roots().reversed().forEach { root ->
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
            root.draw(Canvas(bitmap))
        }
        return bitmap
    }

    private fun screenshot() {
        val bitmap = frame()
        val out = File("target/launch/app.png").absoluteFile
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }
}
