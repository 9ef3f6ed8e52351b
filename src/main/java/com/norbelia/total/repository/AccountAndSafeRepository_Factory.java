/*
 * Supplies AccountAndSafeRepository to Dagger. Each get() pulls an AccountAndSafeApi from the
 * injected provider and passes it to the repository's constructor, returning a new instance every
 * time.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAndSafeRepository_Factory implements Factory<AccountAndSafeRepository> {
  private final Provider<AccountAndSafeApi> myAPiProvider;

  public AccountAndSafeRepository_Factory(Provider<AccountAndSafeApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AccountAndSafeRepository get() {
    // This factory stores no repository, so sharing one instance would have to be arranged by
    // whatever wraps this factory.
    return newInstance(myAPiProvider.get());
  }

  public static AccountAndSafeRepository_Factory create(Provider<AccountAndSafeApi> myAPiProvider) {
    return new AccountAndSafeRepository_Factory(myAPiProvider);
  }

  /**
   * The static method lets code holding an AccountAndSafeApi build the repository directly,
   * without going through a Provider.
   */
  public static AccountAndSafeRepository newInstance(AccountAndSafeApi myAPi) {
    return new AccountAndSafeRepository(myAPi);
  }
}
