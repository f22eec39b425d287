/*
 * Fixed region constants shared through a companion object, with RegionList collecting all twelve
 * in declaration order. Each sets a name, country code and language; only GERMANY, SPAIN, SWEDEN,
 * UNITED_KINGDOM and UNITED_STATES set isCookiesResetNeeded, and the others keep false.
 */
package com.landebex.rl.model

class Regions {
    /**
     * Read as Regions.SPAIN and so on; no Regions instance is needed.
     */
    companion object {
        val CANADA = RegionDetails(name = "canada", countryCode = "CA", language = "en")
        /**
         * Country-code casing differs between entries, as "CA" versus "dk", and is stored exactly
         * as written.
         */
        val DENMARK = RegionDetails(name = "denmark", countryCode = "dk", language = "da")
        val GERMANY = RegionDetails(
            name = "germany",
            countryCode = "DE",
            language = "de",
            isCookiesResetNeeded = true
        )
        val MRG_DENMARK = RegionDetails(name = "mrgdk", countryCode = "mrgdk", language = "da")
        val MRG_SWEDEN = RegionDetails(name = "megse", countryCode = "mrgse", language = "sv")
        val NETHERLANDS = RegionDetails(name = "netherlands", countryCode = "NL", language = "nl")
        val ROMANIA = RegionDetails(name = "romania", countryCode = "ro", language = "ro")
        val SPAIN = RegionDetails(
            name = "spain",
            countryCode = "es",
            language = "es",
            isCookiesResetNeeded = true
        )
        val SWEDEN = RegionDetails(
            name = "sweden",
            countryCode = "se",
            language = "sv",
            isCookiesResetNeeded = true
        )
        val UNITED_KINGDOM = RegionDetails(
            name = "uk",
            countryCode = "GB",
            language = "en",
            isCookiesResetNeeded = true
        )
        val UNITED_STATES = RegionDetails(
            name = "us",
            countryCode = "US",
            language = "en",
            isCookiesResetNeeded = true
        )
        val MI = RegionDetails(name = "mi", countryCode = "mi", language = "en")

        /**
         * This must stay below the entries: companion properties initialize in textual order, so a
         * list declared earlier would hold nulls for constants not yet set.
         */
        val RegionList = listOf(
            CANADA,
            DENMARK,
            GERMANY,
            MRG_DENMARK,
            MRG_SWEDEN,
            NETHERLANDS,
            ROMANIA,
            SPAIN,
            SWEDEN,
            UNITED_KINGDOM,
            UNITED_STATES,
            MI
        )
    }


}
