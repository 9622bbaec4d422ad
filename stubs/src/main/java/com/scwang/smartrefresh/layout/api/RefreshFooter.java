package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: a view shown below the content while loading
 * more.
 */
public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; answers whether it shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
