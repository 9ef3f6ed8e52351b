/*
 * Declares the Dagger modules that make AGWithdrawViewModel known to Hilt. BindsModule contributes
 * it to a String-keyed map of ViewModel, and KeyModule contributes its fully qualified class name
 * to a set of strings.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AGWithdrawViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private AGWithdrawViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AGWithdrawViewModel")
    public abstract ViewModel binds(AGWithdrawViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGWithdrawViewModel";
    }
  }
}
