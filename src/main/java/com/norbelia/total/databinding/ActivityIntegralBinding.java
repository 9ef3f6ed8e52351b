/*
 * Gives typed, final references to the 24 required child views of activity_integral and its
 * ScrollView root. The inflate overloads build the tree and pass its root to bind, which can also
 * take a tree built elsewhere. bind looks each child up by id in a fixed order. The first absent
 * one ends the search with an exception naming that id; otherwise every view goes to the private
 * constructor. Selection, checked state and text are not read or set here; the binding only holds
 * references.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Typed references to the views of activity_integral. Every field is non-null once bind returns.
 */
public final class ActivityIntegralBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; filled by casting the passed root to ScrollView in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * aiRG and aiRGPay are bound as groups, and each RadioButton is also bound on its own; which
   * buttons sit in which group is decided by the layout, not here.
   * RadioGroup.getCheckedRadioButtonId returns a view id, or -1 when none is checked, which can be
   * compared with a button field's getId().
   */
  @NonNull
  public final RadioGroup aiRG;

  @NonNull
  public final RadioGroup aiRGPay;

  /**
   * bind requires all seven RadioButtons, so removing any one from the layout makes bind throw
   * even if its group is still present.
   */
  @NonNull
  public final RadioButton aiRadio0;

  @NonNull
  public final RadioButton aiRadio1;

  @NonNull
  public final RadioButton aiRadio2;

  @NonNull
  public final RadioButton aiRadio3;

  @NonNull
  public final RadioButton aiRadio4;

  @NonNull
  public final RadioButton aiRadioPay1;

  @NonNull
  public final RadioButton aiRadioPay2;

  /**
   * The CheckBox, llAgreeToTermsOfUse and tvAgreeToTermsOfUse are three distinct required views,
   * and only the CheckBox holds a checked state.
   */
  @NonNull
  public final CheckBox cbAgreeToTermsOfUse;

  @NonNull
  public final TextView idDeviceInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeaderClose;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final LinearLayout llAgreeToTermsOfUse;

  @NonNull
  public final LinearLayout llIntegralRank;

  @NonNull
  public final TextView tvAIIntegral;

  @NonNull
  public final TextView tvAIRanking;

  @NonNull
  public final TextView tvAgreeToTermsOfUse;

  @NonNull
  public final TextView tvExchangeGift;

  @NonNull
  public final TextView tvExchangeVip;

  @NonNull
  public final TextView tvIntegralDesc;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvVipFunctionUsages;

  /**
   * Private, so only bind creates instances, after all 24 lookups succeeded; nothing is checked
   * again here.
   */
  private ActivityIntegralBinding(@NonNull ScrollView rootView, @NonNull RadioGroup aiRG, @NonNull RadioGroup aiRGPay, @NonNull RadioButton aiRadio0, @NonNull RadioButton aiRadio1, @NonNull RadioButton aiRadio2, @NonNull RadioButton aiRadio3, @NonNull RadioButton aiRadio4, @NonNull RadioButton aiRadioPay1, @NonNull RadioButton aiRadioPay2, @NonNull CheckBox cbAgreeToTermsOfUse, @NonNull TextView idDeviceInfo, @NonNull ImageView ivAvatar, @NonNull ImageView ivHeaderClose, @NonNull ImageView ivHistory, @NonNull LinearLayout llAgreeToTermsOfUse, @NonNull LinearLayout llIntegralRank, @NonNull TextView tvAIIntegral, @NonNull TextView tvAIRanking, @NonNull TextView tvAgreeToTermsOfUse, @NonNull TextView tvExchangeGift, @NonNull TextView tvExchangeVip, @NonNull TextView tvIntegralDesc, @NonNull TextView tvPay, @NonNull TextView tvVipFunctionUsages) {
    this.rootView = rootView;
    this.aiRG = aiRG;
    this.aiRGPay = aiRGPay;
    this.aiRadio0 = aiRadio0;
    this.aiRadio1 = aiRadio1;
    this.aiRadio2 = aiRadio2;
    this.aiRadio3 = aiRadio3;
    this.aiRadio4 = aiRadio4;
    this.aiRadioPay1 = aiRadioPay1;
    this.aiRadioPay2 = aiRadioPay2;
    this.cbAgreeToTermsOfUse = cbAgreeToTermsOfUse;
    this.idDeviceInfo = idDeviceInfo;
    this.ivAvatar = ivAvatar;
    this.ivHeaderClose = ivHeaderClose;
    this.ivHistory = ivHistory;
    this.llAgreeToTermsOfUse = llAgreeToTermsOfUse;
    this.llIntegralRank = llIntegralRank;
    this.tvAIIntegral = tvAIIntegral;
    this.tvAIRanking = tvAIRanking;
    this.tvAgreeToTermsOfUse = tvAgreeToTermsOfUse;
    this.tvExchangeGift = tvExchangeGift;
    this.tvExchangeVip = tvExchangeVip;
    this.tvIntegralDesc = tvIntegralDesc;
    this.tvPay = tvPay;
    this.tvVipFunctionUsages = tvVipFunctionUsages;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Same ScrollView on every call; narrows the interface's View return type.
    return rootView;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-based layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root instead of parent, while parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_integral, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks from this label to the single error path after the block.
    missingId: {
      id = R.id.aiRG;
      // findChildViewById searches rootView's descendants only; since a miss stops the sequence, a
      // layout missing several of these views reports only the earliest in this order.
      RadioGroup aiRG = ViewBindings.findChildViewById(rootView, id);
      if (aiRG == null) {
        break missingId;
      }

      id = R.id.aiRGPay;
      RadioGroup aiRGPay = ViewBindings.findChildViewById(rootView, id);
      if (aiRGPay == null) {
        break missingId;
      }

      id = R.id.aiRadio0;
      RadioButton aiRadio0 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio0 == null) {
        break missingId;
      }

      id = R.id.aiRadio1;
      RadioButton aiRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio1 == null) {
        break missingId;
      }

      id = R.id.aiRadio2;
      RadioButton aiRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio2 == null) {
        break missingId;
      }

      id = R.id.aiRadio3;
      RadioButton aiRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio3 == null) {
        break missingId;
      }

      id = R.id.aiRadio4;
      RadioButton aiRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio4 == null) {
        break missingId;
      }

      id = R.id.aiRadioPay1;
      RadioButton aiRadioPay1 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadioPay1 == null) {
        break missingId;
      }

      id = R.id.aiRadioPay2;
      RadioButton aiRadioPay2 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadioPay2 == null) {
        break missingId;
      }

      id = R.id.cbAgreeToTermsOfUse;
      // A freshly inflated CheckBox starts in whatever checked state the layout declares, because
      // bind changes no view state.
      CheckBox cbAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.idDeviceInfo;
      TextView idDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeaderClose;
      ImageView ivHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderClose == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.llAgreeToTermsOfUse;
      LinearLayout llAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.llIntegralRank;
      LinearLayout llIntegralRank = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralRank == null) {
        break missingId;
      }

      id = R.id.tvAIIntegral;
      TextView tvAIIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvAIIntegral == null) {
        break missingId;
      }

      id = R.id.tvAIRanking;
      TextView tvAIRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvAIRanking == null) {
        break missingId;
      }

      id = R.id.tvAgreeToTermsOfUse;
      TextView tvAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvExchangeGift;
      TextView tvExchangeGift = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGift == null) {
        break missingId;
      }

      id = R.id.tvExchangeVip;
      TextView tvExchangeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeVip == null) {
        break missingId;
      }

      id = R.id.tvIntegralDesc;
      TextView tvIntegralDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDesc == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvVipFunctionUsages;
      TextView tvVipFunctionUsages = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFunctionUsages == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view; the ScrollView cast fails with
      // ClassCastException for any other root type.
      return new ActivityIntegralBinding((ScrollView) rootView, aiRG, aiRGPay, aiRadio0, aiRadio1, aiRadio2, aiRadio3, aiRadio4, aiRadioPay1, aiRadioPay2, cbAgreeToTermsOfUse, idDeviceInfo, ivAvatar, ivHeaderClose, ivHistory, llAgreeToTermsOfUse, llIntegralRank, tvAIIntegral, tvAIRanking, tvAgreeToTermsOfUse, tvExchangeGift, tvExchangeVip, tvIntegralDesc, tvPay, tvVipFunctionUsages);
    }
    // Turns the numeric id into its package:type/entry name, for example a missing tvPay gives a
    // name ending in id/tvPay; an id unknown to these resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partial result, so bind never returns a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
