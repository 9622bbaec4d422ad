/*
 * Unlike the library's ArrowRefreshHeader, which shows an arrow, a progress indicator and status
 * text and animates its height, this header is blank and jumps straight to each new height.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * The pull-to-refresh header LRecyclerView shows until the app sets its own: an empty strip whose
 * height follows the pull; a release past its threshold starts a refresh.
 */
class SimpleHeader extends FrameLayout implements IRefreshHeader {
    private final int threshold;
    private boolean refreshing;

    SimpleHeader(Context context) {
        super(context);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
    }

    private void setVisibleHeight(int height) {
        getLayoutParams().height = Math.max(0, height);
        requestLayout();
    }

    @Override
    public void onReset() {
        refreshing = false;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onRefreshing() {
        refreshing = true;
        setVisibleHeight(threshold);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        if (!refreshing) {
            setVisibleHeight(getVisibleHeight() + (int) offSet);
        }
    }

    @Override
    public boolean onRelease() {
        boolean start = !refreshing && getVisibleHeight() > threshold;
        if (start) {
            onRefreshing();
        } else if (!refreshing) {
            setVisibleHeight(0);
        }
        return start;
    }

    @Override
    public void refreshComplete() {
        refreshing = false;
        setVisibleHeight(0);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }

    @Override
    public int getVisibleWidth() {
        return getWidth();
    }

    @Override
    public int getType() {
        return 0;
    }
}
