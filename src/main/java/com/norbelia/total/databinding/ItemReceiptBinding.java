/*
 * Holds typed references to the item_receipt layout: its root ConstraintLayout and seven child
 * views. Both inflate overloads build the view tree from the layout and pass it to bind. bind
 * looks each child up by id in a fixed order, and builds the instance only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing id. The constructor
 * is private, so instances come only from bind.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of item_receipt. Every field is non-null once bind returns.
 */
public final class ItemReceiptBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDefaultAddress;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAreaAddress;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final TextView tvUse;

  private ItemReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbDefaultAddress, @NonNull ImageView ivDelete, @NonNull TextView tvAreaAddress, @NonNull TextView tvChange, @NonNull TextView tvCopy, @NonNull TextView tvNamePhone, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.cbDefaultAddress = cbDefaultAddress;
    this.ivDelete = ivDelete;
    this.tvAreaAddress = tvAreaAddress;
    this.tvChange = tvChange;
    this.tvCopy = tvCopy;
    this.tvNamePhone = tvNamePhone;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching happens
    // in the next step, so attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before it runs, so a break leaves id at the first view not found.
    // Lookups run in this order, which decides the view the message names when several are
    // missing.
    missingId: {
      id = R.id.cbDefaultAddress;
      CheckBox cbDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultAddress == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvAreaAddress;
      TextView tvAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaAddress == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvNamePhone;
      TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other view type fails here with a
      // ClassCastException.
      return new ItemReceiptBinding((ConstraintLayout) rootView, cbDefaultAddress, ivDelete, tvAreaAddress, tvChange, tvCopy, tvNamePhone, tvUse);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
