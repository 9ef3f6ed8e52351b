/*
 * Supplies AGDebugViewModel instances for Dagger: each get() pulls a repository from the held
 * provider and passes it to the constructor through newInstance.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGDebugRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGDebugViewModel_Factory implements Factory<AGDebugViewModel> {
  /**
   * Queried on every get(), so whether instances share a repository depends on this provider's
   * scope.
   */
  private final Provider<AGDebugRepository> mRepositoryProvider;

  public AGDebugViewModel_Factory(Provider<AGDebugRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGDebugViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Wraps the provider without fetching anything from it yet.
   */
  public static AGDebugViewModel_Factory create(
      Provider<AGDebugRepository> mRepositoryProvider) {
    return new AGDebugViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static AGDebugViewModel newInstance(AGDebugRepository mRepository) {
    return new AGDebugViewModel(mRepository);
  }
}
