/*
 * Builds AGWeatherViewModel for Dagger. Each get takes an AGWeatherRepository from the stored
 * provider and passes it to newInstance, so callers receive a new view model every time.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGWeatherViewModel_Factory implements Factory<AGWeatherViewModel> {
  private final Provider<AGWeatherRepository> mRepositoryProvider;

  public AGWeatherViewModel_Factory(Provider<AGWeatherRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGWeatherViewModel get() {
    // The repository is fetched now, on each call, not cached in the factory.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGWeatherViewModel_Factory create(
      Provider<AGWeatherRepository> mRepositoryProvider) {
    return new AGWeatherViewModel_Factory(mRepositoryProvider);
  }

  public static AGWeatherViewModel newInstance(AGWeatherRepository mRepository) {
    return new AGWeatherViewModel(mRepository);
  }
}
