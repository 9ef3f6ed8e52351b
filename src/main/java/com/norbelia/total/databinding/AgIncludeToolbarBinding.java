/*
 * Binds a layout whose root is itself the toolbar, so no child lookup is needed, and getRoot and
 * agToolbar return the same Toolbar instance.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/**
 * Binding of ag_include_toolbar, the toolbar included by other layouts; the root itself is agToolbar.
 */
public final class AgIncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar agToolbar;

  private AgIncludeToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar agToolbar) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AgIncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgIncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgIncludeToolbarBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the missing-id path used by bindings that search
    // children; a null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the given view is not a Toolbar.
    Toolbar agToolbar = (Toolbar) rootView;

    return new AgIncludeToolbarBinding((Toolbar) rootView, agToolbar);
  }
}
