// Stand-in for SmartRefreshLayout's ClassicsFooter (io.github.scwang90:refresh-footer-classics):
// the load-more footer. The stand-in layout keeps the load-more state itself; the footer keeps
// its settings.
package com.scwang.smart.refresh.footer;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter implements RefreshFooter {
    private final Context context;
    private float drawableSizeDp = 20f;

    public ClassicsFooter(Context context) {
        this.context = context;
    }

    public ClassicsFooter setDrawableSize(float sizeDp) {
        this.drawableSizeDp = sizeDp;
        return this;
    }

    public float getDrawableSize() {
        return drawableSizeDp;
    }

    public Context getContext() {
        return context;
    }
}
