/*
 * Binds a confirm-or-cancel dialog layout with a LinearLayout root: icon, title, description, a
 * second small text, and affirm and cancel texts. Instances are built only through bind, called
 * directly or via inflate. bind resolves the six children in a fixed order and throws a
 * NullPointerException naming the first one absent, so a returned binding has no null view.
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

/**
 * Typed references to the views of dialog_confirm_or_cancel: tip icon, title, message, the small
 * link text and the affirm and cancel buttons.
 */
public final class DialogConfirmOrCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTipDesc;

  /**
   * Named tvTipSamll to match the id R.id.tvTipSamll looked up in bind; the field and the id name
   * must change together.
   */
  @NonNull
  public final TextView tvTipSamll;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Argument order must match the call at the end of bind; every child except ivTipIcon is a
   * TextView, so swapping two TextView arguments would still compile and bind the wrong views.
   */
  private DialogConfirmOrCancelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTipIcon, @NonNull TextView tvAffirm, @NonNull TextView tvCancel, @NonNull TextView tvTipDesc, @NonNull TextView tvTipSamll, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivTipIcon = ivTipIcon;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvTipDesc = tvTipDesc;
    this.tvTipSamll = tvTipSamll;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmOrCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmOrCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, since attachToRoot is false; attaching
    // happens in the next step when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_confirm_or_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmOrCancelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivTipIcon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tvAffirm;
      TextView tvAffirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAffirm == null) {
        break missingId;
      }

      // Checked third: if tvAffirm is present but tvCancel is missing, the lookups for tvTipDesc,
      // tvTipSamll and tvTipTitle are skipped and the exception names tvCancel.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTipDesc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tvTipSamll;
      TextView tvTipSamll = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSamll == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new DialogConfirmOrCancelBinding((LinearLayout) rootView, ivTipIcon, tvAffirm, tvCancel, tvTipDesc, tvTipSamll, tvTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
