/*
 * Creates AGFeedBackRepository from an AGFeedBackApi taken from the injected provider, building a
 * new repository on every get().
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGFeedBackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGFeedBackRepository_Factory implements Factory<AGFeedBackRepository> {
  private final Provider<AGFeedBackApi> myAPiProvider;

  public AGFeedBackRepository_Factory(Provider<AGFeedBackApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGFeedBackRepository get() {
    // The provider is asked again on each call, so whether the API object is shared depends on
    // that provider.
    return newInstance(myAPiProvider.get());
  }

  public static AGFeedBackRepository_Factory create(Provider<AGFeedBackApi> myAPiProvider) {
    return new AGFeedBackRepository_Factory(myAPiProvider);
  }

  /**
   * The static method builds the repository from a ready AGFeedBackApi with no Provider involved.
   */
  public static AGFeedBackRepository newInstance(AGFeedBackApi myAPi) {
    return new AGFeedBackRepository(myAPi);
  }
}
