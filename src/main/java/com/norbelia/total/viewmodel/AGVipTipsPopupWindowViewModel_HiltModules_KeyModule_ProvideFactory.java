/*
 * Provides the key string for AGVipTipsPopupWindowViewModel as a Dagger Factory. Since it has no
 * fields, one instance from the lazy holder serves every create call.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Turns a null return from KeyModule.provide into an immediate failure.
    return Preconditions.checkNotNullFromProvides(AGVipTipsPopupWindowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
