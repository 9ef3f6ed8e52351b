/*
 * Binds a goods detail layout with a FrameLayout root that holds an image and two TextViews.
 * Callers get it from inflate, which creates the root and calls bind, or by calling bind on an
 * existing root. bind finds the three children in order and throws a NullPointerException naming
 * the first one absent.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of item_goods_detail. Every field is non-null once bind returns.
 */
public final class ItemGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIGD;

  @NonNull
  public final TextView tvIGDNumber;

  @NonNull
  public final TextView tvIGDTAG;

  /**
   * Only bind calls this, once all three children are found; the two TextView arguments must stay
   * in the order tvIGDNumber, tvIGDTAG.
   */
  private ItemGoodsDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIGD, @NonNull TextView tvIGDNumber, @NonNull TextView tvIGDTAG) {
    this.rootView = rootView;
    this.ivIGD = ivIGD;
    this.tvIGDNumber = tvIGDNumber;
    this.tvIGDTAG = tvIGDTAG;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivIGD;
      ImageView ivIGD = ViewBindings.findChildViewById(rootView, id);
      if (ivIGD == null) {
        break missingId;
      }

      // If ivIGD exists but this lookup fails, the message names tvIGDNumber and tvIGDTAG is never
      // searched.
      id = R.id.tvIGDNumber;
      TextView tvIGDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIGDNumber == null) {
        break missingId;
      }

      id = R.id.tvIGDTAG;
      TextView tvIGDTAG = ViewBindings.findChildViewById(rootView, id);
      if (tvIGDTAG == null) {
        break missingId;
      }

      return new ItemGoodsDetailBinding((FrameLayout) rootView, ivIGD, tvIGDNumber, tvIGDTAG);
    }
    // id is only ever set from R.id constants, so getResourceName finds a name for it and the
    // message can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
