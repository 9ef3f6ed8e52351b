/*
 * Registers AGExpressViewModel with Hilt: BindsModule adds it to a string-keyed ViewModel map, and
 * KeyModule contributes the matching key to a set of strings.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AGExpressViewModel_HiltModules {
  private AGExpressViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal both the view model's fully qualified class name and the literal in
     * KeyModule.provide(), because Hilt looks view models up by name.
     */
    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGExpressViewModel")
    public abstract ViewModel binds(AGExpressViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGExpressViewModel";
    }
  }
}
