/*
 * Supplies AGAppMarketViewModel instances for Dagger: each get() pulls a repository from the held
 * provider and passes it to the constructor through newInstance.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGMarketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGAppMarketViewModel_Factory implements Factory<AGAppMarketViewModel> {
  /**
   * Queried on every get(), so whether instances share a repository depends on this provider's
   * scope.
   */
  private final Provider<AGMarketRepository> mRepositoryProvider;

  public AGAppMarketViewModel_Factory(Provider<AGMarketRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGAppMarketViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Wraps the provider without fetching anything from it yet.
   */
  public static AGAppMarketViewModel_Factory create(
      Provider<AGMarketRepository> mRepositoryProvider) {
    return new AGAppMarketViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static AGAppMarketViewModel newInstance(AGMarketRepository mRepository) {
    return new AGAppMarketViewModel(mRepository);
  }
}
