/*
 * Produces AGUserRepository: get() pulls an AGUserApi from the provider and wraps it in a newly
 * constructed repository.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGUserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGUserRepository_Factory implements Factory<AGUserRepository> {
  private final Provider<AGUserApi> myAPiProvider;

  public AGUserRepository_Factory(Provider<AGUserApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGUserRepository get() {
    // Repeated calls give distinct repositories, because none is stored here.
    return newInstance(myAPiProvider.get());
  }

  public static AGUserRepository_Factory create(Provider<AGUserApi> myAPiProvider) {
    return new AGUserRepository_Factory(myAPiProvider);
  }

  /**
   * The static method builds the repository from a ready AGUserApi with no Provider.
   */
  public static AGUserRepository newInstance(AGUserApi myAPi) {
    return new AGUserRepository(myAPi);
  }
}
