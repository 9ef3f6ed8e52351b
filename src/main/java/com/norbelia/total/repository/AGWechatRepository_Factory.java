/*
 * Creates AGWechatRepository by asking the stored provider for an AGWechatApi and handing it to
 * the constructor on every get().
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGWechatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AGWechatRepository_Factory implements Factory<AGWechatRepository> {
  private final Provider<AGWechatApi> myAPiProvider;

  public AGWechatRepository_Factory(Provider<AGWechatApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGWechatRepository get() {
    // Nothing is cached here, and each call yields a fresh repository.
    return newInstance(myAPiProvider.get());
  }

  public static AGWechatRepository_Factory create(Provider<AGWechatApi> myAPiProvider) {
    return new AGWechatRepository_Factory(myAPiProvider);
  }

  /**
   * Being static, this builds the repository straight from an AGWechatApi.
   */
  public static AGWechatRepository newInstance(AGWechatApi myAPi) {
    return new AGWechatRepository(myAPi);
  }
}
