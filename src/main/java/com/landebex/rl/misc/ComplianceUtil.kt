package com.landebex.rl.misc

import androidx.fragment.app.FragmentManager
import com.landebex.rl.model.Regions

object ComplianceUtil {
    /** True when the country code is one of the regions the app knows. */
    fun checkCompliance(fragmentManager: FragmentManager, countryCode: String): Boolean =
        Regions.RegionList.any { it.countryCode == countryCode }
}
