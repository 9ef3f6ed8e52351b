/*
 * Binds the activity_policy_agreement layout to four typed child views under a LinearLayout root:
 * one RoundTextView and three TextViews. inflate builds the tree and passes its root to bind,
 * which finds each view by id in field order. If any is missing, bind throws and names the first
 * one absent.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/**
 * Typed references to the views of activity_policy_agreement.
 */
public final class ActivityPolicyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's RoundTextView, so the layout must declare that class under this id or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView rtvAPAAgreeAndEnter;

  @NonNull
  public final TextView tvAPAInfoStr;

  @NonNull
  public final TextView tvAPAUnAgree;

  @NonNull
  public final TextView tvApaAppname;

  private ActivityPolicyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvAPAAgreeAndEnter, @NonNull TextView tvAPAInfoStr,
      @NonNull TextView tvAPAUnAgree, @NonNull TextView tvApaAppname) {
    this.rootView = rootView;
    this.rtvAPAAgreeAndEnter = rtvAPAAgreeAndEnter;
    this.tvAPAInfoStr = tvAPAInfoStr;
    this.tvAPAUnAgree = tvAPAUnAgree;
    this.tvApaAppname = tvApaAppname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root, not the parent, is returned; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_policy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyAgreementBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.rtvAPAAgreeAndEnter;
      RoundTextView rtvAPAAgreeAndEnter = ViewBindings.findChildViewById(rootView, id);
      if (rtvAPAAgreeAndEnter == null) {
        break missingId;
      }

      id = R.id.tvAPAInfoStr;
      TextView tvAPAInfoStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAPAInfoStr == null) {
        break missingId;
      }

      id = R.id.tvAPAUnAgree;
      TextView tvAPAUnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAPAUnAgree == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase, so a failure here is reported as
      // tv_apa_appname, not tvApaAppname.
      id = R.id.tv_apa_appname;
      TextView tvApaAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvApaAppname == null) {
        break missingId;
      }

      return new ActivityPolicyAgreementBinding((LinearLayout) rootView, rtvAPAAgreeAndEnter,
          tvAPAInfoStr, tvAPAUnAgree, tvApaAppname);
    }
    // The message carries the full package:type/entry resource name returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
