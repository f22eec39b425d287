/*
 * Wraps a single integer count in a one-field data class.
 */
package com.landebex.rl.model

data class NumberOfOpenBets(
    val NumberOfOpenBets: Int
)
