/*
 * Binds the activity_market_other_app layout. inflate builds the view tree and hands its root to
 * bind, which finds the SmartRefreshLayout, the RecyclerView, the included toolbar and the
 * tvNoContent TextView by id, in that order. The toolbar is stored as its own binding, built from
 * the included root, so its child views are reached through that nested object. A missing view
 * ends bind with an exception naming it.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of activity_market_other_app; toolbar is the included toolbar's binding.
 */
public final class ActivityMarketOtherAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvOtherApp;

  /**
   * A nested binding rather than a View; bind builds it from the view whose id is R.id.toolbar.
   */
  @NonNull
  public final AgIncludeToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoContent;

  private ActivityMarketOtherAppBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RecyclerView rvOtherApp,
      @NonNull AgIncludeToolbarBinding toolbar, @NonNull TextView tvNoContent) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.rvOtherApp = rvOtherApp;
    this.toolbar = toolbar;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketOtherAppBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that failed, and the exception below names it.
    int id;
    missingId: {
      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvOtherApp;
      RecyclerView rvOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only the included root is needed here; the nested bind
      // supplies the typed children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before tvNoContent is checked, so if the nested bind throws, its exception surfaces
      // from this line first.
      AgIncludeToolbarBinding binding_toolbar = AgIncludeToolbarBinding.bind(toolbar);

      id = R.id.tvNoContent;
      TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast requires a LinearLayout.
      return new ActivityMarketOtherAppBinding((LinearLayout) rootView, mRefreshLayout, rvOtherApp,
          binding_toolbar, tvNoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
