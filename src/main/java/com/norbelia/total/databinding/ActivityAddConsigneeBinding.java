/*
 * Holds typed references to the views of the activity_add_consignee layout, each checked non-null
 * when the binding is built. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up each required id in turn and either builds the
 * binding from the found views or throws, naming the first id it could not find. The private
 * constructor means bind is the only way to get an instance.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddConsigneeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDefaultAddress;

  @NonNull
  public final MaterialEditText meAACAddress;

  @NonNull
  public final MaterialEditText meAACName;

  @NonNull
  public final MaterialEditText meAACPhone;

  @NonNull
  public final Toolbar tbAAC;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaValue;

  @NonNull
  public final RoundTextView tvSave;

  private ActivityAddConsigneeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDefaultAddress, @NonNull MaterialEditText meAACAddress,
      @NonNull MaterialEditText meAACName, @NonNull MaterialEditText meAACPhone,
      @NonNull Toolbar tbAAC, @NonNull TextView tvArea, @NonNull TextView tvAreaValue,
      @NonNull RoundTextView tvSave) {
    this.rootView = rootView;
    this.cbDefaultAddress = cbDefaultAddress;
    this.meAACAddress = meAACAddress;
    this.meAACName = meAACName;
    this.meAACPhone = meAACPhone;
    this.tbAAC = tbAAC;
    this.tvArea = tvArea;
    this.tvAreaValue = tvAreaValue;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddConsigneeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML have nothing to be resolved
    // against, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddConsigneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case; parent only supplies layout params. Attaching is
    // done by hand below, so the view returned is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_consignee, parent, false);
    // When this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddConsigneeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // so the code after the block runs only on a miss; success returns from inside the block.
    missingId: {
      id = R.id.cbDefaultAddress;
      CheckBox cbDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultAddress == null) {
        break missingId;
      }

      id = R.id.meAACAddress;
      MaterialEditText meAACAddress = ViewBindings.findChildViewById(rootView, id);
      if (meAACAddress == null) {
        break missingId;
      }

      id = R.id.meAACName;
      MaterialEditText meAACName = ViewBindings.findChildViewById(rootView, id);
      if (meAACName == null) {
        break missingId;
      }

      id = R.id.meAACPhone;
      MaterialEditText meAACPhone = ViewBindings.findChildViewById(rootView, id);
      if (meAACPhone == null) {
        break missingId;
      }

      id = R.id.tbAAC;
      Toolbar tbAAC = ViewBindings.findChildViewById(rootView, id);
      if (tbAAC == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvAreaValue;
      TextView tvAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaValue == null) {
        break missingId;
      }

      id = R.id.tvSave;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityAddConsigneeBinding((ConstraintLayout) rootView, cbDefaultAddress,
          meAACAddress, meAACName, meAACPhone, tbAAC, tvArea, tvAreaValue, tvSave);
    }
    // Turns the numeric id into its resource name; for example, a missing phone field gives a name
    // of the form package:id/meAACPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
