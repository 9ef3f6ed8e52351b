/*
 * Supplies a Retrofit to the Dagger graph. On each get() it reads the base URL from the injected
 * provider and passes it to AGNetModule.createRetrofit, so a null result fails here instead of
 * reaching the caller.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AGNetModule_CreateRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  public AGNetModule_CreateRetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The URL is read again on every call, and nothing is cached in this factory.
    return createRetrofit(baseUrlProvider.get());
  }

  public static AGNetModule_CreateRetrofitFactory create(Provider<String> baseUrlProvider) {
    return new AGNetModule_CreateRetrofitFactory(baseUrlProvider);
  }

  public static Retrofit createRetrofit(String baseUrl) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null.
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.createRetrofit(baseUrl));
  }
}
