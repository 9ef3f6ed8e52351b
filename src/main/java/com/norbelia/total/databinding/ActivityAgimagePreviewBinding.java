/*
 * Holds typed references to the ivBack ImageView and the ivLargeImage PhotoView of the
 * activity_agimage_preview layout, under a RelativeLayout root. inflate creates the layout and
 * passes it to bind. bind requires both views and throws, naming the first one it cannot find.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityAgimagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * PhotoView comes from the chrisbanes photoview library; the view with this id must be a
   * PhotoView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView ivLargeImage;

  private ActivityAgimagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull PhotoView ivLargeImage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLargeImage = ivLargeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgimagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgimagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done by hand below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_agimage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgimagePreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If ivBack is missing, id stays R.id.ivBack and the search stops before ivLargeImage is
    // looked up.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLargeImage;
      PhotoView ivLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeImage == null) {
        break missingId;
      }

      return new ActivityAgimagePreviewBinding((RelativeLayout) rootView, ivBack, ivLargeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
