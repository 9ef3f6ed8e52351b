/*
 * Supplies the key string from AGWeatherViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory. get defers to the static provide, which fails fast on a null result, and create returns
 * one shared instance.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AGWeatherViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE on first use of this holder, which happens through create.
   */
  private static final class InstanceHolder {
    private static final AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
