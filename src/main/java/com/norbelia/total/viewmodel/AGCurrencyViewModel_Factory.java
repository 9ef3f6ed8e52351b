/*
 * Supplies AGCurrencyViewModel instances for Dagger: each get() pulls a repository from the held
 * provider and passes it to the constructor through newInstance.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGCurrencyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGCurrencyViewModel_Factory implements Factory<AGCurrencyViewModel> {
  /**
   * Queried on every get(), so whether instances share a repository depends on this provider's
   * scope.
   */
  private final Provider<AGCurrencyRepository> mRepositoryProvider;

  public AGCurrencyViewModel_Factory(Provider<AGCurrencyRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGCurrencyViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Wraps the provider without fetching anything from it yet.
   */
  public static AGCurrencyViewModel_Factory create(
      Provider<AGCurrencyRepository> mRepositoryProvider) {
    return new AGCurrencyViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static AGCurrencyViewModel newInstance(AGCurrencyRepository mRepository) {
    return new AGCurrencyViewModel(mRepository);
  }
}
