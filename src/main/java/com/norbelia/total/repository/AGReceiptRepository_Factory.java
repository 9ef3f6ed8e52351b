/*
 * Creates AGReceiptRepository for Dagger by taking an AGReceiptApi from the injected provider and
 * passing it to the constructor on each get().
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGReceiptApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGReceiptRepository_Factory implements Factory<AGReceiptRepository> {
  private final Provider<AGReceiptApi> myAPiProvider;

  public AGReceiptRepository_Factory(Provider<AGReceiptApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGReceiptRepository get() {
    // No caching happens in this factory, so each call returns a new repository.
    return newInstance(myAPiProvider.get());
  }

  public static AGReceiptRepository_Factory create(Provider<AGReceiptApi> myAPiProvider) {
    return new AGReceiptRepository_Factory(myAPiProvider);
  }

  /**
   * The static form accepts an AGReceiptApi directly, skipping the Provider lookup.
   */
  public static AGReceiptRepository newInstance(AGReceiptApi myAPi) {
    return new AGReceiptRepository(myAPi);
  }
}
