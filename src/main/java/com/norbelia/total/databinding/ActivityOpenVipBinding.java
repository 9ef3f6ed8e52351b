/*
 * Binds the activity_open_vip layout, whose root is a ScrollView, to 28 typed child views: two
 * radio groups and seven radio buttons, a checkbox, three image views, two linear layouts and
 * thirteen text views. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind finds each child by id in a fixed order and constructs the binding only after every
 * lookup has succeeded. The first absent view stops the sequence with a NullPointerException
 * naming its resource, so later ids are never searched. The binding holds nothing but final view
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
import com.norbelia.total.view.round.RoundTextView;

/**
 * Typed references to the views of activity_open_vip. Every field is non-null once bind returns.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The radio groups and their buttons are separate fields. bind finds every button from the root,
   * not from inside aovRG or aovRGPay, so the binding does not depend on how they are nested.
   */
  @NonNull
  public final RadioGroup aovRG;

  @NonNull
  public final RadioGroup aovRGPay;

  @NonNull
  public final RadioButton aviRadio0;

  @NonNull
  public final RadioButton aviRadio1;

  @NonNull
  public final RadioButton aviRadio2;

  @NonNull
  public final RadioButton aviRadio3;

  @NonNull
  public final RadioButton aviRadio4;

  @NonNull
  public final RadioButton aviRadioPay1;

  @NonNull
  public final RadioButton aviRadioPay2;

  @NonNull
  public final CheckBox cbAgreeToTermsOfUse;

  @NonNull
  public final TextView idDeviceInfo;

  /**
   * Typed as the project's RoundTextView. The assignment in bind casts the generic lookup result
   * to that class, so a layout declaring another view type under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundTextView idLoginLogout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeaderClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llAgreeToTermsOfUse;

  @NonNull
  public final LinearLayout mAOVLLPAY;

  @NonNull
  public final TextView mAOVTvTitle;

  @NonNull
  public final TextView mAOVTvVipDays;

  @NonNull
  public final TextView tvAgreeToTermsOfUse;

  @NonNull
  public final TextView tvAgreeToTermsOfUse2;

  @NonNull
  public final TextView tvInregralGetVip;

  @NonNull
  public final TextView tvLanguagesSettings;

  @NonNull
  public final TextView tvLikeGetVip;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvThemeSettings;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView vipTips;

  /**
   * Private, so bind is the only way to get an instance; the parameters run in the same order as
   * the lookups in bind.
   */
  private ActivityOpenVipBinding(@NonNull ScrollView rootView, @NonNull RadioGroup aovRG,
      @NonNull RadioGroup aovRGPay, @NonNull RadioButton aviRadio0, @NonNull RadioButton aviRadio1,
      @NonNull RadioButton aviRadio2, @NonNull RadioButton aviRadio3, @NonNull RadioButton aviRadio4,
      @NonNull RadioButton aviRadioPay1, @NonNull RadioButton aviRadioPay2,
      @NonNull CheckBox cbAgreeToTermsOfUse, @NonNull TextView idDeviceInfo,
      @NonNull RoundTextView idLoginLogout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHeaderClose, @NonNull ImageView ivMore,
      @NonNull LinearLayout llAgreeToTermsOfUse, @NonNull LinearLayout mAOVLLPAY,
      @NonNull TextView mAOVTvTitle, @NonNull TextView mAOVTvVipDays,
      @NonNull TextView tvAgreeToTermsOfUse, @NonNull TextView tvAgreeToTermsOfUse2,
      @NonNull TextView tvInregralGetVip, @NonNull TextView tvLanguagesSettings,
      @NonNull TextView tvLikeGetVip, @NonNull TextView tvPay, @NonNull TextView tvThemeSettings,
      @NonNull TextView tvVipDesc, @NonNull TextView vipTips) {
    this.rootView = rootView;
    this.aovRG = aovRG;
    this.aovRGPay = aovRGPay;
    this.aviRadio0 = aviRadio0;
    this.aviRadio1 = aviRadio1;
    this.aviRadio2 = aviRadio2;
    this.aviRadio3 = aviRadio3;
    this.aviRadio4 = aviRadio4;
    this.aviRadioPay1 = aviRadioPay1;
    this.aviRadioPay2 = aviRadioPay2;
    this.cbAgreeToTermsOfUse = cbAgreeToTermsOfUse;
    this.idDeviceInfo = idDeviceInfo;
    this.idLoginLogout = idLoginLogout;
    this.ivAvatar = ivAvatar;
    this.ivHeaderClose = ivHeaderClose;
    this.ivMore = ivMore;
    this.llAgreeToTermsOfUse = llAgreeToTermsOfUse;
    this.mAOVLLPAY = mAOVLLPAY;
    this.mAOVTvTitle = mAOVTvTitle;
    this.mAOVTvVipDays = mAOVTvVipDays;
    this.tvAgreeToTermsOfUse = tvAgreeToTermsOfUse;
    this.tvAgreeToTermsOfUse2 = tvAgreeToTermsOfUse2;
    this.tvInregralGetVip = tvInregralGetVip;
    this.tvLanguagesSettings = tvLanguagesSettings;
    this.tvLikeGetVip = tvLikeGetVip;
    this.tvPay = tvPay;
    this.tvThemeSettings = tvThemeSettings;
    this.tvVipDesc = tvVipDesc;
    this.vipTips = vipTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows the ViewBinding return type to ScrollView so callers can scroll the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root stays detached until the caller
    // places it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always given to the inflater, because with true it would return the parent instead
    // of the layout root, and bind needs the layout root. The parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    // Attachment is done here instead, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it holds the id of the missing view for the exception
    // below.
    int id;
    // Labeled block: any failed lookup breaks to the code after it, and only a full pass reaches
    // the return inside.
    missingId: {
      id = R.id.aovRG;
      // findChildViewById searches the views under rootView, and each assignment casts its generic
      // result to the declared type.
      RadioGroup aovRG = ViewBindings.findChildViewById(rootView, id);
      if (aovRG == null) {
        break missingId;
      }

      id = R.id.aovRGPay;
      RadioGroup aovRGPay = ViewBindings.findChildViewById(rootView, id);
      if (aovRGPay == null) {
        break missingId;
      }

      // Example: if the layout lacks aviRadio2, the aviRadio0 and aviRadio1 lookups succeed and
      // the break leaves id at R.id.aviRadio2. The message names that resource, and aviRadio3
      // through vipTips are never searched.
      id = R.id.aviRadio0;
      RadioButton aviRadio0 = ViewBindings.findChildViewById(rootView, id);
      if (aviRadio0 == null) {
        break missingId;
      }

      id = R.id.aviRadio1;
      RadioButton aviRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (aviRadio1 == null) {
        break missingId;
      }

      id = R.id.aviRadio2;
      RadioButton aviRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (aviRadio2 == null) {
        break missingId;
      }

      id = R.id.aviRadio3;
      RadioButton aviRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (aviRadio3 == null) {
        break missingId;
      }

      id = R.id.aviRadio4;
      RadioButton aviRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (aviRadio4 == null) {
        break missingId;
      }

      id = R.id.aviRadioPay1;
      RadioButton aviRadioPay1 = ViewBindings.findChildViewById(rootView, id);
      if (aviRadioPay1 == null) {
        break missingId;
      }

      id = R.id.aviRadioPay2;
      RadioButton aviRadioPay2 = ViewBindings.findChildViewById(rootView, id);
      if (aviRadioPay2 == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported; fixing it can
      // expose the next one on the following run.
      id = R.id.cbAgreeToTermsOfUse;
      CheckBox cbAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.idDeviceInfo;
      TextView idDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceInfo == null) {
        break missingId;
      }

      // idLoginLogout is the only lookup here that yields a RoundTextView, and it follows the same
      // break-on-null rule as the TextView lookups.
      id = R.id.idLoginLogout;
      RoundTextView idLoginLogout = ViewBindings.findChildViewById(rootView, id);
      if (idLoginLogout == null) {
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

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // llAgreeToTermsOfUse and cbAgreeToTermsOfUse are found independently, so the binding does
      // not require the checkbox to sit inside that row.
      id = R.id.llAgreeToTermsOfUse;
      LinearLayout llAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.mAOVLLPAY;
      LinearLayout mAOVLLPAY = ViewBindings.findChildViewById(rootView, id);
      if (mAOVLLPAY == null) {
        break missingId;
      }

      id = R.id.mAOVTvTitle;
      TextView mAOVTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mAOVTvTitle == null) {
        break missingId;
      }

      id = R.id.mAOVTvVipDays;
      TextView mAOVTvVipDays = ViewBindings.findChildViewById(rootView, id);
      if (mAOVTvVipDays == null) {
        break missingId;
      }

      id = R.id.tvAgreeToTermsOfUse;
      TextView tvAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvAgreeToTermsOfUse2;
      TextView tvAgreeToTermsOfUse2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeToTermsOfUse2 == null) {
        break missingId;
      }

      id = R.id.tvInregralGetVip;
      TextView tvInregralGetVip = ViewBindings.findChildViewById(rootView, id);
      if (tvInregralGetVip == null) {
        break missingId;
      }

      id = R.id.tvLanguagesSettings;
      TextView tvLanguagesSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagesSettings == null) {
        break missingId;
      }

      id = R.id.tvLikeGetVip;
      TextView tvLikeGetVip = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeGetVip == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvThemeSettings;
      TextView tvThemeSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeSettings == null) {
        break missingId;
      }

      id = R.id.tvVipDesc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.vipTips;
      TextView vipTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTips == null) {
        break missingId;
      }

      // Even with all 28 children found, this cast throws ClassCastException if the root is not a
      // ScrollView.
      return new ActivityOpenVipBinding((ScrollView) rootView, aovRG, aovRGPay, aviRadio0, aviRadio1,
          aviRadio2, aviRadio3, aviRadio4, aviRadioPay1, aviRadioPay2, cbAgreeToTermsOfUse,
          idDeviceInfo, idLoginLogout, ivAvatar, ivHeaderClose, ivMore, llAgreeToTermsOfUse,
          mAOVLLPAY, mAOVTvTitle, mAOVTvVipDays, tvAgreeToTermsOfUse, tvAgreeToTermsOfUse2,
          tvInregralGetVip, tvLanguagesSettings, tvLikeGetVip, tvPay, tvThemeSettings, tvVipDesc,
          vipTips);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that handles layout mismatches must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
