package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for LRecyclerView's IRefreshHeader (com.github.jdsjlzx): the pull-to-refresh header view,
 * which grows with the pull (onMove) and decides on release whether a refresh starts.
 */
public interface IRefreshHeader {
    void onReset();

    void onPrepare();

    void onRefreshing();

    void onMove(float offSet, float sumOffSet);

    boolean onRelease();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();

    int getVisibleWidth();

    int getType();
}
