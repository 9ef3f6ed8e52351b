/*
 * Binds the activity_order_detail layout, rooted in a LinearLayout, to 22 typed child views: a
 * Toolbar, a ConstraintLayout, an ImageView and 19 text views. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind finds each child by id in the order the
 * fields are declared and constructs the binding only when all are present. The first missing id
 * stops bind with an exception naming it, and the private constructor makes bind the only source
 * of instances.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of activity_order_detail. Every field is non-null once bind returns.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  /**
   * A container held alongside the other fields. bind finds every field from the root, so none of
   * them depends on being nested inside clGoodsDetail.
   */
  @NonNull
  public final ConstraintLayout clGoodsDetail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyAgain;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCopyOrderId;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeliverytime;

  @NonNull
  public final TextView tvExpress;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvExpressNoCopy;

  @NonNull
  public final TextView tvIntegralTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePhoneArea;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvReceiptGoods;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvTransactiontime;

  @NonNull
  public final TextView tvViewLogistics;

  /**
   * Parameters run in the same order as the fields and the lookups in bind. Swapping two TextView
   * arguments would still compile but would bind views to the wrong fields.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar, @NonNull ConstraintLayout clGoodsDetail, @NonNull ImageView icon, @NonNull TextView tvAddress, @NonNull TextView tvBuyAgain, @NonNull TextView tvChange, @NonNull TextView tvCopyOrderId, @NonNull TextView tvCount, @NonNull TextView tvCreateTime, @NonNull TextView tvDeliverytime, @NonNull TextView tvExpress, @NonNull TextView tvExpressNo, @NonNull TextView tvExpressNoCopy, @NonNull TextView tvIntegralTop, @NonNull TextView tvName, @NonNull TextView tvNamePhoneArea, @NonNull TextView tvOrderId, @NonNull TextView tvPayType, @NonNull TextView tvReceiptGoods, @NonNull TextView tvSubName, @NonNull TextView tvTransactiontime, @NonNull TextView tvViewLogistics) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.clGoodsDetail = clGoodsDetail;
    this.icon = icon;
    this.tvAddress = tvAddress;
    this.tvBuyAgain = tvBuyAgain;
    this.tvChange = tvChange;
    this.tvCopyOrderId = tvCopyOrderId;
    this.tvCount = tvCount;
    this.tvCreateTime = tvCreateTime;
    this.tvDeliverytime = tvDeliverytime;
    this.tvExpress = tvExpress;
    this.tvExpressNo = tvExpressNo;
    this.tvExpressNoCopy = tvExpressNoCopy;
    this.tvIntegralTop = tvIntegralTop;
    this.tvName = tvName;
    this.tvNamePhoneArea = tvNamePhoneArea;
    this.tvOrderId = tvOrderId;
    this.tvPayType = tvPayType;
    this.tvReceiptGoods = tvReceiptGoods;
    this.tvSubName = tvSubName;
    this.tvTransactiontime = tvTransactiontime;
    this.tvViewLogistics = tvViewLogistics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot, returning the stored LinearLayout itself.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs;
    // the parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attachment happens here, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block: each null lookup breaks to the exception code below, and only a full pass
    // reaches the return.
    missingId: {
      id = R.id.agToolbar;
      // findChildViewById searches the views under rootView. The assignment casts its generic
      // result, so a view of a different class under this id throws ClassCastException.
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.clGoodsDetail;
      ConstraintLayout clGoodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsDetail == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBuyAgain;
      TextView tvBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCopyOrderId;
      TextView tvCopyOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderId == null) {
        break missingId;
      }

      // Example: if tvCount is absent, the seven lookups before it succeed and the break leaves id
      // at R.id.tvCount. tvCreateTime through tvViewLogistics are then never searched.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDeliverytime;
      TextView tvDeliverytime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverytime == null) {
        break missingId;
      }

      id = R.id.tvExpress;
      TextView tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tvExpressNo;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tvExpressNoCopy;
      TextView tvExpressNoCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNoCopy == null) {
        break missingId;
      }

      id = R.id.tvIntegralTop;
      TextView tvIntegralTop = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTop == null) {
        break missingId;
      }

      // With several views missing, only the first in this order is reported, so a layout edit may
      // need more than one run to surface every gap.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNamePhoneArea;
      TextView tvNamePhoneArea = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhoneArea == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvReceiptGoods;
      TextView tvReceiptGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptGoods == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tvTransactiontime;
      TextView tvTransactiontime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactiontime == null) {
        break missingId;
      }

      id = R.id.tvViewLogistics;
      TextView tvViewLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLogistics == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the cast still throws ClassCastException when
      // the root is not a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, agToolbar, clGoodsDetail, icon, tvAddress, tvBuyAgain, tvChange, tvCopyOrderId, tvCount, tvCreateTime, tvDeliverytime, tvExpress, tvExpressNo, tvExpressNoCopy, tvIntegralTop, tvName, tvNamePhoneArea, tvOrderId, tvPayType, tvReceiptGoods, tvSubName, tvTransactiontime, tvViewLogistics);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, which is the type callers must catch to
    // handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
