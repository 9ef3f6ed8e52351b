/*
 * Binds a row layout that holds a logo image, title, description and size texts and a
 * RoundTextView download button under a LinearLayout root. inflate creates the row and hands it to
 * bind, which resolves the five children in a fixed order. The first child not found stops the
 * search, and its resource name goes into a NullPointerException, so every field of a returned
 * binding is set.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/**
 * Typed references to the views of ag_item_other_app, one row of the other-apps list.
 */
public final class AgItemOtherAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView downBtn;

  @NonNull
  public final ImageView ivIOALogo;

  @NonNull
  public final TextView tvIOATitle;

  @NonNull
  public final TextView tvIODesc;

  @NonNull
  public final TextView tvSize;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private AgItemOtherAppBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView downBtn,
      @NonNull ImageView ivIOALogo, @NonNull TextView tvIOATitle, @NonNull TextView tvIODesc,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.downBtn = downBtn;
    this.ivIOALogo = ivIOALogo;
    this.tvIOATitle = tvIOATitle;
    this.tvIODesc = tvIODesc;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgItemOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while attachToRoot stays false lets the inflater build layout params for
   * that parent without adding the row; attaching is left to the caller unless attachToParent is
   * true.
   */
  @NonNull
  public static AgItemOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_item_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgItemOtherAppBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the id that failed; e.g. if
    // downBtn and ivIOALogo resolve but tvIOATitle does not, the message names tvIOATitle and
    // tvIODesc and tvSize are never searched.
    int id;
    missingId: {
      id = R.id.downBtn;
      // The lookup result is assigned to RoundTextView, so a view with this id but another class
      // throws ClassCastException here rather than taking the missing-id path.
      RoundTextView downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.ivIOALogo;
      ImageView ivIOALogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIOALogo == null) {
        break missingId;
      }

      id = R.id.tvIOATitle;
      TextView tvIOATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIOATitle == null) {
        break missingId;
      }

      id = R.id.tvIODesc;
      TextView tvIODesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIODesc == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new AgItemOtherAppBinding((LinearLayout) rootView, downBtn, ivIOALogo, tvIOATitle,
          tvIODesc, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
