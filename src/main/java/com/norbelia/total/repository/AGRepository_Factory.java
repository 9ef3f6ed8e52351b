/*
 * Builds AGRepository from an AGApi supplied by the injected provider, making a new repository on
 * every get().
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGRepository_Factory implements Factory<AGRepository> {
  private final Provider<AGApi> myAPiProvider;

  public AGRepository_Factory(Provider<AGApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGRepository get() {
    // The provider is queried on each call, and this factory retains nothing.
    return newInstance(myAPiProvider.get());
  }

  public static AGRepository_Factory create(Provider<AGApi> myAPiProvider) {
    return new AGRepository_Factory(myAPiProvider);
  }

  /**
   * Static, so code holding an AGApi can construct the repository directly.
   */
  public static AGRepository newInstance(AGApi myAPi) {
    return new AGRepository(myAPi);
  }
}
