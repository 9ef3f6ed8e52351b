// Stand-in for SmartRefreshLayout's RefreshFooter: what a default footer creator returns.
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter {
}
