/*
 * Exposes AGNetModule's API base URL as a Dagger Factory<String>. The factory holds no state, so
 * create() always returns one shared instance.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGNetModule_ProvideBaseUrlApiFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrlApi();
  }

  public static AGNetModule_ProvideBaseUrlApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrlApi() {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideBaseUrlApi());
  }

  /**
   * This is a lazy holder: the JVM builds INSTANCE once, thread-safely, the first time this class
   * is touched.
   */
  private static final class InstanceHolder {
    private static final AGNetModule_ProvideBaseUrlApiFactory INSTANCE = new AGNetModule_ProvideBaseUrlApiFactory();
  }
}
