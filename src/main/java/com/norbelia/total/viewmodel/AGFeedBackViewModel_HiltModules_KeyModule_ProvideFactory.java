/*
 * Dagger factory for the AGFeedBackViewModel key string; create() always returns the same
 * instance, and get() delegates to provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null returned by the @Provides method into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AGFeedBackViewModel_HiltModules.KeyModule.provide());
  }

  // The nested holder creates the shared instance lazily, once, when create() first touches this
  // class.
  private static final class InstanceHolder {
    private static final AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
