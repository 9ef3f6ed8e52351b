/*
 * Produces AGReceiptViewModel for Dagger. The constructor stores a provider of
 * AGReceiptRepository, get resolves it on each call, and the static newInstance performs the
 * construction, so no view model is cached.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGReceiptRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGReceiptViewModel_Factory implements Factory<AGReceiptViewModel> {
  private final Provider<AGReceiptRepository> mRepositoryProvider;

  public AGReceiptViewModel_Factory(Provider<AGReceiptRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGReceiptViewModel get() {
    // The repository is resolved at this point, not when the factory is created.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGReceiptViewModel_Factory create(
      Provider<AGReceiptRepository> mRepositoryProvider) {
    return new AGReceiptViewModel_Factory(mRepositoryProvider);
  }

  public static AGReceiptViewModel newInstance(AGReceiptRepository mRepository) {
    return new AGReceiptViewModel(mRepository);
  }
}
