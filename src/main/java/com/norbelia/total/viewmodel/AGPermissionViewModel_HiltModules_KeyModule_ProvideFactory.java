/*
 * Turns the permission view model's key string into a Dagger Factory. Because it holds no state,
 * create always returns the single instance from InstanceHolder.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Null check on the value returned by KeyModule.provide; a null return raises an exception
    // here, not later in the set.
    return Preconditions.checkNotNullFromProvides(AGPermissionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
