/*
 * Activity helpers built on AlertDialogHelper: a generic alert builder, a single-choice picker and
 * a permission flow. permissionCheck returns true when the permission is already granted.
 * Otherwise it either requests the permission through the launcher or, if the user chose never ask
 * again, shows a dialog that cannot be cancelled and opens the app's settings page.
 */
package com.landebex.rl.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.landebex.rl.R
import com.landebex.rl.misc.PermissionUtils

inline fun Activity.alert(
    @StringRes title: Int,
    @StringRes message: Int? = null,
    items: Array<String>? = null,
    func: AlertDialogHelper.() -> Unit
): AlertDialog {
    // func runs on the helper before create, so buttons and cancelable set inside it take effect.
    return AlertDialogHelper(this, title, message, items).apply(func).create()
}

fun Activity.openFileChooserOptions(
    @StringRes title: Int,
    options: Array<String>,
    okBlock: ((position: Int) -> Unit)? = null
): AlertDialog {
    return AlertDialogHelper(this, title, dataOfSingleOptions = options).apply {
        positiveButton(R.string.ok) {
            // it is the selected index, or -1 if the user confirmed without picking an option.
            okBlock?.invoke(it)
        }
    }.create()
}

fun Activity.permissionDialogForNeverAskAgain(
    settingLauncher: ActivityResultLauncher<Intent>,
    @StringRes title: Int,
    @StringRes message: Int,
    cancelBlock: (() -> Unit)? = null
) = AlertDialogHelper(this, title, message).apply {
    cancelable = false

    positiveButton(R.string.open_settings) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package-scheme Uri with this app's package name points the settings action at this
            // app's details screen.
            data = Uri.fromParts("package", this@permissionDialogForNeverAskAgain.packageName, null)
        }

        settingLauncher.launch(intent)
    }
    negativeButton(R.string.cancel) {
        cancelBlock?.invoke()
    }
}.create()

fun Activity.permissionCheck(
    launcher: ActivityResultLauncher<String>,
    settingLauncher: ActivityResultLauncher<Intent>,
    permission: String,
    @StringRes titleInDialog: Int,
    @StringRes messageInDialog: Int,
    cancelBlock: (() -> Unit)? = null
): Boolean {
    return if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
    ) {
        // ask permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            PermissionUtils.neverAskAgainSelected(this, permission)
        ) {
            permissionDialogForNeverAskAgain(
                settingLauncher,
                titleInDialog,
                messageInDialog,
                cancelBlock
            ).show()
        } else {
            launcher.launch(permission)
        }
        // Returns false both when a request is launched and when the settings dialog is shown,
        // because the outcome is not known at this point.
        false
    } else true
}
