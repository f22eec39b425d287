package com.landebex.rl.misc

import android.content.Context
import android.content.res.Configuration
import com.landebex.rl.model.Regions
import java.util.Locale

/**
 * The language of the app's texts, and the country chosen for the site (kept in SharedPrefManager).
 */
object LanguageManager {
    private const val SELECTED_COUNTRY_KEY = "SELECTED_COUNTRY_CODE"

    val countryCode: String
        get() = SharedPrefManager.getValue(SELECTED_COUNTRY_KEY, "")

    val isCountrySelected: Boolean
        get() = countryCode.isNotEmpty()

    fun resetCountryIfSelected() {
        if (isCountrySelected) SharedPrefManager.remove(SELECTED_COUNTRY_KEY)
    }

    /** The selected country's language, else that of the app's region. */
    fun getLanguageCode(): String {
        val selected = Regions.RegionList.firstOrNull { isCountrySelected && it.countryCode.equals(countryCode, true) }
        return (selected ?: Regions.RegionList.first { it.countryCode == "GB" }).language
    }

    /** False only when the selected country is a Mr Green one. */
    fun isCountrySelectedSpectateSite(): Boolean =
        !(isCountrySelected && (countryCode.equals(Regions.MRG_DENMARK.countryCode, true) ||
                countryCode.equals(Regions.MRG_SWEDEN.countryCode, true)))

    /** A context whose configuration has the given language. */
    fun setAppLocale(context: Context?, languageCode: String): Context? {
        context ?: return null
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(languageCode))
        return context.createConfigurationContext(configuration)
    }
}
