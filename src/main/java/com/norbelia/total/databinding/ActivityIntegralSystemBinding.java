/*
 * Gives typed, final references to the ten required child views of activity_integral_system,
 * namely eight CardViews, a FrameLayout and a LinearLayout, plus its LinearLayout root. The
 * inflate overloads build the tree and pass its root to bind. bind looks each child up by id and
 * throws naming the first one absent; otherwise it passes them all to the private constructor.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of activity_integral_system. Every field is non-null once bind returns.
 */
public final class ActivityIntegralSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight CardView fields are distinct views with their own ids; bind requires each, so
   * removing any card from the layout makes bind throw.
   */
  @NonNull
  public final CardView cvAds;

  @NonNull
  public final CardView cvAiExchangeVip;

  @NonNull
  public final CardView cvAiGift;

  @NonNull
  public final CardView cvAiOrderList;

  @NonNull
  public final CardView cvAiPointsDetail;

  @NonNull
  public final CardView cvAiShippingAddress;

  @NonNull
  public final CardView cvAiWithDraw;

  @NonNull
  public final CardView cvIntegral;

  /**
   * Only found by id; its own children, if any, are not looked up or exposed here.
   */
  @NonNull
  public final FrameLayout flAds;

  /**
   * llTop has the same type as the root but is a separate view: findChildViewById matches
   * descendants only, so the root's own id would not satisfy this lookup.
   */
  @NonNull
  public final LinearLayout llTop;

  /**
   * Private, so instances come only from bind after all ten lookups succeeded.
   */
  private ActivityIntegralSystemBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAds, @NonNull CardView cvAiExchangeVip, @NonNull CardView cvAiGift, @NonNull CardView cvAiOrderList, @NonNull CardView cvAiPointsDetail, @NonNull CardView cvAiShippingAddress, @NonNull CardView cvAiWithDraw, @NonNull CardView cvIntegral, @NonNull FrameLayout flAds, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.cvAds = cvAds;
    this.cvAiExchangeVip = cvAiExchangeVip;
    this.cvAiGift = cvAiGift;
    this.cvAiOrderList = cvAiOrderList;
    this.cvAiPointsDetail = cvAiPointsDetail;
    this.cvAiShippingAddress = cvAiShippingAddress;
    this.cvAiWithDraw = cvAiWithDraw;
    this.cvIntegral = cvIntegral;
    this.flAds = flAds;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_integral_system, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralSystemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each miss breaks out of this label straight to the shared throw below, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.cvAds;
      CardView cvAds = ViewBindings.findChildViewById(rootView, id);
      if (cvAds == null) {
        break missingId;
      }

      id = R.id.cvAiExchangeVip;
      CardView cvAiExchangeVip = ViewBindings.findChildViewById(rootView, id);
      if (cvAiExchangeVip == null) {
        break missingId;
      }

      id = R.id.cvAiGift;
      CardView cvAiGift = ViewBindings.findChildViewById(rootView, id);
      if (cvAiGift == null) {
        break missingId;
      }

      id = R.id.cvAiOrderList;
      CardView cvAiOrderList = ViewBindings.findChildViewById(rootView, id);
      if (cvAiOrderList == null) {
        break missingId;
      }

      id = R.id.cvAiPointsDetail;
      CardView cvAiPointsDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvAiPointsDetail == null) {
        break missingId;
      }

      id = R.id.cvAiShippingAddress;
      CardView cvAiShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvAiShippingAddress == null) {
        break missingId;
      }

      id = R.id.cvAiWithDraw;
      CardView cvAiWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (cvAiWithDraw == null) {
        break missingId;
      }

      id = R.id.cvIntegral;
      CardView cvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (cvIntegral == null) {
        break missingId;
      }

      id = R.id.flAds;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityIntegralSystemBinding((LinearLayout) rootView, cvAds, cvAiExchangeVip, cvAiGift, cvAiOrderList, cvAiPointsDetail, cvAiShippingAddress, cvAiWithDraw, cvIntegral, flAds, llTop);
    }
    // For example, a missing flAds gives a resource name ending in id/flAds, which the message
    // below appends.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a binding never exists with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
