/*
 * Gives typed access to a layout that stacks a toolbar, a pull-to-refresh container with its
 * RecyclerView, and an empty-state view under a LinearLayout root. Callers either call inflate,
 * which creates the view tree and passes its root straight to bind, or hand an existing root to
 * bind themselves. bind finds each child by id and throws on the first one missing, so a binding
 * it returns never holds a null view. getRoot hands back that same root for the caller to display.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.farzadfarazmand.emptystate.EmptyState;
import com.norbelia.total.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of activity_toolbar_refresh_recyclerview. Every field is non-null once bind returns.
 */
public final class ActivityToolbarRefreshRecyclerviewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the supplied root to LinearLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyState emptyStateSample;

  @NonNull
  public final SmartRefreshLayout mAIDRefreshLayout;

  @NonNull
  public final RecyclerView mAIDRv;

  @NonNull
  public final Toolbar tbAID;

  private ActivityToolbarRefreshRecyclerviewBinding(@NonNull LinearLayout rootView, @NonNull EmptyState emptyStateSample, @NonNull SmartRefreshLayout mAIDRefreshLayout, @NonNull RecyclerView mAIDRv, @NonNull Toolbar tbAID) {
    this.rootView = rootView;
    this.emptyStateSample = emptyStateSample;
    this.mAIDRefreshLayout = mAIDRefreshLayout;
    this.mAIDRv = mAIDRv;
    this.tbAID = tbAID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // here; the root is added by hand below when attachToParent is set, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_toolbar_refresh_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarRefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return inside runs only
    // when all four views were found.
    missingId: {
      id = R.id.emptyStateSample;
      EmptyState emptyStateSample = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSample == null) {
        break missingId;
      }

      id = R.id.mAIDRefreshLayout;
      SmartRefreshLayout mAIDRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAIDRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mAIDRv;
      RecyclerView mAIDRv = ViewBindings.findChildViewById(rootView, id);
      if (mAIDRv == null) {
        break missingId;
      }

      id = R.id.tbAID;
      Toolbar tbAID = ViewBindings.findChildViewById(rootView, id);
      if (tbAID == null) {
        break missingId;
      }

      return new ActivityToolbarRefreshRecyclerviewBinding((LinearLayout) rootView, emptyStateSample, mAIDRefreshLayout, mAIDRv, tbAID);
    }
    // getResourceName gives the full name, e.g. com.norbelia.total:id/mAIDRv when the list is the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
