/*
 * Turns the AGVIpViewModel key string into a shared, stateless Dagger Factory, created lazily by
 * InstanceHolder.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGVIpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGVIpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide raises an exception here.
    return Preconditions.checkNotNullFromProvides(AGVIpViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGVIpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGVIpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
