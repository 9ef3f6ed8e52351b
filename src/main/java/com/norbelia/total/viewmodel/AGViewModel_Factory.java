/*
 * Creates AGViewModel for Dagger with an AGRepository that is resolved from the stored provider on
 * each get, so no view model or repository reference is kept between calls.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGViewModel_Factory implements Factory<AGViewModel> {
  private final Provider<AGRepository> mRepositoryProvider;

  public AGViewModel_Factory(Provider<AGRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGViewModel_Factory create(Provider<AGRepository> mRepositoryProvider) {
    return new AGViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Constructs directly from a repository already at hand, without needing the provider.
   */
  public static AGViewModel newInstance(AGRepository mRepository) {
    return new AGViewModel(mRepository);
  }
}
