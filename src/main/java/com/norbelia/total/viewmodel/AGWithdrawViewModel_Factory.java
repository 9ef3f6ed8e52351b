/*
 * Creates AGWithdrawViewModel objects for Dagger. It keeps providers for the integral and withdraw
 * repositories; each get call asks both providers, integral first, and hands the results to
 * newInstance, which calls the view model constructor in that same argument order.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGWithdrawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGWithdrawViewModel_Factory implements Factory<AGWithdrawViewModel> {
  private final Provider<AGIntegralRepository> mAGIntegralRepositoryProvider;

  private final Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider;

  public AGWithdrawViewModel_Factory(Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    this.mAGIntegralRepositoryProvider = mAGIntegralRepositoryProvider;
    this.mAGWithdrawRepositoryProvider = mAGWithdrawRepositoryProvider;
  }

  @Override
  public AGWithdrawViewModel get() {
    // Nothing is cached here, so two get calls yield two distinct view models.
    return newInstance(mAGIntegralRepositoryProvider.get(), mAGWithdrawRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two providers.
   */
  public static AGWithdrawViewModel_Factory create(
      Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    return new AGWithdrawViewModel_Factory(mAGIntegralRepositoryProvider, mAGWithdrawRepositoryProvider);
  }

  public static AGWithdrawViewModel newInstance(AGIntegralRepository mAGIntegralRepository,
      AGWithdrawRepository mAGWithdrawRepository) {
    return new AGWithdrawViewModel(mAGIntegralRepository, mAGWithdrawRepository);
  }
}
