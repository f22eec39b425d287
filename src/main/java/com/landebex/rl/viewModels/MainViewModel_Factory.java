package com.landebex.rl.viewModels;

import android.app.Application;

import com.google.gson.Gson;
import com.landebex.rl.biometric.BiometricDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are stored unresolved, so dependencies are fetched only when get() runs.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<BiometricDataManager> biometricDataManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainViewModel_Factory(Provider<BiometricDataManager> biometricDataManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.biometricDataManagerProvider = biometricDataManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call asks every provider again and builds a new MainViewModel, so this factory caches
    // nothing.
    return newInstance(biometricDataManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<BiometricDataManager> biometricDataManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MainViewModel_Factory(biometricDataManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Arguments follow the MainViewModel constructor order, so callers can build from ready values
   * without providers.
   */
  public static MainViewModel newInstance(BiometricDataManager biometricDataManager, Gson gson,
      Application application) {
    return new MainViewModel(biometricDataManager, gson, application);
  }
}
