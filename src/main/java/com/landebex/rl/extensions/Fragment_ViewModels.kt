/*
 * Returns the activity-scoped MainViewModel that the activity's fragments share, or null when the
 * fragment has no activity.
 */
package com.landebex.rl.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.landebex.rl.viewModels.MainViewModel

fun Fragment.getMainViewModel(): MainViewModel? {
    return activity?.run {
        ViewModelProvider(this)
            .get(MainViewModel::class.java)
    }
}
