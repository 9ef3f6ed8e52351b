// Stand-in for SmartRefreshLayout's OnLoadMoreListener (scroll past the end to load more).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
