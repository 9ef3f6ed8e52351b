// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel; its served 2.x builds
// are on the old support library). Pull-to-refresh is handed on to an androidx SwipeRefreshLayout
// that wraps the content given in the layout; load-more fires when the content is scrolled to (or
// pushed past) its end. Only the members the app calls.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, which lays out and animates the header and footer made by the default
 * creators, this stub only keeps them: only SwipeRefreshLayout's own spinner is drawn, and nothing
 * is shown at the bottom while more is loading.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final SwipeRefreshLayout swipe;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore = false;
    private boolean noMoreData = false;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context) {
            // content pushed up past its end (also when it is shorter than the screen)
            @Override
            public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
                super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                if (dyUnconsumed > 0 && !target.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        };
        swipe.setOnRefreshListener(this::startRefresh);
        super.addView(swipe, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (sHeaderCreator != null) {
            refreshHeader = sHeaderCreator.createRefreshHeader(context, this);
        }
        if (sFooterCreator != null) {
            refreshFooter = sFooterCreator.createRefreshFooter(context, this);
        }
    }

    /** The content declared inside the layout goes into the SwipeRefreshLayout. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == swipe) {
            super.addView(child, index, params);
        } else {
            swipe.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // The first id colours the spinner's background and the second its arrow, and any further
        // ids are ignored, whereas the library hands the colours to the header and footer as their
        // primary and accent colours.
        if (colorIds.length > 0) {
            swipe.setProgressBackgroundColorSchemeResource(colorIds[0]);
        }
        if (colorIds.length > 1) {
            swipe.setColorSchemeResources(colorIds[1]);
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** Shows the indicator and, once the current work is done, calls the refresh listener. */
    public boolean autoRefresh() {
        swipe.setRefreshing(true);
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
        return true;
    }

    public boolean isRefreshing() {
        return swipe.isRefreshing();
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * success is ignored here and the spinner simply stops, whereas the library passes it on so
     * the header can show a failed refresh.
     */
    public RefreshLayout finishRefresh(boolean success) {
        swipe.setRefreshing(false);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        loadingMore = false;
        return this;
    }

    /** Ends the load and stops further load-more until the next refresh. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
        return this;
    }

    private void startRefresh() {
        noMoreData = false;
        loadingMore = false;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else {
            swipe.setRefreshing(false);
        }
    }

    private void startLoadMore() {
        if (!enableLoadMore || loadingMore || noMoreData || swipe.isRefreshing() || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        onLoadMoreListener.onLoadMore(this);
    }

    /** After any scroll: the content was scrolled and has reached its end. */
    private void checkLoadMore() {
        View content = getContentView();
        if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private View getContentView() {
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View child = swipe.getChildAt(i);
            // skip SwipeRefreshLayout's own indicator
            if (!child.getClass().getName().startsWith("androidx.swiperefreshlayout")) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }
}
