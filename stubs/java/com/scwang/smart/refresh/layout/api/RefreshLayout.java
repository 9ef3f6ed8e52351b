// Stand-in for SmartRefreshLayout's RefreshLayout interface (io.github.scwang90:refresh-layout-kernel,
// whose served 2.x builds sit on the old support library). Only the members the app calls.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    /** First colour: the indicator's background; second colour: the indicator itself. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
