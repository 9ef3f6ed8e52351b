/*
 * Registers AGExchangeVipModel with Hilt: BindsModule puts it into a string-keyed map of
 * ViewModel, and KeyModule adds the same key string to a set of strings.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AGExchangeVipModel_HiltModules {
  private AGExchangeVipModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Hilt looks up view models by class name, so this key must match the class's fully qualified
     * name and the string returned by KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGExchangeVipModel")
    public abstract ViewModel binds(AGExchangeVipModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGExchangeVipModel";
    }
  }
}
