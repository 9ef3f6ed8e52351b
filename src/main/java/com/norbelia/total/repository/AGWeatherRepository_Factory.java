/*
 * Builds AGWeatherRepository for Dagger: each get() obtains an AGWeatherApi from the provider and
 * constructs a new repository with it.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGWeatherApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGWeatherRepository_Factory implements Factory<AGWeatherRepository> {
  private final Provider<AGWeatherApi> myAPiProvider;

  public AGWeatherRepository_Factory(Provider<AGWeatherApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGWeatherRepository get() {
    // No instance is kept, so two calls produce two repositories.
    return newInstance(myAPiProvider.get());
  }

  public static AGWeatherRepository_Factory create(Provider<AGWeatherApi> myAPiProvider) {
    return new AGWeatherRepository_Factory(myAPiProvider);
  }

  /**
   * The static entry point lets code holding an AGWeatherApi build the repository without a
   * Provider.
   */
  public static AGWeatherRepository newInstance(AGWeatherApi myAPi) {
    return new AGWeatherRepository(myAPi);
  }
}
