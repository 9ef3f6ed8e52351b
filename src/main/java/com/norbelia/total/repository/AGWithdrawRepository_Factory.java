/*
 * Produces AGWithdrawRepository instances: get() fetches an AGWithdrawApi from the injected
 * provider and builds a new repository from it, with nothing cached.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGWithdrawApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGWithdrawRepository_Factory implements Factory<AGWithdrawRepository> {
  private final Provider<AGWithdrawApi> myAPiProvider;

  public AGWithdrawRepository_Factory(Provider<AGWithdrawApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGWithdrawRepository get() {
    // The provider is consulted on every call, so whether the API object is shared depends on that
    // provider.
    return newInstance(myAPiProvider.get());
  }

  public static AGWithdrawRepository_Factory create(Provider<AGWithdrawApi> myAPiProvider) {
    return new AGWithdrawRepository_Factory(myAPiProvider);
  }

  /**
   * The static form constructs the repository from an existing AGWithdrawApi without any Provider.
   */
  public static AGWithdrawRepository newInstance(AGWithdrawApi myAPi) {
    return new AGWithdrawRepository(myAPi);
  }
}
