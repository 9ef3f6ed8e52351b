/*
 * Produces AGCurrencyRepository instances: get() obtains an AGCurrencyApi from the provider and
 * wraps it in a new repository, so nothing is cached.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGCurrencyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGCurrencyRepository_Factory implements Factory<AGCurrencyRepository> {
  private final Provider<AGCurrencyApi> myAPiProvider;

  public AGCurrencyRepository_Factory(Provider<AGCurrencyApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGCurrencyRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGCurrencyRepository_Factory create(Provider<AGCurrencyApi> myAPiProvider) {
    return new AGCurrencyRepository_Factory(myAPiProvider);
  }

  /**
   * The static method accepts an already-built AGCurrencyApi, so the repository can be created
   * without a Provider.
   */
  public static AGCurrencyRepository newInstance(AGCurrencyApi myAPi) {
    return new AGCurrencyRepository(myAPi);
  }
}
