/*
 * Registers AGWeatherViewModel with Hilt under its class name, both as a key in the ViewModel map
 * and as a member of the string key set. The two literals must stay equal for the entries to
 * correspond.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AGWeatherViewModel_HiltModules {
  private AGWeatherViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGWeatherViewModel")
    public abstract ViewModel binds(AGWeatherViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGWeatherViewModel";
    }
  }
}
