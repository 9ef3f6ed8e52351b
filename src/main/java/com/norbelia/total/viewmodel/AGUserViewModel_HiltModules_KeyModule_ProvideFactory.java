/*
 * Serves the AGUserViewModel key as a Dagger Factory. The single instance is created on first use
 * by the holder class.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Guards against a null key by throwing here.
    return Preconditions.checkNotNullFromProvides(AGUserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
