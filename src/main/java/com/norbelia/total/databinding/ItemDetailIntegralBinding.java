/*
 * Binds a row layout made of five TextViews under a ConstraintLayout root. bind resolves the texts
 * in a fixed order and throws a NullPointerException naming the first one missing, so a returned
 * binding holds all five. inflate only adds the step of creating the root before calling bind.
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
 * Typed references to the views of item_detail_integral. Every field is non-null once bind returns.
 */
public final class ItemDetailIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIDIIntegral;

  @NonNull
  public final TextView tvIDITime;

  @NonNull
  public final TextView tvIDITotalIntegral;

  /**
   * The tvIOA prefix also appears in AgItemOtherAppBinding; R.id values are shared across the
   * package's layouts, so the same id name resolves to the same integer in both.
   */
  @NonNull
  public final TextView tvIOAAppName;

  @NonNull
  public final TextView tvIOATitle;

  /**
   * Five TextView parameters follow the root, so their order must match the call at the end of
   * bind exactly; a swap compiles and binds the wrong text.
   */
  private ItemDetailIntegralBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvIDIIntegral, @NonNull TextView tvIDITime, @NonNull TextView tvIDITotalIntegral, @NonNull TextView tvIOAAppName, @NonNull TextView tvIOATitle) {
    this.rootView = rootView;
    this.tvIDIIntegral = tvIDIIntegral;
    this.tvIDITime = tvIDITime;
    this.tvIDITotalIntegral = tvIDITotalIntegral;
    this.tvIOAAppName = tvIOAAppName;
    this.tvIOATitle = tvIOATitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned View is the item root itself rather than the parent,
    // which is the view bind expects to search.
    View root = inflater.inflate(R.layout.item_detail_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailIntegralBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvIDIIntegral;
      TextView tvIDIIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIDIIntegral == null) {
        break missingId;
      }

      id = R.id.tvIDITime;
      TextView tvIDITime = ViewBindings.findChildViewById(rootView, id);
      if (tvIDITime == null) {
        break missingId;
      }

      id = R.id.tvIDITotalIntegral;
      TextView tvIDITotalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIDITotalIntegral == null) {
        break missingId;
      }

      id = R.id.tvIOAAppName;
      TextView tvIOAAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvIOAAppName == null) {
        break missingId;
      }

      id = R.id.tvIOATitle;
      TextView tvIOATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIOATitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check; every lookup above has already succeeded.
      return new ItemDetailIntegralBinding((ConstraintLayout) rootView, tvIDIIntegral, tvIDITime, tvIDITotalIntegral, tvIOAAppName, tvIOATitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
