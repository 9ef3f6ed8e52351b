// Stand-in for Pangle's TTNativeExpressAd (banner; delivered only in tests): a plain view of the
// slot's size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                slot.getExpressViewAcceptedWidth() > 0 ? (int) (slot.getExpressViewAcceptedWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                slot.getExpressViewAcceptedHeight() > 0 ? (int) (slot.getExpressViewAcceptedHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * In this stub destroy does nothing, whereas Pangle's releases the ad and its view.
     */
    public void destroy() {
    }
}
