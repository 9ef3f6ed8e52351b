// Stand-in for EmptyStateLibrary's EmptyState view (com.github.farzadfarazmand:EmptyStateLibrary,
// JitPack only): a plain view that lists put over their content and show when nothing loaded.
// Only the members the app calls.
package com.github.farzadfarazmand.emptystate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;

public class EmptyState extends FrameLayout {

    private final TextView titleView;

    public EmptyState(Context context) {
        this(context, null);
    }

    public EmptyState(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setText("暂无数据");
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "visibility") == null) {
            setVisibility(GONE);
        }
    }

    /** Makes the view visible, coming in with the given animation and interpolator. */
    public void show(@AnimRes int animRes, Interpolator interpolator) {
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
        animation.setInterpolator(interpolator);
        startAnimation(animation);
    }
}
