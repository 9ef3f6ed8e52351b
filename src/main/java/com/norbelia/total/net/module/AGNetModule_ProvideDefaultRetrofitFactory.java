/*
 * Provides the default Retrofit by passing the base URL from the injected provider to
 * AGNetModule.provideDefaultRetrofit. A null return from the module is rejected.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AGNetModule_ProvideDefaultRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  public AGNetModule_ProvideDefaultRetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() fetches the URL afresh and caches nothing, so whether callers share one Retrofit
    // is up to the module.
    return provideDefaultRetrofit(baseUrlProvider.get());
  }

  public static AGNetModule_ProvideDefaultRetrofitFactory create(
      Provider<String> baseUrlProvider) {
    return new AGNetModule_ProvideDefaultRetrofitFactory(baseUrlProvider);
  }

  public static Retrofit provideDefaultRetrofit(String baseUrl) {
    // A null from the module becomes a NullPointerException raised by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideDefaultRetrofit(baseUrl));
  }
}
