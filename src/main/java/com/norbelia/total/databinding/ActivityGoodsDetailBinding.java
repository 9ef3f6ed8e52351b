/*
 * Gives typed, final references to the 21 required child views of activity_goods_detail and its
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind looks
 * each child up by id in a fixed order and throws with the first missing id's resource name.
 * Otherwise it passes all views to the private constructor. Nothing is configured here: adapters,
 * listeners and text are left to the code holding the binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.cesgroup.numpickerview.NumberPickerView;
import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/**
 * Typed references to the views of activity_goods_detail. Every field is non-null once bind returns.
 */
public final class ActivityGoodsDetailBinding implements ViewBinding {
  /**
   * Private and read through getRoot; bind casts the passed view to LinearLayout to fill it, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clReceiptText;

  @NonNull
  public final ConstraintLayout clShippingAddress;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it lists in the
   * layout, so changing contentGroup or wechatGroup visibility affects several views at once; bind
   * still requires it like any other child.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView copyWechatBtn;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnterArrow;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Comes from the imported numpickerview library; bind only needs a view with this id that is
   * assignable to NumberPickerView.
   */
  @NonNull
  public final NumberPickerView numberPickerView;

  /**
   * Bound as a bare view; a RecyclerView shows no items until an adapter and layout manager are
   * set, and nothing here sets them.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePhoneArea;

  /**
   * RoundTextView is the project's own class from the view.round package, so the layout must
   * declare this id as that class or a subclass.
   */
  @NonNull
  public final RoundTextView tvPayIntegral;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvWechatContext;

  /**
   * Like rvItems, the ViewPager shows no pages until an adapter is set by code holding the
   * binding.
   */
  @NonNull
  public final ViewPager vpAGD;

  @NonNull
  public final Group wechatGroup;

  /**
   * Private, so instances come only from bind after all 21 lookups succeeded; the constructor
   * stores references without checking them.
   */
  private ActivityGoodsDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clReceiptText, @NonNull ConstraintLayout clShippingAddress, @NonNull Group contentGroup, @NonNull TextView copyWechatBtn, @NonNull CardView cvContent, @NonNull ImageView ivBack, @NonNull ImageView ivEnterArrow, @NonNull ImageView ivLocation, @NonNull NumberPickerView numberPickerView, @NonNull RecyclerView rvItems, @NonNull TextView tvAddress, @NonNull TextView tvContext, @NonNull TextView tvIntegral, @NonNull TextView tvName, @NonNull TextView tvNamePhoneArea, @NonNull RoundTextView tvPayIntegral, @NonNull TextView tvReceiver, @NonNull TextView tvStock, @NonNull TextView tvWechatContext, @NonNull ViewPager vpAGD, @NonNull Group wechatGroup) {
    this.rootView = rootView;
    this.clReceiptText = clReceiptText;
    this.clShippingAddress = clShippingAddress;
    this.contentGroup = contentGroup;
    this.copyWechatBtn = copyWechatBtn;
    this.cvContent = cvContent;
    this.ivBack = ivBack;
    this.ivEnterArrow = ivEnterArrow;
    this.ivLocation = ivLocation;
    this.numberPickerView = numberPickerView;
    this.rvItems = rvItems;
    this.tvAddress = tvAddress;
    this.tvContext = tvContext;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvNamePhoneArea = tvNamePhoneArea;
    this.tvPayIntegral = tvPayIntegral;
    this.tvReceiver = tvReceiver;
    this.tvStock = tvStock;
    this.tvWechatContext = tvWechatContext;
    this.vpAGD = vpAGD;
    this.wechatGroup = wechatGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same root on every call, typed as LinearLayout rather than the View the interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // Manual attach after inflation; passing true with a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the shared error path below,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.clReceiptText;
      // Only descendants of rootView are searched, not rootView itself, and lookups stop at the
      // first miss, so with several missing views only the earliest in this order is reported.
      ConstraintLayout clReceiptText = ViewBindings.findChildViewById(rootView, id);
      if (clReceiptText == null) {
        break missingId;
      }

      id = R.id.clShippingAddress;
      ConstraintLayout clShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (clShippingAddress == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.copyWechatBtn;
      TextView copyWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyWechatBtn == null) {
        break missingId;
      }

      id = R.id.cvContent;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEnterArrow;
      ImageView ivEnterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterArrow == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.numberPickerView;
      NumberPickerView numberPickerView = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerView == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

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

      id = R.id.tvPayIntegral;
      RoundTextView tvPayIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvPayIntegral == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvWechatContext;
      TextView tvWechatContext = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatContext == null) {
        break missingId;
      }

      id = R.id.vpAGD;
      ViewPager vpAGD = ViewBindings.findChildViewById(rootView, id);
      if (vpAGD == null) {
        break missingId;
      }

      id = R.id.wechatGroup;
      Group wechatGroup = ViewBindings.findChildViewById(rootView, id);
      if (wechatGroup == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ActivityGoodsDetailBinding((LinearLayout) rootView, clReceiptText, clShippingAddress, contentGroup, copyWechatBtn, cvContent, ivBack, ivEnterArrow, ivLocation, numberPickerView, rvItems, tvAddress, tvContext, tvIntegral, tvName, tvNamePhoneArea, tvPayIntegral, tvReceiver, tvStock, tvWechatContext, vpAGD, wechatGroup);
    }
    // Converts the failed id to its package:type/entry name, for example a missing vpAGD gives a
    // name ending in id/vpAGD.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever holding a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
