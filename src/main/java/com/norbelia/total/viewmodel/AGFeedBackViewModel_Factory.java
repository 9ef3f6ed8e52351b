/*
 * Builds AGFeedBackViewModel instances for Dagger from one AGFeedBackRepository provider, which is
 * read on every get() call and passed to a new view model.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGFeedBackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGFeedBackViewModel_Factory implements Factory<AGFeedBackViewModel> {
  private final Provider<AGFeedBackRepository> repositoryProvider;

  // The provider is only stored here, so no repository is resolved until get() runs.
  public AGFeedBackViewModel_Factory(Provider<AGFeedBackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AGFeedBackViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AGFeedBackViewModel_Factory create(
      Provider<AGFeedBackRepository> repositoryProvider) {
    return new AGFeedBackViewModel_Factory(repositoryProvider);
  }

  // Static constructor path for callers that already have a resolved repository.
  public static AGFeedBackViewModel newInstance(AGFeedBackRepository repository) {
    return new AGFeedBackViewModel(repository);
  }
}
