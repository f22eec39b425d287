/*
 * Names remote config operations; fetch-and-activate is the only value.
 */
package com.landebex.rl.viewModels

enum class RemoteConfigMethods {
    FETCH_AND_ACTIVATED
}
