/*
 * Binds the activity_result layout: an ad container, an image, two RoundTextView buttons, a path
 * label and a toolbar, all inside a LinearLayout root. inflate builds the view tree and bind
 * resolves all six children by ID, in declaration order, before constructing the binding. If any
 * child is absent, bind throws with the resource name of the first missing one, so a layout edit
 * that drops or renames an ID surfaces on the first bind. Unlike the other bindings, the root has
 * no field of its own besides rootView.
 */
package com.norbelia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.camera.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ActivityResultBinding implements ViewBinding {
    public final FrameLayout flAd;
    public final ImageView mArIv;
    public final RoundTextView mArRtvLooKAd;
    public final RoundTextView mArRtvShare;
    public final TextView mArTvPath;
    public final Toolbar toolbar1;
    /**
     * Returned by getRoot; there is no public field for the root because the layout root carries
     * no ID.
     */
    private final LinearLayout rootView;

    private ActivityResultBinding(LinearLayout rootView, FrameLayout flAd, ImageView mArIv,
                                  RoundTextView mArRtvLooKAd, RoundTextView mArRtvShare, TextView mArTvPath, Toolbar toolbar1) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.mArIv = mArIv;
        this.mArRtvLooKAd = mArRtvLooKAd;
        this.mArRtvShare = mArRtvShare;
        this.mArTvPath = mArTvPath;
        this.toolbar1 = toolbar1;
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater) {
        // Leaves the inflated tree detached; the caller typically passes getRoot to setContentView
        // or adds it manually.
        return inflate(inflater, null, false);
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attachment, when requested, happens in the next step
        // so the same root can be bound either way.
        View root = inflater.inflate(R.layout.activity_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityResultBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in a fixed order from flAd to toolbar1, so when several IDs are missing, the
        // message always names the earliest one in this sequence.
        missingId:
        {
            id = R.id.flAd;
            FrameLayout flAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.mArIv;
            // Each cast matches the view type declared for that ID; a view of another type fails
            // here with a ClassCastException rather than the missing-ID error.
            ImageView mArIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mArIv == null) {
                break missingId;
            }

            id = R.id.mArRtvLooKAd;
            RoundTextView mArRtvLooKAd = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (mArRtvLooKAd == null) {
                break missingId;
            }

            id = R.id.mArRtvShare;
            RoundTextView mArRtvShare = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (mArRtvShare == null) {
                break missingId;
            }

            id = R.id.mArTvPath;
            TextView mArTvPath = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mArTvPath == null) {
                break missingId;
            }

            id = R.id.toolbar1;
            // This is the androidx Toolbar, so the layout must declare that class for the cast to
            // succeed.
            Toolbar toolbar1 = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar1 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only now, after every child has been found, so a
            // wrong root type surfaces only once all IDs resolve.
            return new ActivityResultBinding((LinearLayout) rootView, flAd, mArIv, mArRtvLooKAd,
                    mArRtvShare, mArTvPath, toolbar1);
        }
        // Reached only through a break, when id still holds the last ID that was looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
