/*
 * Supplies AGContactViewModel instances for Dagger: each get() pulls a repository from the held
 * provider and passes it to the constructor through newInstance.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGContactViewModel_Factory implements Factory<AGContactViewModel> {
  /**
   * Queried on every get(), so whether instances share a repository depends on this provider's
   * scope.
   */
  private final Provider<AGContactRepository> mRepositoryProvider;

  public AGContactViewModel_Factory(Provider<AGContactRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGContactViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Wraps the provider without fetching anything from it yet.
   */
  public static AGContactViewModel_Factory create(
      Provider<AGContactRepository> mRepositoryProvider) {
    return new AGContactViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static AGContactViewModel newInstance(AGContactRepository mRepository) {
    return new AGContactViewModel(mRepository);
  }
}
