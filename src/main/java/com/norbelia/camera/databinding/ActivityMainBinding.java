/*
 * Wraps the views of the activity_main layout in typed fields so callers avoid repeated ID
 * lookups. A caller either inflates the layout through one of the two inflate methods, both of
 * which end in bind, or passes an already inflated root to bind directly. bind resolves each
 * required child by ID and builds an immutable binding, or throws naming the first ID it could not
 * find. getRoot returns the same RelativeLayout that activityMain holds.
 */
package com.norbelia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.camera.R;
import com.norbelia.camera.view.UserMainView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Same object as rootView, because the root of the layout is itself the view with this ID.
     */
    public final RelativeLayout activityMain;
    public final FrameLayout flMianAd;
    public final UserMainView userMainView;
    private final RelativeLayout rootView;

    private ActivityMainBinding(RelativeLayout rootView, RelativeLayout activityMain, FrameLayout flMianAd,
                                UserMainView userMainView) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.flMianAd = flMianAd;
        this.userMainView = userMainView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays unattached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps attachment under this method's
        // control, while parent can still supply layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its ID into id before the null check, so a break leaves id naming the
        // view that was missing.
        missingId:
        {
            RelativeLayout activityMain = (RelativeLayout) rootView;

            id = R.id.fl_mian_ad;
            FrameLayout flMianAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flMianAd == null) {
                break missingId;
            }

            id = R.id.user_main_view;
            UserMainView userMainView = (UserMainView) ViewBindings.findChildViewById(rootView, id);
            if (userMainView == null) {
                break missingId;
            }

            return new ActivityMainBinding(activityMain, activityMain, flMianAd,
                    userMainView);
        }
        // Converts the numeric ID into its resource name so the exception message says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
