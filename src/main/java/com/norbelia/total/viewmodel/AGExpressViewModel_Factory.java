/*
 * Builds AGExpressViewModel instances for Dagger from a single AGExpressRepository provider, which
 * is read on each get() call and passed to a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGExpressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGExpressViewModel_Factory implements Factory<AGExpressViewModel> {
  private final Provider<AGExpressRepository> mRepositoryProvider;

  // The provider is only stored here, so building the factory does not resolve the repository.
  public AGExpressViewModel_Factory(Provider<AGExpressRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGExpressViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGExpressViewModel_Factory create(
      Provider<AGExpressRepository> mRepositoryProvider) {
    return new AGExpressViewModel_Factory(mRepositoryProvider);
  }

  // Lets callers that already hold a repository build the view model without a provider.
  public static AGExpressViewModel newInstance(AGExpressRepository mRepository) {
    return new AGExpressViewModel(mRepository);
  }
}
