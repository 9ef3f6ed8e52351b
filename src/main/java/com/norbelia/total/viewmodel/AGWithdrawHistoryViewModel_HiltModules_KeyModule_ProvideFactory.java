/*
 * Exposes the AGWithdrawHistoryViewModel key string from KeyModule.provide as a Dagger Factory of
 * String, and get simply calls the static provide.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(AGWithdrawHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
