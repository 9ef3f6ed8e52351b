/*
 * Builds AGLanguageViewModel for Dagger; the view model has no dependencies, so one shared factory
 * instance is enough, yet every get() still returns a new view model.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGLanguageViewModel_Factory implements Factory<AGLanguageViewModel> {
  @Override
  public AGLanguageViewModel get() {
    return newInstance();
  }

  public static AGLanguageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AGLanguageViewModel newInstance() {
    return new AGLanguageViewModel();
  }

  // JVM class initialization creates the shared factory once, on the first call to create().
  private static final class InstanceHolder {
    private static final AGLanguageViewModel_Factory INSTANCE = new AGLanguageViewModel_Factory();
  }
}
