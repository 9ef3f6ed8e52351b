// Stand-in for SmartRefreshLayout's RefreshHeader: what a default header creator returns.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader {
}
