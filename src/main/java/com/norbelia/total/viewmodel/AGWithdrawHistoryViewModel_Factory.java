/*
 * Builds AGWithdrawHistoryViewModel instances for Dagger from two repository providers held as
 * fields. get pulls a value from each provider on every call and passes them to newInstance, which
 * runs the view model constructor. create is the static entry that wires the providers in.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGWithdrawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGWithdrawHistoryViewModel_Factory implements Factory<AGWithdrawHistoryViewModel> {
  /**
   * Asked once per get call; whether it returns a new or a shared repository is decided by the
   * provider, not here.
   */
  private final Provider<AGIntegralRepository> mAGIntegralRepositoryProvider;

  private final Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider;

  public AGWithdrawHistoryViewModel_Factory(Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    this.mAGIntegralRepositoryProvider = mAGIntegralRepositoryProvider;
    this.mAGWithdrawRepositoryProvider = mAGWithdrawRepositoryProvider;
  }

  @Override
  public AGWithdrawHistoryViewModel get() {
    return newInstance(mAGIntegralRepositoryProvider.get(), mAGWithdrawRepositoryProvider.get());
  }

  public static AGWithdrawHistoryViewModel_Factory create(
      Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    return new AGWithdrawHistoryViewModel_Factory(mAGIntegralRepositoryProvider, mAGWithdrawRepositoryProvider);
  }

  /**
   * Lets a view model be built directly from ready repositories without going through any
   * provider.
   */
  public static AGWithdrawHistoryViewModel newInstance(AGIntegralRepository mAGIntegralRepository,
      AGWithdrawRepository mAGWithdrawRepository) {
    return new AGWithdrawHistoryViewModel(mAGIntegralRepository, mAGWithdrawRepository);
  }
}
