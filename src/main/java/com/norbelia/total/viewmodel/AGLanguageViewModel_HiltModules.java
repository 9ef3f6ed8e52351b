/*
 * Registers AGLanguageViewModel with Hilt: BindsModule places it in a string-keyed ViewModel map,
 * and KeyModule adds the identical key to a set of strings.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AGLanguageViewModel_HiltModules {
  private AGLanguageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Hilt looks the view model up by class name, so this key must match both the fully qualified
     * name and the string in KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGLanguageViewModel")
    public abstract ViewModel binds(AGLanguageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGLanguageViewModel";
    }
  }
}
