/*
 * Hilt module in the singleton component that provides a default Gson, and builds
 * BiometricDataManager from the injected Gson.
 */
package com.landebex.rl.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.landebex.rl.biometric.BiometricDataManager

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * It is unscoped, so each injection gets a new Gson.
     */
    @Provides
    fun provideGson(): Gson = GsonBuilder().create()

    @Provides
    fun provideBiometricDataManager(gson: Gson): BiometricDataManager =
        BiometricDataManager(gson)
}
