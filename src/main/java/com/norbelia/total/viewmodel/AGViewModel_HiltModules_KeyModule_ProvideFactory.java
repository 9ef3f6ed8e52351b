/*
 * Shares one stateless Factory that returns the AGViewModel key string, with the instance built on
 * first create through InstanceHolder.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provide method returns null, so null never enters the set.
    return Preconditions.checkNotNullFromProvides(AGViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
