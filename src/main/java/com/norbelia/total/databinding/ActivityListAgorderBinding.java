/*
 * Binds the activity_list_agorder layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which finds the Toolbar, the TabLayout and the
 * ViewPager by id in that order. The binding is built only when all three are found, and getRoot
 * returns the same LinearLayout that bind was given.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbelia.total.R;

/**
 * Typed references to the views of activity_list_agorder. Every field is non-null once bind returns.
 */
public final class ActivityListAgorderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the root to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityListAgorderBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListAgorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListAgorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root rather than the parent. A
    // true attachToParent is then handled by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_agorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListAgorderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.agToolbar;
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given root is not a LinearLayout.
      return new ActivityListAgorderBinding((LinearLayout) rootView, agToolbar, tabLayout, viewPager);
    }
    // Example: with no tabLayout child, id still holds R.id.tabLayout at the break, so the message
    // ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
