/*
 * Dagger factory for the AGLiveIndexViewModel key string; create() hands out one shared instance,
 * and get() forwards to provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null
    // instead of a key.
    return Preconditions.checkNotNullFromProvides(AGLiveIndexViewModel_HiltModules.KeyModule.provide());
  }

  // JVM class initialization builds this shared instance once, when create() first touches the
  // holder.
  private static final class InstanceHolder {
    private static final AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
