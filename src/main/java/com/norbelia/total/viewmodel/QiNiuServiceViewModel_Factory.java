/*
 * Constructs QiNiuServiceViewModel for Dagger from providers of AGFeedBackRepository and
 * Application. Each get call reads both providers, repository first, and passes them to
 * newInstance, which forwards them in that order to the view model constructor. create builds a
 * factory around the two providers.
 */
package com.norbelia.total.viewmodel;

import android.app.Application;

import com.norbelia.total.repository.AGFeedBackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QiNiuServiceViewModel_Factory implements Factory<QiNiuServiceViewModel> {
  private final Provider<AGFeedBackRepository> mRepositoryProvider;

  /**
   * Supplies the Application passed to the view model as its context argument.
   */
  private final Provider<Application> contextProvider;

  public QiNiuServiceViewModel_Factory(Provider<AGFeedBackRepository> mRepositoryProvider,
      Provider<Application> contextProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QiNiuServiceViewModel get() {
    return newInstance(mRepositoryProvider.get(), contextProvider.get());
  }

  public static QiNiuServiceViewModel_Factory create(
      Provider<AGFeedBackRepository> mRepositoryProvider, Provider<Application> contextProvider) {
    return new QiNiuServiceViewModel_Factory(mRepositoryProvider, contextProvider);
  }

  public static QiNiuServiceViewModel newInstance(AGFeedBackRepository mRepository,
      Application context) {
    return new QiNiuServiceViewModel(mRepository, context);
  }
}
