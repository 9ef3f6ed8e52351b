/*
 * Supplies AGExpressRepository to Dagger. Each get() fetches an AGExpressApi from the provider and
 * builds a new repository from it.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGExpressApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGExpressRepository_Factory implements Factory<AGExpressRepository> {
  private final Provider<AGExpressApi> myAPiProvider;

  public AGExpressRepository_Factory(Provider<AGExpressApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGExpressRepository get() {
    // There is no caching here, so two calls give two distinct repositories.
    return newInstance(myAPiProvider.get());
  }

  public static AGExpressRepository_Factory create(Provider<AGExpressApi> myAPiProvider) {
    return new AGExpressRepository_Factory(myAPiProvider);
  }

  /**
   * Callers holding an AGExpressApi can build the repository through this static method without a
   * Provider.
   */
  public static AGExpressRepository newInstance(AGExpressApi myAPi) {
    return new AGExpressRepository(myAPi);
  }
}
