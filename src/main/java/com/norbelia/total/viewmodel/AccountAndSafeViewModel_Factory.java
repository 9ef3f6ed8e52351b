/*
 * Builds AccountAndSafeViewModel for Dagger from a single provider of AccountAndSafeApi. get
 * fetches one AccountAndSafeApi per call and passes it to newInstance, which calls the
 * constructor; create wraps a provider in a new factory.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAndSafeViewModel_Factory implements Factory<AccountAndSafeViewModel> {
  /**
   * Source of the AccountAndSafeApi, read once per get call.
   */
  private final Provider<AccountAndSafeApi> mRepositoryProvider;

  public AccountAndSafeViewModel_Factory(Provider<AccountAndSafeApi> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AccountAndSafeViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AccountAndSafeViewModel_Factory create(
      Provider<AccountAndSafeApi> mRepositoryProvider) {
    return new AccountAndSafeViewModel_Factory(mRepositoryProvider);
  }

  public static AccountAndSafeViewModel newInstance(AccountAndSafeApi mRepository) {
    return new AccountAndSafeViewModel(mRepository);
  }
}
