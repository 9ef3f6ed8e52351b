/*
 * Holds typed references to the fifteen required views of the activity_agcontact layout, which is
 * rooted in a ScrollView. inflate creates the layout detached, optionally adds it to a parent, and
 * passes it to bind. bind looks up each id in field order, stops at the first one it cannot find
 * and throws with that id's resource name. Only when all fifteen views are present does it call
 * the private constructor.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundLinearLayout;
import com.norbelia.total.view.round.RoundTextView;

public final class ActivityAgcontactBinding implements ViewBinding {
  /**
   * Root of the layout; every view below is searched for among its descendants and is never
   * matched against the root itself.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind looks this view up under R.id.ag_toolbar, so the field name and the layout id differ;
   * renaming the id in the layout means changing that lookup, not this field.
   */
  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final CardView cardViewTips;

  @NonNull
  public final RoundTextView copyDesc;

  @NonNull
  public final RoundTextView copyEmail;

  @NonNull
  public final RoundTextView copyQQBtn;

  /**
   * The only RoundLinearLayout field; the copy and send controls beside it are RoundTextView.
   */
  @NonNull
  public final RoundLinearLayout copyWechatBtn;

  @NonNull
  public final CardView cvAG1;

  @NonNull
  public final CardView cvAG2;

  @NonNull
  public final RoundTextView sendEmailBtn;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmilaContext;

  @NonNull
  public final TextView tvQQContext;

  @NonNull
  public final TextView tvQQTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWechatTitle;

  /**
   * Private, so an instance exists only after bind has found all fifteen views.
   */
  private ActivityAgcontactBinding(@NonNull ScrollView rootView, @NonNull Toolbar agToolbar,
      @NonNull CardView cardViewTips, @NonNull RoundTextView copyDesc,
      @NonNull RoundTextView copyEmail, @NonNull RoundTextView copyQQBtn,
      @NonNull RoundLinearLayout copyWechatBtn, @NonNull CardView cvAG1, @NonNull CardView cvAG2,
      @NonNull RoundTextView sendEmailBtn, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvEmilaContext, @NonNull TextView tvQQContext, @NonNull TextView tvQQTitle,
      @NonNull TextView tvTips, @NonNull TextView tvWechatTitle) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.cardViewTips = cardViewTips;
    this.copyDesc = copyDesc;
    this.copyEmail = copyEmail;
    this.copyQQBtn = copyQQBtn;
    this.copyWechatBtn = copyWechatBtn;
    this.cvAG1 = cvAG1;
    this.cvAG2 = cvAG2;
    this.sendEmailBtn = sendEmailBtn;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmilaContext = tvEmilaContext;
    this.tvQQContext = tvQQContext;
    this.tvQQTitle = tvQQTitle;
    this.tvTips = tvTips;
    this.tvWechatTitle = tvWechatTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgcontactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens during inflation. addView below does it, so the binding gets the
    // inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_agcontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgcontactBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id naming the first missing view. For example, if cvAG2 is
    // absent, the seven earlier lookups succeed, id is R.id.cvAG2, and control goes straight to
    // the throw below.
    missingId: {
      id = R.id.ag_toolbar;
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.cardViewTips;
      CardView cardViewTips = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTips == null) {
        break missingId;
      }

      id = R.id.copyDesc;
      RoundTextView copyDesc = ViewBindings.findChildViewById(rootView, id);
      if (copyDesc == null) {
        break missingId;
      }

      id = R.id.copyEmail;
      RoundTextView copyEmail = ViewBindings.findChildViewById(rootView, id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.copyQQBtn;
      RoundTextView copyQQBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyQQBtn == null) {
        break missingId;
      }

      id = R.id.copyWechatBtn;
      // The layout view with this id must be a RoundLinearLayout; a view of another class throws
      // ClassCastException at this assignment instead of breaking out.
      RoundLinearLayout copyWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyWechatBtn == null) {
        break missingId;
      }

      id = R.id.cvAG1;
      CardView cvAG1 = ViewBindings.findChildViewById(rootView, id);
      if (cvAG1 == null) {
        break missingId;
      }

      id = R.id.cvAG2;
      CardView cvAG2 = ViewBindings.findChildViewById(rootView, id);
      if (cvAG2 == null) {
        break missingId;
      }

      id = R.id.sendEmailBtn;
      RoundTextView sendEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailBtn == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvEmilaContext;
      TextView tvEmilaContext = ViewBindings.findChildViewById(rootView, id);
      if (tvEmilaContext == null) {
        break missingId;
      }

      id = R.id.tvQQContext;
      TextView tvQQContext = ViewBindings.findChildViewById(rootView, id);
      if (tvQQContext == null) {
        break missingId;
      }

      id = R.id.tvQQTitle;
      TextView tvQQTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQQTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvWechatTitle;
      TextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups found a view; the cast requires the layout root to be a
      // ScrollView.
      return new ActivityAgcontactBinding((ScrollView) rootView, agToolbar, cardViewTips, copyDesc,
          copyEmail, copyQQBtn, copyWechatBtn, cvAG1, cvAG2, sendEmailBtn, tvEmailTitle,
          tvEmilaContext, tvQQContext, tvQQTitle, tvTips, tvWechatTitle);
    }
    // getResourceName gives a full name such as package:id/tvTips, which is clearer in a crash
    // report than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller can hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
