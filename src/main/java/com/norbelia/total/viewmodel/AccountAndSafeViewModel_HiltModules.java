/*
 * Binds AccountAndSafeViewModel into Hilt's view model wiring with two Dagger modules. The
 * abstract BindsModule maps the class-name string to the instance as a ViewModel, and KeyModule
 * returns that string into a set.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountAndSafeViewModel_HiltModules {
  private AccountAndSafeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.AccountAndSafeViewModel")
    public abstract ViewModel binds(AccountAndSafeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.AccountAndSafeViewModel";
    }
  }
}
