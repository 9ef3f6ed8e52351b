/*
 * Registers AGLoginViewModel with Hilt: BindsModule adds it to a string-keyed ViewModel map, and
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

public final class AGLoginViewModel_HiltModules {
  private AGLoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Hilt matches view models by class name, so this key must stay equal to the fully qualified
     * name and to the string in KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGLoginViewModel")
    public abstract ViewModel binds(AGLoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGLoginViewModel";
    }
  }
}
