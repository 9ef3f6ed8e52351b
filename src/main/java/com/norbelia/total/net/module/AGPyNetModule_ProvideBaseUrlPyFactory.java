/*
 * Exposes AGPyNetModule's base URL as a Dagger Factory<String>. Because no state is held, create()
 * always returns the same instance.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGPyNetModule_ProvideBaseUrlPyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrlPy();
  }

  public static AGPyNetModule_ProvideBaseUrlPyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrlPy() {
    return Preconditions.checkNotNullFromProvides(AGPyNetModule.INSTANCE.provideBaseUrlPy());
  }

  /**
   * This holder class defers building INSTANCE until first use, and the JVM's class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final AGPyNetModule_ProvideBaseUrlPyFactory INSTANCE = new AGPyNetModule_ProvideBaseUrlPyFactory();
  }
}
