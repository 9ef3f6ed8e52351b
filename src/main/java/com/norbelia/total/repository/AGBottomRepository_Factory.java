/*
 * Builds AGBottomRepository for Dagger: get() takes an AGBottomApi from the injected provider and
 * passes it to the repository's constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGBottomApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGBottomRepository_Factory implements Factory<AGBottomRepository> {
  private final Provider<AGBottomApi> myAPiProvider;

  public AGBottomRepository_Factory(Provider<AGBottomApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGBottomRepository get() {
    // Every call yields a new repository, and this factory caches none.
    return newInstance(myAPiProvider.get());
  }

  public static AGBottomRepository_Factory create(Provider<AGBottomApi> myAPiProvider) {
    return new AGBottomRepository_Factory(myAPiProvider);
  }

  /**
   * Being static, this builds the repository from an existing AGBottomApi without any Provider.
   */
  public static AGBottomRepository newInstance(AGBottomApi myAPi) {
    return new AGBottomRepository(myAPi);
  }
}
