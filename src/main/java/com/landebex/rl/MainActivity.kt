package com.landebex.rl

import com.landebex.rl.fragments.BiometricSettingFragment
import com.landebex.rl.fragments.LoadingScreenFragment
import com.landebex.rl.fragments.OfflineScreenFragment

/**
 * Indices of navigation drawer menu items, counted from HOME at 0. Some names share an index
 * value.
 */
private const val BACK_TO_LOBBY_MENU_ITEM_INDEX = 7
private const val CANADA_FOOTBALL_MENU_ITEM_INDEX = 6
private const val TENNIS_MENU_ITEM_INDEX = 6
private const val CANADA_HOCKEY_MENU_ITEM_INDEX = 5
private const val BASKETBALL_MENU_ITEM_INDEX = 5
private const val FOOTBALL_MENU_ITEM_INDEX = 4
private const val LIVE_NOW_MENU_ITEM_INDEX = 3
private const val PROMOTION_MENU_ITEM_INDEX = 2
private const val DEPOSIT_MENU_ITEM_INDEX = 1
private const val HOME_MENU_ITEM_INDEX = 0
private const val UNUSED_INDEX = 0
private const val CANADA_BASKETBALL_MENU_ITEM_INDEX = 4

/**
 * Keys for remote config flags. Some key strings differ from their constant names, so match on the
 * string value.
 */
private const val CASINO_IN_SPORTS_REMOTE_CONFIG_FLAG = "CASINO_IN_SPORTS"
private const val BIOMETRIC_REMOTE_CONFIG_FLAG = "BIOMETRIC_REMOTE_CONFIG_FLAG"
private const val CASINO_IN_SPORTS_BY_STATE_REMOTE_CONFIG_FLAG = "CASINO_IN_SPORTS_IN_STATE"
private const val MESSAGE_BROKER_REMOTE_CONFIG_FLAG = "MESSAGE_BROKER_REMOTE_CONFIG_FLAG"



/**
 * Maps each screen to its fragment's tag. The exhaustive when means a new SCREEN value must get a
 * tag here before the code compiles.
 */
private fun SCREEN.tag(): String {
    return when (this) {
        SCREEN.OFFLINE -> OfflineScreenFragment.TAG
        SCREEN.LOADING -> LoadingScreenFragment.TAG
        SCREEN.BIOMETRIC_SETTING -> BiometricSettingFragment.TAG
    }
}
