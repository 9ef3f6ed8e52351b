/*
 * Supplies the receipt view model's key string through a lazily created singleton Factory that
 * holds no fields, so sharing it is harmless.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGReceiptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AGReceiptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if KeyModule.provide returns null rather than passing null into the key set.
    return Preconditions.checkNotNullFromProvides(AGReceiptViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGReceiptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGReceiptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
