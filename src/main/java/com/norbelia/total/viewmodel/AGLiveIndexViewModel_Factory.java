/*
 * Builds AGLiveIndexViewModel instances for Dagger from one AGWeatherRepository provider, which is
 * read on each get() call and passed to a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGLiveIndexViewModel_Factory implements Factory<AGLiveIndexViewModel> {
  private final Provider<AGWeatherRepository> mRepositoryProvider;

  // The provider is only stored here; the weather repository is not resolved until get() runs.
  public AGLiveIndexViewModel_Factory(Provider<AGWeatherRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGLiveIndexViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGLiveIndexViewModel_Factory create(
      Provider<AGWeatherRepository> mRepositoryProvider) {
    return new AGLiveIndexViewModel_Factory(mRepositoryProvider);
  }

  // Static path that builds the view model from a repository already resolved by the caller.
  public static AGLiveIndexViewModel newInstance(AGWeatherRepository mRepository) {
    return new AGLiveIndexViewModel(mRepository);
  }
}
