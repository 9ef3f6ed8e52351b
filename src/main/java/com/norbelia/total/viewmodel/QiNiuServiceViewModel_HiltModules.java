/*
 * Hooks QiNiuServiceViewModel into Hilt. BindsModule's @Binds method puts it into a map of
 * ViewModel under its fully qualified class name, and KeyModule's @Provides method adds that name
 * to a set of strings.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QiNiuServiceViewModel_HiltModules {
  /**
   * Not instantiable; it only holds the nested modules.
   */
  private QiNiuServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norbelia.total.viewmodel.QiNiuServiceViewModel")
    public abstract ViewModel binds(QiNiuServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norbelia.total.viewmodel.QiNiuServiceViewModel";
    }
  }
}
