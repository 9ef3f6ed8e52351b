/*
 * Holds typed references to the item_time_line layout: its root ConstraintLayout, two TextViews
 * and three plain Views. inflate creates the tree and hands it to bind. bind finds each child by
 * id and throws a NullPointerException naming the first id it cannot find. The only way to get an
 * instance is through bind.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of item_time_line. Every field is non-null once bind returns.
 */
public final class ItemTimeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTimeLineContext;

  @NonNull
  public final TextView tvTimeLineTime;

  /**
   * These three are typed as plain View, so only View's own methods are available without a cast.
   */
  @NonNull
  public final View vTimeLineBottom;

  @NonNull
  public final View vTimeLineDot;

  @NonNull
  public final View vTimeLineTop;

  private ItemTimeLineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTimeLineContext, @NonNull TextView tvTimeLineTime, @NonNull View vTimeLineBottom, @NonNull View vTimeLineDot, @NonNull View vTimeLineTop) {
    this.rootView = rootView;
    this.tvTimeLineContext = tvTimeLineContext;
    this.tvTimeLineTime = tvTimeLineTime;
    this.vTimeLineBottom = vTimeLineBottom;
    this.vTimeLineDot = vTimeLineDot;
    this.vTimeLineTop = vTimeLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching is done separately,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeLineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order, and a break stops at the first missing view. Later views
    // are not looked up at all in that case.
    missingId: {
      id = R.id.tvTimeLineContext;
      TextView tvTimeLineContext = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLineContext == null) {
        break missingId;
      }

      id = R.id.tvTimeLineTime;
      TextView tvTimeLineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLineTime == null) {
        break missingId;
      }

      id = R.id.vTimeLineBottom;
      View vTimeLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLineBottom == null) {
        break missingId;
      }

      id = R.id.vTimeLineDot;
      View vTimeLineDot = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLineDot == null) {
        break missingId;
      }

      id = R.id.vTimeLineTop;
      View vTimeLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLineTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemTimeLineBinding((ConstraintLayout) rootView, tvTimeLineContext, tvTimeLineTime, vTimeLineBottom, vTimeLineDot, vTimeLineTop);
    }
    // Only a break from the block above reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
