/*
 * Immutable region record; isCookiesResetNeeded defaults to false when omitted.
 */
package com.landebex.rl.model

data class RegionDetails(
    val name: String,
    val countryCode: String,
    val language: String,
    val isCookiesResetNeeded: Boolean = false
)
