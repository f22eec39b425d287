package com.landebex.rl.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey below and the view model's full class name, because the key
      // set and the binding map are matched by it.
      return "com.landebex.rl.viewModels.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.landebex.rl.viewModels.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
