/*
 * Builds AGNetGiftViewModel objects for Dagger by taking an AGIntegralRepository from the held
 * provider each time get runs and passing it to newInstance, so every get call yields a fresh view
 * model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGNetGiftViewModel_Factory implements Factory<AGNetGiftViewModel> {
  /**
   * Only read inside get, so no repository is fetched when the factory is built.
   */
  private final Provider<AGIntegralRepository> mRepositoryProvider;

  public AGNetGiftViewModel_Factory(Provider<AGIntegralRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGNetGiftViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGNetGiftViewModel_Factory create(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    return new AGNetGiftViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Static path that needs no factory object, for callers that already hold a repository.
   */
  public static AGNetGiftViewModel newInstance(AGIntegralRepository mRepository) {
    return new AGNetGiftViewModel(mRepository);
  }
}
