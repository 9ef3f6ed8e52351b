/*
 * Registers AGWithdrawHistoryViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel keyed by its class-name string, and KeyModule adds that same
 * string to a set of keys.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AGWithdrawHistoryViewModel_HiltModules {
  private AGWithdrawHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string returned by KeyModule.provide are identical text.
     */
    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel")
    public abstract ViewModel binds(AGWithdrawHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel";
    }
  }
}
