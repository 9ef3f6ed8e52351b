/*
 * Turns QiNiuServiceViewModel_HiltModules.KeyModule.provide into a Dagger Factory of String. Both
 * get and the static provide return the same null-checked key, and create reuses one lazily built
 * instance.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QiNiuServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QiNiuServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QiNiuServiceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QiNiuServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QiNiuServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
