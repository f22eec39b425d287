/*
 * Immutable value pairing two URL strings with a QueryObject, compared by value.
 */
package com.landebex.rl.model

data class ResultData(
    val url: String,
    val relativeUrl: String,
    val queryObject: QueryObject
)
