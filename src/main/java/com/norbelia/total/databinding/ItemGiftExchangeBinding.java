/*
 * Binds a layout whose LinearLayout root is exposed twice, through getRoot and as parentView, next
 * to an image and three TextViews. bind looks up the four children by id and throws a
 * NullPointerException naming the first one missing. It passes the root object itself for
 * parentView instead of searching for it.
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
 * Typed references to the views of item_gift_exchange. Every field is non-null once bind returns.
 */
public final class ItemGiftExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIGE;

  /**
   * Not looked up by id: bind passes the root object, so parentView and getRoot() are one view,
   * and a change made through one, such as a click listener, shows through the other.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView tvButCount;

  @NonNull
  public final TextView tvIGEName;

  @NonNull
  public final TextView tvIGEPrice;

  private ItemGiftExchangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIGE, @NonNull LinearLayout parentView, @NonNull TextView tvButCount, @NonNull TextView tvIGEName, @NonNull TextView tvIGEPrice) {
    this.rootView = rootView;
    this.ivIGE = ivIGE;
    this.parentView = parentView;
    this.tvButCount = tvButCount;
    this.tvIGEName = tvIGEName;
    this.tvIGEPrice = tvIGEPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_gift_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftExchangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivIGE;
      ImageView ivIGE = ViewBindings.findChildViewById(rootView, id);
      if (ivIGE == null) {
        break missingId;
      }

      // Checked second; there is no lookup for parentView between ivIGE and this one because
      // parentView is the root.
      id = R.id.tvButCount;
      TextView tvButCount = ViewBindings.findChildViewById(rootView, id);
      if (tvButCount == null) {
        break missingId;
      }

      id = R.id.tvIGEName;
      TextView tvIGEName = ViewBindings.findChildViewById(rootView, id);
      if (tvIGEName == null) {
        break missingId;
      }

      id = R.id.tvIGEPrice;
      TextView tvIGEPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIGEPrice == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for the private root and once for parentView;
      // both refer to one object.
      return new ItemGiftExchangeBinding((LinearLayout) rootView, ivIGE, (LinearLayout) rootView, tvButCount, tvIGEName, tvIGEPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
