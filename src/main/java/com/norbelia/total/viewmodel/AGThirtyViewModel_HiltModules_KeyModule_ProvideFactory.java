/*
 * Exposes the AGThirtyViewModel key string as a Dagger Factory backed by one shared, stateless
 * instance from InstanceHolder.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Turns a null result from KeyModule.provide into an immediate exception.
    return Preconditions.checkNotNullFromProvides(AGThirtyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
