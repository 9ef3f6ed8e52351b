/*
 * Registers AGDebugViewModel through two Dagger modules: BindsModule puts the instance into a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AGDebugViewModel_HiltModules {
  /**
   * A private constructor, since this class only groups the two nested modules.
   */
  private AGDebugViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string that KeyModule.provide adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGDebugViewModel")
    public abstract ViewModel binds(AGDebugViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGDebugViewModel";
    }
  }
}
