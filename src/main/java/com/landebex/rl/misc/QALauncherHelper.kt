/*
 * Handles intents from a QA launcher in one of three ways. A show-config flag displays the stored
 * sports and casino root URLs. A reset flag clears the app's data with a package manager shell
 * command. Otherwise a pair of URL extras is written to shared preferences and confirmed in a
 * dialog. getSportsURL and getCasinoURL read the stored URLs back and fall back to built-in
 * defaults until a change request has saved a value.
 */
package com.landebex.rl.misc

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.landebex.rl.R

fun processQALauncherIntent(intent: Intent, activity: Activity): String? {
    val showCurrentConfig =
        intent.getBooleanExtra(SHOW_CONFIG_FROM_QA_LAUNCHER_KEY, false)
    val resetCurrentConfig =
        intent.getBooleanExtra(RESET_APP_FROM_QA_LAUNCHER_KEY, false)

    // Show-config wins over reset when both flags are set, and both of those paths return null;
    // only the URL-change path can return a URL.
    return if (showCurrentConfig) {
        handleShowConfigurationRequest(activity)
        null
    } else if (resetCurrentConfig) {
        handleResetAppRequest(activity)
        null
    } else {
        handleURLChangeRequest(intent, activity)
    }
}

fun handleResetAppRequest(activity: Activity) {
    try {
        val packageName = activity.applicationContext.packageName
        val runtime = Runtime.getRuntime()
        // Runs PM_CLEAR followed by this package name as one shell command, for example "pm clear
        // " plus the package; any exception is only printed.
        runtime.exec(PM_CLEAR + packageName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun handleShowConfigurationRequest(activity: Activity) {
    val appName = activity.resources.getString(R.string.app_name)
    val infoDialogTitle = activity.resources.getString(R.string.qa_launcher_info_title)
    val alertTitle = activity.getString(R.string.qa_launcher_alert_title, appName, infoDialogTitle)
    val alertMessage =
        activity.getString(R.string.qa_launcher_url_message, getSportsURL(), getCasinoURL())

    showAlert(activity, alertTitle, alertMessage)
}

private fun handleURLChangeRequest(intent: Intent, activity: Activity): String? {
    val mainUrlFromIntent = intent.getStringExtra(SPORTS_URL_FROM_QA_LAUNCHER_KEY)
    val casinoUrlFromIntent = intent.getStringExtra(CASINO_URL_FROM_QA_LAUNCHER_KEY)

    // Preferences are written only when both extras are present; if either one is missing, nothing
    // is saved and no dialog appears.
    if (mainUrlFromIntent != null && casinoUrlFromIntent != null) {
        // update "main_root_url" in SharedPreferences
        with(SharedPrefManager.preferences.edit()) {
            putString(SPORTS_URL_PREFERENCE_KEY, mainUrlFromIntent)
            apply()
        }
        // update "casino_root_url" in sharedPreferences
        with(SharedPrefManager.preferences.edit()) {
            putString(CASINO_URL_PREFERENCE_KEY, casinoUrlFromIntent)
            apply()
        }

        val appName = activity.resources.getString(R.string.app_name)
        val infoDialogTitle = activity.resources.getString(R.string.qa_launcher_change_url_title)
        val alertTitle = activity.getString(R.string.qa_launcher_alert_title, appName, infoDialogTitle)
        val alertMessage  =
            activity.getString(R.string.qa_launcher_url_message, mainUrlFromIntent, casinoUrlFromIntent)

        showAlert(activity, alertTitle, alertMessage)
    }
    // Returns the sports extra even when the casino extra was missing and nothing was stored, and
    // returns null when the sports extra is absent.
    return mainUrlFromIntent
}

fun getSportsURL(): String {
    // Returns the built-in default until a URL change request has stored a value under this
    // preference key.
    return SharedPrefManager.getValue(SPORTS_URL_PREFERENCE_KEY, "https://www.betting.example")
}

fun getCasinoURL(): String {
    return SharedPrefManager.getValue(CASINO_URL_PREFERENCE_KEY, "https://casino.betting.example/cis")
}

private fun showAlert(activity: Activity, title: String, message: String) {
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(title)
    builder.setMessage(message)
    // The single neutral button only dismisses the dialog.
    builder.setNeutralButton(activity.resources.getString(R.string.ok)) { dialog, _ ->
        dialog.dismiss()
    }
    builder.show()
}

private const val PM_CLEAR = "pm clear "

const val SHOW_CONFIG_FROM_QA_LAUNCHER_KEY = "SHOULD_SHOW_CURRENT_CONFIG"
const val RESET_APP_FROM_QA_LAUNCHER_KEY = "SHOULD_RESET_CURRENT_CONFIG"
const val SPORTS_URL_FROM_QA_LAUNCHER_KEY = "SPORTS_URL"
const val CASINO_URL_FROM_QA_LAUNCHER_KEY = "CASINO_URL"

const val SPORTS_URL_PREFERENCE_KEY = "main_root_url"
const val CASINO_URL_PREFERENCE_KEY = "casino_root_url"
