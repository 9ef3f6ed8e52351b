/*
 * Dagger factory for the AGExpressViewModel key string; create() hands out one shared instance,
 * and get() forwards to provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGExpressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGExpressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the @Provides method ever returned null, checkNotNullFromProvides would throw a
    // NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(AGExpressViewModel_HiltModules.KeyModule.provide());
  }

  // JVM class initialization builds this instance once, on the first call to create().
  private static final class InstanceHolder {
    private static final AGExpressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGExpressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
