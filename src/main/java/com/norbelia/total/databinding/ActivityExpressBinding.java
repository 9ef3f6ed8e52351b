/*
 * Gives callers the views of activity_express as typed, final fields. inflate creates the layout
 * and hands its root to bind, which resolves the seven required ids one after another. bind then
 * either constructs the binding or raises an exception that names the first id it did not find.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of activity_express. Every field is non-null once bind returns.
 */
public final class ActivityExpressBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExpress;

  /**
   * Lookups run within this layout's root, so sharing the id name tbAID with other layouts causes
   * no clash.
   */
  @NonNull
  public final Toolbar tbAID;

  @NonNull
  public final TextView tvCopyExpress;

  @NonNull
  public final TextView tvCopyOrderId;

  @NonNull
  public final TextView tvExpressInfo;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvReceiptAddress;

  private ActivityExpressBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvExpress, @NonNull Toolbar tbAID, @NonNull TextView tvCopyExpress, @NonNull TextView tvCopyOrderId, @NonNull TextView tvExpressInfo, @NonNull TextView tvOrderNumber, @NonNull TextView tvReceiptAddress) {
    this.rootView = rootView;
    this.rvExpress = rvExpress;
    this.tbAID = tbAID;
    this.tvCopyExpress = tvCopyExpress;
    this.tvCopyOrderId = tvCopyOrderId;
    this.tvExpressInfo = tvExpressInfo;
    this.tvOrderNumber = tvOrderNumber;
    this.tvReceiptAddress = tvReceiptAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root then has no parent-made
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here; when attachToParent is set, addView below attaches
    // the root, and the method still returns a binding for the root, not for parent.
    View root = inflater.inflate(R.layout.activity_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this block to the throw below, so a partly filled binding is
    // never built.
    missingId: {
      // The checks follow this order, so when several views are absent the exception names
      // rvExpress before any later one.
      id = R.id.rvExpress;
      RecyclerView rvExpress = ViewBindings.findChildViewById(rootView, id);
      if (rvExpress == null) {
        break missingId;
      }

      id = R.id.tbAID;
      Toolbar tbAID = ViewBindings.findChildViewById(rootView, id);
      if (tbAID == null) {
        break missingId;
      }

      id = R.id.tvCopyExpress;
      TextView tvCopyExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyExpress == null) {
        break missingId;
      }

      id = R.id.tvCopyOrderId;
      TextView tvCopyOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderId == null) {
        break missingId;
      }

      id = R.id.tvExpressInfo;
      TextView tvExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvReceiptAddress;
      TextView tvReceiptAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptAddress == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast needs the layout's root to
      // be a LinearLayout.
      return new ActivityExpressBinding((LinearLayout) rootView, rvExpress, tbAID, tvCopyExpress, tvCopyOrderId, tvExpressInfo, tvOrderNumber, tvReceiptAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with text such as "Missing required view with ID:
    // com.norbelia.total:id/tvOrderNumber".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
