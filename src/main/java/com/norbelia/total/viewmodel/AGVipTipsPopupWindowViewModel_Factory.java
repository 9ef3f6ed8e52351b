/*
 * Produces AGVipTipsPopupWindowViewModel with an AGIntegralRepository. The provider is kept by the
 * constructor and read again on every get, and newInstance builds the object, so each call returns
 * a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGVipTipsPopupWindowViewModel_Factory implements Factory<AGVipTipsPopupWindowViewModel> {
  /**
   * Held unresolved until get runs.
   */
  private final Provider<AGIntegralRepository> mRepositoryProvider;

  public AGVipTipsPopupWindowViewModel_Factory(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGVipTipsPopupWindowViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGVipTipsPopupWindowViewModel_Factory create(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    return new AGVipTipsPopupWindowViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Static construction path for callers that already hold the repository.
   */
  public static AGVipTipsPopupWindowViewModel newInstance(AGIntegralRepository mRepository) {
    return new AGVipTipsPopupWindowViewModel(mRepository);
  }
}
