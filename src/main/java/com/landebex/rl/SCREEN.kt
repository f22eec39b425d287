/*
 * Overlay screens that MainActivity adds and removes as tagged fragments.
 */
package com.landebex.rl

enum class SCREEN {
    OFFLINE,
    LOADING,
    BIOMETRIC_SETTING
}
