/*
 * Supplies AGMarketRepository, backed by a MarketApi; get() fetches the API from the provider and
 * builds a new repository each time.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.MarketApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGMarketRepository_Factory implements Factory<AGMarketRepository> {
  private final Provider<MarketApi> myAPiProvider;

  public AGMarketRepository_Factory(Provider<MarketApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGMarketRepository get() {
    // Every call constructs afresh, and no repository instance is retained here.
    return newInstance(myAPiProvider.get());
  }

  public static AGMarketRepository_Factory create(Provider<MarketApi> myAPiProvider) {
    return new AGMarketRepository_Factory(myAPiProvider);
  }

  /**
   * This builds the repository directly from a MarketApi without a Provider.
   */
  public static AGMarketRepository newInstance(MarketApi myAPi) {
    return new AGMarketRepository(myAPi);
  }
}
