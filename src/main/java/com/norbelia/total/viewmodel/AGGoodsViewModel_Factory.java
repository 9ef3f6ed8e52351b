/*
 * Builds AGGoodsViewModel instances for Dagger from one AGGoodsRepository provider, which is read
 * on each get() call and passed to a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGGoodsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGGoodsViewModel_Factory implements Factory<AGGoodsViewModel> {
  private final Provider<AGGoodsRepository> mRepositoryProvider;

  // The provider is only stored here; resolution waits until get() is called.
  public AGGoodsViewModel_Factory(Provider<AGGoodsRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGGoodsViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGGoodsViewModel_Factory create(
      Provider<AGGoodsRepository> mRepositoryProvider) {
    return new AGGoodsViewModel_Factory(mRepositoryProvider);
  }

  // Static path that builds the view model from a repository already in hand, without using a
  // provider.
  public static AGGoodsViewModel newInstance(AGGoodsRepository mRepository) {
    return new AGGoodsViewModel(mRepository);
  }
}
