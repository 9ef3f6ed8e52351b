/*
 * Dagger factory for KeyModule's key string: create() returns one shared instance, and get()
 * delegates to the static provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGExchangeVipModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGExchangeVipModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(AGExchangeVipModel_HiltModules.KeyModule.provide());
  }

  // The holder class defers creating the instance until create() first runs, and JVM class
  // initialization does that exactly once.
  private static final class InstanceHolder {
    private static final AGExchangeVipModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGExchangeVipModel_HiltModules_KeyModule_ProvideFactory();
  }
}
