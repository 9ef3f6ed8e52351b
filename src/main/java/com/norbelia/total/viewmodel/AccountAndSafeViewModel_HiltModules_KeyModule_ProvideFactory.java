/*
 * Provides the AccountAndSafeViewModel key from KeyModule.provide as a Dagger Factory of String,
 * failing with an exception if that method returns null. create always returns the single
 * InstanceHolder object.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountAndSafeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
