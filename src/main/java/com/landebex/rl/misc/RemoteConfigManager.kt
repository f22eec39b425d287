/*
 * Wraps Firebase Remote Config for feature flags. Construction sets a one-hour minimum fetch
 * interval and loads defaults from an XML resource. fetchAndActivate pulls server values and
 * applies them, and the getters read whichever values are currently active. Getters called before
 * activation completes return the defaults or earlier activated values.
 */
package com.landebex.rl.misc

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.android.gms.tasks.Task
import com.landebex.rl.R

class RemoteConfigManager {
    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    init {
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // Fetches made within 3600 seconds of the last one reuse cached values instead of
                // contacting the server.
                minimumFetchIntervalInSeconds = 3600
            }
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun fetchAndActivate(onCompleteListener: (Task<Boolean>) -> Unit) {
        // The task is handed to the listener unchanged, whether it succeeded or failed.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                onCompleteListener(task)
            }
    }

    fun isBiometricsEnabled(): Boolean {
        return remoteConfig[ENABLE_BIOMETRICS].asBoolean()
    }

    fun isCasinoInSportEnabled(): Boolean {
        return remoteConfig[ENABLE_CASINO_IN_SPORT].asBoolean()
    }

    fun isCasinoInSportByStateEnabled(selectedState: String?): Boolean {
        // The key is the prefix plus the state ID; for example, state "X1" reads
        // "enable_casino_in_sport_X1", and a null state gives the suffix "null".
        return remoteConfig[ENABLE_CASINO_IN_SPORT_BY_STATE + selectedState].asBoolean()
    }

    fun isMessageBrokerEnabled(): Boolean {
        return remoteConfig[MESSAGE_BROKER_ENABLED].asBoolean()
    }

    fun getNativeUXVersion(): String {
        return remoteConfig[NATIVE_UX_VERSION].asString()
    }

    companion object {
        private const val ENABLE_BIOMETRICS =  "biometrics_login_enabled"
        private const val ENABLE_CASINO_IN_SPORT = "enable_casino_in_sport"
        private const val ENABLE_CASINO_IN_SPORT_BY_STATE = "enable_casino_in_sport_"  // to be followed by a state ID
        private const val MESSAGE_BROKER_ENABLED = "message_broker_enabled"
        private const val NATIVE_UX_VERSION = "native_ux_version"
    }
}
