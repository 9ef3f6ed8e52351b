/*
 * Creates AGContactRepository by asking the stored provider for an AGContactApi and passing it to
 * the constructor, so each get() returns a new repository.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGContactApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGContactRepository_Factory implements Factory<AGContactRepository> {
  private final Provider<AGContactApi> myAPiProvider;

  public AGContactRepository_Factory(Provider<AGContactApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGContactRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGContactRepository_Factory create(Provider<AGContactApi> myAPiProvider) {
    return new AGContactRepository_Factory(myAPiProvider);
  }

  /**
   * The static entry point constructs the repository straight from an AGContactApi, skipping the
   * Provider lookup.
   */
  public static AGContactRepository newInstance(AGContactApi myAPi) {
    return new AGContactRepository(myAPi);
  }
}
