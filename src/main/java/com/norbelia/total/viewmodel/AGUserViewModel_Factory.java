/*
 * Supplies AGUserViewModel to Dagger, building each one with an AGUserRepository that is taken
 * from the provider only when get is called.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGUserViewModel_Factory implements Factory<AGUserViewModel> {
  private final Provider<AGUserRepository> mRepositoryProvider;

  public AGUserViewModel_Factory(Provider<AGUserRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGUserViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the stateless key factories, because it wraps a
   * caller-given provider.
   */
  public static AGUserViewModel_Factory create(Provider<AGUserRepository> mRepositoryProvider) {
    return new AGUserViewModel_Factory(mRepositoryProvider);
  }

  public static AGUserViewModel newInstance(AGUserRepository mRepository) {
    return new AGUserViewModel(mRepository);
  }
}
