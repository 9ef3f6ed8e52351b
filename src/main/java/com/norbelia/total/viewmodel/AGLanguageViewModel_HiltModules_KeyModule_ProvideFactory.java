/*
 * Dagger factory for the AGLanguageViewModel key string; create() always returns the same
 * instance, and get() delegates to provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGLanguageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGLanguageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the @Provides method returned null, checkNotNullFromProvides would throw a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(AGLanguageViewModel_HiltModules.KeyModule.provide());
  }

  // The nested holder defers creating the instance until create() is first called, and the JVM
  // does it only once.
  private static final class InstanceHolder {
    private static final AGLanguageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGLanguageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
