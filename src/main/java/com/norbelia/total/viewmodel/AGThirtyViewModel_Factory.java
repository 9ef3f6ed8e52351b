/*
 * Creates AGThirtyViewModel with an AGWechatRepository. get pulls the repository from the stored
 * provider on every call and delegates to newInstance, so each request gets its own view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWechatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGThirtyViewModel_Factory implements Factory<AGThirtyViewModel> {
  private final Provider<AGWechatRepository> mRepositoryProvider;

  public AGThirtyViewModel_Factory(Provider<AGWechatRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGThirtyViewModel get() {
    // A fresh provider lookup happens on each call. Whether the repository is shared depends on
    // its own binding.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGThirtyViewModel_Factory create(
      Provider<AGWechatRepository> mRepositoryProvider) {
    return new AGThirtyViewModel_Factory(mRepositoryProvider);
  }

  public static AGThirtyViewModel newInstance(AGWechatRepository mRepository) {
    return new AGThirtyViewModel(mRepository);
  }
}
