/*
 * Builds AGVIpViewModel from an AGVipRepository provider: get fetches the repository and calls
 * newInstance, returning a separate view model each time.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGVipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGVIpViewModel_Factory implements Factory<AGVIpViewModel> {
  private final Provider<AGVipRepository> mRepositoryProvider;

  public AGVIpViewModel_Factory(Provider<AGVipRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGVIpViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory object.
   */
  public static AGVIpViewModel_Factory create(Provider<AGVipRepository> mRepositoryProvider) {
    return new AGVIpViewModel_Factory(mRepositoryProvider);
  }

  public static AGVIpViewModel newInstance(AGVipRepository mRepository) {
    return new AGVIpViewModel(mRepository);
  }
}
