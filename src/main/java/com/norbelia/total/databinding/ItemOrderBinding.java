/*
 * Binds an order card layout whose CardView root holds an icon and eight TextViews. The root is
 * exposed both through getRoot and through the public cardView field. bind looks up the nine
 * children in a fixed order, stops at the first one missing and throws a NullPointerException
 * naming it, so a returned binding has every field set.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of item_order. Every field is non-null once bind returns.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind passes rootView for both parameters, so there is no lookup by a
   * cardView id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvBuyAgain;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIntegralTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceiptGoods;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvViewLogistics;

  /**
   * The eight TextView parameters share one type, so their order must match the call in bind
   * exactly; a swapped pair compiles and binds the wrong views.
   */
  private ItemOrderBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull ImageView icon, @NonNull TextView tvBuyAgain, @NonNull TextView tvCount, @NonNull TextView tvIntegralTop, @NonNull TextView tvName, @NonNull TextView tvReceiptGoods, @NonNull TextView tvStatus, @NonNull TextView tvSubName, @NonNull TextView tvViewLogistics) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.tvBuyAgain = tvBuyAgain;
    this.tvCount = tvCount;
    this.tvIntegralTop = tvIntegralTop;
    this.tvName = tvName;
    this.tvReceiptGoods = tvReceiptGoods;
    this.tvStatus = tvStatus;
    this.tvSubName = tvSubName;
    this.tvViewLogistics = tvViewLogistics;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself rather than the parent; bind then
    // searches and casts that card.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The search order, icon first and tvViewLogistics last, decides which id is reported when
    // several are missing: with tvStatus and tvSubName both absent, only tvStatus appears in the
    // message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvBuyAgain;
      TextView tvBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvIntegralTop;
      TextView tvIntegralTop = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTop == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReceiptGoods;
      TextView tvReceiptGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptGoods == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tvViewLogistics;
      TextView tvViewLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLogistics == null) {
        break missingId;
      }

      // Both CardView casts act on the same rootView, so they succeed or fail together; a root
      // that is not a CardView throws ClassCastException only after all nine lookups have
      // succeeded.
      return new ItemOrderBinding((CardView) rootView, (CardView) rootView, icon, tvBuyAgain, tvCount, tvIntegralTop, tvName, tvReceiptGoods, tvStatus, tvSubName, tvViewLogistics);
    }
    // Gives e.g. com.norbelia.total:id/tvStatus when the status text is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
