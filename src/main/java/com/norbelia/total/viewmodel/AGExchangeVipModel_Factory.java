/*
 * Builds AGExchangeVipModel instances for Dagger by reading one value from each of four repository
 * providers and passing them to the view model's constructor. The providers are stored once at
 * construction and read only inside get(), so each get() call resolves the repositories at that
 * moment and returns a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGRepository;
import com.norbelia.total.repository.AGUserRepository;
import com.norbelia.total.repository.AGVipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGExchangeVipModel_Factory implements Factory<AGExchangeVipModel> {
  // Providers are held instead of resolved repositories, so nothing is resolved until a view model
  // is actually requested.
  private final Provider<AGIntegralRepository> mAGIntegralRepositoryProvider;

  private final Provider<AGVipRepository> mVipRepositoryProvider;

  private final Provider<AGRepository> mRepositoryProvider;

  private final Provider<AGUserRepository> mUserRepositoryProvider;

  public AGExchangeVipModel_Factory(Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGVipRepository> mVipRepositoryProvider,
      Provider<AGRepository> mRepositoryProvider,
      Provider<AGUserRepository> mUserRepositoryProvider) {
    this.mAGIntegralRepositoryProvider = mAGIntegralRepositoryProvider;
    this.mVipRepositoryProvider = mVipRepositoryProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  @Override
  public AGExchangeVipModel get() {
    // The four providers are read left to right, in constructor parameter order; if one of them
    // throws, the later ones are never read and no view model is built.
    return newInstance(mAGIntegralRepositoryProvider.get(), mVipRepositoryProvider.get(), mRepositoryProvider.get(), mUserRepositoryProvider.get());
  }

  public static AGExchangeVipModel_Factory create(
      Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGVipRepository> mVipRepositoryProvider,
      Provider<AGRepository> mRepositoryProvider,
      Provider<AGUserRepository> mUserRepositoryProvider) {
    return new AGExchangeVipModel_Factory(mAGIntegralRepositoryProvider, mVipRepositoryProvider, mRepositoryProvider, mUserRepositoryProvider);
  }

  // Static entry point that skips the providers, so a caller that already holds the four
  // repositories can build the view model directly.
  public static AGExchangeVipModel newInstance(AGIntegralRepository mAGIntegralRepository,
      AGVipRepository mVipRepository, AGRepository mRepository,
      AGUserRepository mUserRepository) {
    return new AGExchangeVipModel(mAGIntegralRepository, mVipRepository, mRepository, mUserRepository);
  }
}
