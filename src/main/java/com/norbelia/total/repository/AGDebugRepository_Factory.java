/*
 * Builds AGDebugRepository by pulling an AGDebugApi from the injected provider on each get() and
 * passing it to the constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGDebugApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGDebugRepository_Factory implements Factory<AGDebugRepository> {
  private final Provider<AGDebugApi> myAPiProvider;

  public AGDebugRepository_Factory(Provider<AGDebugApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGDebugRepository get() {
    // This creates a fresh repository per call, and no instance is kept here.
    return newInstance(myAPiProvider.get());
  }

  public static AGDebugRepository_Factory create(Provider<AGDebugApi> myAPiProvider) {
    return new AGDebugRepository_Factory(myAPiProvider);
  }

  /**
   * The static form takes the AGDebugApi directly, bypassing the Provider.
   */
  public static AGDebugRepository newInstance(AGDebugApi myAPi) {
    return new AGDebugRepository(myAPi);
  }
}
