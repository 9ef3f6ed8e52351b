/*
 * Produces AGIntegralRepository by reading an AGIntegralApi from the injected provider and
 * constructing a new repository with it on each get().
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGIntegralApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGIntegralRepository_Factory implements Factory<AGIntegralRepository> {
  private final Provider<AGIntegralApi> myAPiProvider;

  public AGIntegralRepository_Factory(Provider<AGIntegralApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGIntegralRepository get() {
    // Nothing is cached, so repeated calls yield separate repository objects.
    return newInstance(myAPiProvider.get());
  }

  public static AGIntegralRepository_Factory create(Provider<AGIntegralApi> myAPiProvider) {
    return new AGIntegralRepository_Factory(myAPiProvider);
  }

  /**
   * The static entry point takes an existing AGIntegralApi and needs no Provider.
   */
  public static AGIntegralRepository newInstance(AGIntegralApi myAPi) {
    return new AGIntegralRepository(myAPi);
  }
}
