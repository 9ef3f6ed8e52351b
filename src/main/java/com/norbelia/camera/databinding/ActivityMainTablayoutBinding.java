/*
 * Binds the activity_main_tablayout layout, exposing its root LinearLayout, a TabLayout and a
 * ViewPager as final fields. Inflation goes through inflate, which always finishes in bind, or a
 * caller hands an existing root to bind. bind checks that the tab strip and the pager both exist,
 * stopping at whichever is absent first, and the resulting object never changes afterwards.
 */
package com.norbelia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbelia.camera.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainTablayoutBinding implements ViewBinding {
    /**
     * Holds the same LinearLayout as rootView; getRoot and this field are interchangeable.
     */
    public final LinearLayout activityMain;
    public final TabLayout amtTl;
    public final ViewPager amtVp;
    private final LinearLayout rootView;

    private ActivityMainTablayoutBinding(LinearLayout rootView, LinearLayout activityMain,
                                         TabLayout amtTl, ViewPager amtVp) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.amtTl = amtTl;
        this.amtVp = amtVp;
    }

    public static ActivityMainTablayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainTablayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is only consulted for layout params here; adding to it happens below only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main_tablayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainTablayoutBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Leaving this labeled block early is the single route to the error path; a full pass
        // returns from inside it.
        missingId:
        {
            // The root is cast up front, so a root that is not a LinearLayout fails with a
            // ClassCastException before any child lookup.
            LinearLayout activityMain = (LinearLayout) rootView;

            id = R.id.amt_tl;
            TabLayout amtTl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (amtTl == null) {
                break missingId;
            }

            // amtTl was already found, so reaching the error from here means only the pager is
            // missing.
            id = R.id.amt_vp;
            ViewPager amtVp = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (amtVp == null) {
                break missingId;
            }

            return new ActivityMainTablayoutBinding(activityMain, activityMain, amtTl,
                    amtVp);
        }
        // Resolving the name from the root's resources gives a readable ID such as the
        // package-qualified entry name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
