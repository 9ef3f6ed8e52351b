/*
 * Creates AGPermissionViewModel, which needs no dependencies, so one stateless factory is shared
 * through the holder idiom while each get call still constructs a new view model.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGPermissionViewModel_Factory implements Factory<AGPermissionViewModel> {
  @Override
  public AGPermissionViewModel get() {
    return newInstance();
  }

  public static AGPermissionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AGPermissionViewModel newInstance() {
    return new AGPermissionViewModel();
  }

  private static final class InstanceHolder {
    private static final AGPermissionViewModel_Factory INSTANCE = new AGPermissionViewModel_Factory();
  }
}
