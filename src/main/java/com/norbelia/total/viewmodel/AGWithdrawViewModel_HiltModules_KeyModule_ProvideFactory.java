/*
 * Wraps AGWithdrawViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. The
 * static provide null-checks the key and get returns it, while create hands out the one instance
 * held in InstanceHolder.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AGWithdrawViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
