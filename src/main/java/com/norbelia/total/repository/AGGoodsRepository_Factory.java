/*
 * Builds AGGoodsRepository for Dagger: get() obtains an AGGoodsApi from the provider and passes it
 * to the repository's constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGGoodsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGGoodsRepository_Factory implements Factory<AGGoodsRepository> {
  private final Provider<AGGoodsApi> myAPiProvider;

  public AGGoodsRepository_Factory(Provider<AGGoodsApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGGoodsRepository get() {
    // Each call makes a new repository, and this factory keeps none.
    return newInstance(myAPiProvider.get());
  }

  public static AGGoodsRepository_Factory create(Provider<AGGoodsApi> myAPiProvider) {
    return new AGGoodsRepository_Factory(myAPiProvider);
  }

  /**
   * Being static, this lets code construct the repository directly from an AGGoodsApi.
   */
  public static AGGoodsRepository newInstance(AGGoodsApi myAPi) {
    return new AGGoodsRepository(myAPi);
  }
}
