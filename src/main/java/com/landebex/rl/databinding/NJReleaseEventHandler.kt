/*
 * Forwards the prompt's download and dismiss clicks to the listener, ignoring them when it is
 * null.
 */
package com.landebex.rl.databinding

import android.view.View
import com.landebex.rl.fragments.ReleasePromptListener

class NJReleaseEventHandler(val listener: ReleasePromptListener?) {
    fun downloadNewRelease(view: View) {
        listener?.download()
    }

    fun dismissReleasePrompt(view: View) {
        listener?.dismissPrompt()
    }
}
