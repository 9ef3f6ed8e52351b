/*
 * Dagger factory for the KeyModule string: get() and the static provide() both return the class
 * name, and provide() passes it through checkNotNullFromProvides, which throws if the module
 * returns null.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGCurrencyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so create() hands out one shared instance.
   */
  public static AGCurrencyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AGCurrencyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class delays building that instance until create() first uses it, following Java's
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final AGCurrencyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGCurrencyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
