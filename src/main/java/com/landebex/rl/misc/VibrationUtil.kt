/*
 * Maps a haptic type name to a fixed vibration waveform and plays it once.
 */
package com.landebex.rl.misc

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Vibrates the device by the haptic feedback type that the page sends.
 */
object VibrationUtil {
    /**
     * Each pattern is in milliseconds: a wait before starting, then alternating on and off times,
     * so STRONG buzzes 60, pauses 40 and buzzes 60 again.
     */
    private val SHORT = longArrayOf(0, 20)
    private val MEDIUM = longArrayOf(0, 40)
    private val STRONG = longArrayOf(0, 60, 40, 60)
    private val DEFAULT = longArrayOf(0, 30)

    fun vibrate(type: String, context: Context) {
        // Case is ignored; any unknown name gets DEFAULT.
        val pattern = when (type.lowercase()) {
            "short" -> SHORT
            "medium" -> MEDIUM
            "strong" -> STRONG
            else -> DEFAULT
        }
        // With no Vibrator service, the method returns without vibrating.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // -1 plays the pattern once, without repeating.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, -1)
        }
    }
}
