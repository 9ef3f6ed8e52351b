/*
 * Builds AGIntegralViewModel instances for Dagger from one AGIntegralRepository provider, which is
 * read on every get() call and passed to a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGIntegralViewModel_Factory implements Factory<AGIntegralViewModel> {
  private final Provider<AGIntegralRepository> mRepositoryProvider;

  // The provider is only kept here, so building the factory does not resolve the repository.
  public AGIntegralViewModel_Factory(Provider<AGIntegralRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGIntegralViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGIntegralViewModel_Factory create(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    return new AGIntegralViewModel_Factory(mRepositoryProvider);
  }

  // Static constructor path for callers that already hold a resolved AGIntegralRepository.
  public static AGIntegralViewModel newInstance(AGIntegralRepository mRepository) {
    return new AGIntegralViewModel(mRepository);
  }
}
