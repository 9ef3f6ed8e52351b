/*
 * Gives typed, final references to the 23 required child views of the activity_feed_back layout
 * plus its ScrollView root. Both inflate overloads build the view tree and hand its root to bind,
 * and bind can also be called directly on a tree built elsewhere. bind looks each child up by id
 * in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Otherwise it passes every view to the private constructor. Fields are final and never
 * looked up again, so a view later swapped out of the tree is not reflected here.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/**
 * Typed references to the views of activity_feed_back. Every field is non-null once bind returns.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reached through getRoot; bind fills it by casting the
   * passed view to ScrollView, so a layout whose root has another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field's type must match the view the layout declares under the same id, because
   * findChildViewById casts its result to the assigned type; a mismatch shows up as
   * ClassCastException inside bind rather than later.
   */
  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final RoundTextView btAfbCommit;

  @NonNull
  public final EditText edAfbContact;

  @NonNull
  public final EditText edAfbProblem;

  /**
   * ivAfb1 through ivAfb5 and ivAfbCancel1 through ivAfbCancel5 are ten separate ImageViews, and
   * bind requires every one, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivAfb1;

  @NonNull
  public final ImageView ivAfb2;

  @NonNull
  public final ImageView ivAfb3;

  @NonNull
  public final ImageView ivAfb4;

  @NonNull
  public final ImageView ivAfb5;

  @NonNull
  public final ImageView ivAfbCancel1;

  @NonNull
  public final ImageView ivAfbCancel2;

  @NonNull
  public final ImageView ivAfbCancel3;

  @NonNull
  public final ImageView ivAfbCancel4;

  @NonNull
  public final ImageView ivAfbCancel5;

  /**
   * Only numbers 2 to 5 have a RelativeLayout field; no view named rlAfbIv1 is looked up, so the
   * layout need not contain one.
   */
  @NonNull
  public final RelativeLayout rlAfbIv2;

  @NonNull
  public final RelativeLayout rlAfbIv3;

  @NonNull
  public final RelativeLayout rlAfbIv4;

  @NonNull
  public final RelativeLayout rlAfbIv5;

  @NonNull
  public final Spinner spinnerSocialMedia;

  @NonNull
  public final TextView topCard;

  @NonNull
  public final TextView tvAfbCurrentText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRequired;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and only stores the references.
   */
  private ActivityFeedBackBinding(@NonNull ScrollView rootView, @NonNull Toolbar agToolbar,
      @NonNull RoundTextView btAfbCommit, @NonNull EditText edAfbContact,
      @NonNull EditText edAfbProblem, @NonNull ImageView ivAfb1, @NonNull ImageView ivAfb2,
      @NonNull ImageView ivAfb3, @NonNull ImageView ivAfb4, @NonNull ImageView ivAfb5,
      @NonNull ImageView ivAfbCancel1, @NonNull ImageView ivAfbCancel2,
      @NonNull ImageView ivAfbCancel3, @NonNull ImageView ivAfbCancel4,
      @NonNull ImageView ivAfbCancel5, @NonNull RelativeLayout rlAfbIv2,
      @NonNull RelativeLayout rlAfbIv3, @NonNull RelativeLayout rlAfbIv4,
      @NonNull RelativeLayout rlAfbIv5, @NonNull Spinner spinnerSocialMedia,
      @NonNull TextView topCard, @NonNull TextView tvAfbCurrentText, @NonNull TextView tvDesc,
      @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.btAfbCommit = btAfbCommit;
    this.edAfbContact = edAfbContact;
    this.edAfbProblem = edAfbProblem;
    this.ivAfb1 = ivAfb1;
    this.ivAfb2 = ivAfb2;
    this.ivAfb3 = ivAfb3;
    this.ivAfb4 = ivAfb4;
    this.ivAfb5 = ivAfb5;
    this.ivAfbCancel1 = ivAfbCancel1;
    this.ivAfbCancel2 = ivAfbCancel2;
    this.ivAfbCancel3 = ivAfbCancel3;
    this.ivAfbCancel4 = ivAfbCancel4;
    this.ivAfbCancel5 = ivAfbCancel5;
    this.rlAfbIv2 = rlAfbIv2;
    this.rlAfbIv3 = rlAfbIv3;
    this.rlAfbIv4 = rlAfbIv4;
    this.rlAfbIv5 = rlAfbIv5;
    this.spinnerSocialMedia = spinnerSocialMedia;
    this.topCard = topCard;
    this.tvAfbCurrentText = tvAfbCurrentText;
    this.tvDesc = tvDesc;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root on every call; the override narrows the View return type of
    // ViewBinding to ScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the root gets no layout
    // parameters built for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; passing parent still lets the root's layout attributes become layout parameters for
    // that parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // Attaching is done by hand after inflation; calling with attachToParent true and a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Every lookup assigns id before searching, so when a break leaves the block, id still holds
    // the one that was not found.
    int id;
    // The labeled block gives all failed lookups one shared exit through a single break each,
    // instead of a throw repeated after every lookup.
    missingId: {
      id = R.id.agToolbar;
      // findChildViewById searches only the descendants of rootView, not rootView itself; since
      // lookups run in this order, when several views are missing only the first in the sequence
      // is reported.
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.btAfbCommit;
      RoundTextView btAfbCommit = ViewBindings.findChildViewById(rootView, id);
      if (btAfbCommit == null) {
        break missingId;
      }

      id = R.id.edAfbContact;
      EditText edAfbContact = ViewBindings.findChildViewById(rootView, id);
      if (edAfbContact == null) {
        break missingId;
      }

      id = R.id.edAfbProblem;
      EditText edAfbProblem = ViewBindings.findChildViewById(rootView, id);
      if (edAfbProblem == null) {
        break missingId;
      }

      id = R.id.ivAfb1;
      ImageView ivAfb1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb1 == null) {
        break missingId;
      }

      id = R.id.ivAfb2;
      ImageView ivAfb2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb2 == null) {
        break missingId;
      }

      id = R.id.ivAfb3;
      ImageView ivAfb3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb3 == null) {
        break missingId;
      }

      id = R.id.ivAfb4;
      ImageView ivAfb4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb4 == null) {
        break missingId;
      }

      id = R.id.ivAfb5;
      ImageView ivAfb5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb5 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel1;
      ImageView ivAfbCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel1 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel2;
      ImageView ivAfbCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel2 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel3;
      ImageView ivAfbCancel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel3 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel4;
      ImageView ivAfbCancel4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel4 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel5;
      ImageView ivAfbCancel5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel5 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv2;
      RelativeLayout rlAfbIv2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv2 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv3;
      RelativeLayout rlAfbIv3 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv3 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv4;
      RelativeLayout rlAfbIv4 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv4 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv5;
      RelativeLayout rlAfbIv5 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv5 == null) {
        break missingId;
      }

      id = R.id.spinnerSocialMedia;
      Spinner spinnerSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSocialMedia == null) {
        break missingId;
      }

      id = R.id.topCard;
      TextView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.tvAfbCurrentText;
      TextView tvAfbCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (tvAfbCurrentText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // Reached only after all 23 lookups found a view, so no constructor argument is null.
      return new ActivityFeedBackBinding((ScrollView) rootView, agToolbar, btAfbCommit, edAfbContact,
          edAfbProblem, ivAfb1, ivAfb2, ivAfb3, ivAfb4, ivAfb5, ivAfbCancel1, ivAfbCancel2,
          ivAfbCancel3, ivAfbCancel4, ivAfbCancel5, rlAfbIv2, rlAfbIv3, rlAfbIv4, rlAfbIv5,
          spinnerSocialMedia, topCard, tvAfbCurrentText, tvDesc, tvRequired);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example a missing
    // tvRequired gives a name ending in id/tvRequired; an id these resources do not know makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means bind never yields a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
