/*
 * Supplies the Retrofit for the Py domain. get() pulls the URL from the injected provider and
 * hands it to AGPyNetModule.provideRetrofitForPyDomain, and a null result throws instead of being
 * returned.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AGPyNetModule_ProvideRetrofitForPyDomainFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  public AGPyNetModule_ProvideRetrofitForPyDomainFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The provider is consulted on every call, and this factory keeps no Retrofit between calls.
    return provideRetrofitForPyDomain(baseUrlProvider.get());
  }

  public static AGPyNetModule_ProvideRetrofitForPyDomainFactory create(
      Provider<String> baseUrlProvider) {
    return new AGPyNetModule_ProvideRetrofitForPyDomainFactory(baseUrlProvider);
  }

  /**
   * The static form lets callers pass a URL directly without a Provider, with the same null check
   * as get().
   */
  public static Retrofit provideRetrofitForPyDomain(String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AGPyNetModule.INSTANCE.provideRetrofitForPyDomain(baseUrl));
  }
}
