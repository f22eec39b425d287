/*
 * Groups fourteen values, from user info and brand through product packages, mode, currency,
 * language and domain, into one data class. Every field is a required String, including flag-like
 * values such as IsRealMode.
 */
package com.landebex.rl.model

data class QueryObject(
    val UserInfo: String,
    val BrandId: String,
    val SourceSubBrand: String,
    val TargetSubBrand: String,
    val SourceProductPackage: String,
    val TargetProductPackage: String,
    val IsRealMode: String,
    val SpecificNavigation: String,
    val EncryptionType: String,
    val CurrencyCode: String,
    val LangID: String,
    val SessionTimer: String,
    val Domain: String,
    val LinkID: String
)
