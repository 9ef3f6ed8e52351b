/*
 * Dagger factory for the AGIntegralViewModel key string; create() gives back one shared instance,
 * and get() delegates to provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so null never reaches the set.
    return Preconditions.checkNotNullFromProvides(AGIntegralViewModel_HiltModules.KeyModule.provide());
  }

  // The holder creates the shared instance lazily and only once, when create() first runs.
  private static final class InstanceHolder {
    private static final AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
