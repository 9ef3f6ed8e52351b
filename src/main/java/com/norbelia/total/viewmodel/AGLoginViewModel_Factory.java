/*
 * Builds AGLoginViewModel instances for Dagger from one AGBottomRepository provider, which is read
 * on every get() call and passed to a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGBottomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGLoginViewModel_Factory implements Factory<AGLoginViewModel> {
  private final Provider<AGBottomRepository> mRepositoryProvider;

  // The provider is only stored here, so no repository is resolved until get() is called.
  public AGLoginViewModel_Factory(Provider<AGBottomRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGLoginViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGLoginViewModel_Factory create(
      Provider<AGBottomRepository> mRepositoryProvider) {
    return new AGLoginViewModel_Factory(mRepositoryProvider);
  }

  // Static constructor path for callers that already hold an AGBottomRepository.
  public static AGLoginViewModel newInstance(AGBottomRepository mRepository) {
    return new AGLoginViewModel(mRepository);
  }
}
