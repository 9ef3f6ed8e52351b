/*
 * Binds a one-button confirmation dialog layout with a LinearLayout root. inflate produces the
 * root and delegates to bind. bind checks the four children in the order icon, affirm,
 * description, title and throws on the first absent one, naming it in the message.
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
 * Typed references to the views of dialog_confirm: tip icon, title, message and the affirm button.
 */
public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Private so that instances come only from bind, which makes sure every argument was found.
   */
  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTipIcon, @NonNull TextView tvAffirm, @NonNull TextView tvTipDesc, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivTipIcon = ivTipIcon;
    this.tvAffirm = tvAffirm;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the container the root later joins supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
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

      id = R.id.tvTipDesc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Reached only when none of the four lookups broke out; the cast requires a LinearLayout top
      // element.
      return new DialogConfirmBinding((LinearLayout) rootView, ivTipIcon, tvAffirm, tvTipDesc, tvTipTitle);
    }
    // Turns the failed id into its full resource name, e.g. com.norbelia.total:id/tvAffirm, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
