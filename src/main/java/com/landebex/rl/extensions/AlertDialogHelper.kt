/*
 * Wraps an AlertDialog.Builder: the constructor sets the title, an optional message and an
 * optional single-choice list, callers then add buttons, and create applies cancelable. The list
 * selection is kept in selected and passed to the positive button's callback.
 */
package com.landebex.rl.extensions

import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class AlertDialogHelper(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int? = null,
    dataOfSingleOptions: Array<String>? = null
) {
    private val builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    /**
     * -1 means nothing is chosen. The list starts with no item checked, so the positive callback
     * receives -1 if the user never taps an item.
     */
    private var selected = -1

    var cancelable = true

    init {
        builder.setTitle(title)
        message?.let { builder.setMessage(message) }
        dataOfSingleOptions?.let {
            builder.setSingleChoiceItems(dataOfSingleOptions, -1) { _, which ->
                selected = which
            }
        }
    }

    fun create(): AlertDialog {
        // cancelable is read only here, so it must be set before create is called.
        dialog = builder.setCancelable(cancelable).create()
        return dialog!!
    }

    fun positiveButton(
        @StringRes title: Int,
        func: ((Int) -> Unit)?
    ): AlertDialog.Builder {
        return builder.setPositiveButton(title) { di, i ->
            if (i == AlertDialog.BUTTON_POSITIVE) {
                func?.invoke(selected)
            }
            di.dismiss()
        }
    }

    fun negativeButton(
        @StringRes title: Int,
        func: (() -> Unit)?
    ): AlertDialog.Builder {
        return builder.setNegativeButton(title) { di, i ->
            if (i == AlertDialog.BUTTON_NEGATIVE) {
                func?.invoke()
            }
            di.dismiss()
        }
    }
}
