/*
 * Reports migration as done only when the saved flag is true and no country has been selected.
 */
package com.landebex.rl.misc

import android.net.Uri

object MigrationManager {
    private const val IS_MIGRATED = "MIGRATION_URL"

    fun isMigratedToNewSite(): Boolean {
        // A missing flag reads as false.
        return SharedPrefManager.preferences.getBoolean(IS_MIGRATED, false) &&
                !LanguageManager.isCountrySelected
    }

    fun checkMigrate(
        isCompleted: Boolean, 
        uri: Uri, 
        updateNavBar: () -> Unit
    ) {
        // No migration is performed.
    }
}
