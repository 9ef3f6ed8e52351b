// Stand-in for SmartRefreshLayout's MaterialHeader (io.github.scwang90:refresh-header-material):
// the Material progress circle, which the stand-in SmartRefreshLayout draws with androidx
// SwipeRefreshLayout's own spinner.
package com.scwang.smart.refresh.header;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class MaterialHeader implements RefreshHeader {
    private final Context context;

    public MaterialHeader(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
