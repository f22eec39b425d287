/*
 * Posts the pair FETCH_AND_ACTIVATED to true onto remoteConfigData for observers.
 */
package com.landebex.rl.viewModels

internal suspend fun MainViewModel.postFetchAndActivated() {
    remoteConfigData.postValue(RemoteConfigMethods.FETCH_AND_ACTIVATED to true)
}
