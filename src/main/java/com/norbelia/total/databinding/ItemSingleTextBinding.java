/*
 * Binds item_single_text, whose layout is a single CheckedTextView with no children. bind uses the
 * given view itself as both the root and itemtab, so the two fields refer to the same object. The
 * inflate overloads reach bind the same way as the other bindings.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/**
 * Typed references to the views of item_single_text. Every field is non-null once bind returns.
 */
public final class ItemSingleTextBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView itemtab;

  private ItemSingleTextBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView itemtab) {
    this.rootView = rootView;
    this.itemtab = itemtab;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleTextBinding bind(@NonNull View rootView) {
    // There is no child lookup that could report a missing view, so a null root is rejected here
    // by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both casts need the root to be a CheckedTextView; another view type throws a
    // ClassCastException.
    return new ItemSingleTextBinding((CheckedTextView) rootView, (CheckedTextView) rootView);
  }
}
