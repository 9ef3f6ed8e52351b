/*
 * Supplies AGVipRepository by fetching an AGVipApi from the injected provider and passing it to a
 * new repository on each get().
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGVipApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGVipRepository_Factory implements Factory<AGVipRepository> {
  private final Provider<AGVipApi> myAPiProvider;

  public AGVipRepository_Factory(Provider<AGVipApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGVipRepository get() {
    // This factory caches nothing, so every call builds afresh.
    return newInstance(myAPiProvider.get());
  }

  public static AGVipRepository_Factory create(Provider<AGVipApi> myAPiProvider) {
    return new AGVipRepository_Factory(myAPiProvider);
  }

  /**
   * Static, so code can create the repository directly from an AGVipApi, bypassing the Provider.
   */
  public static AGVipRepository newInstance(AGVipApi myAPi) {
    return new AGVipRepository(myAPi);
  }
}
