package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Stand-in for LRecyclerView's LuRecyclerView (com.github.jdsjlzx.recyclerview), which no registry
 * here serves: a RecyclerView with load-more. When a scroll stops at the last row of a list longer
 * than the screen, the footer shows loading and the load-more listener is called, until the app says
 * the load is complete (refreshComplete) or that there is no more (setNoMore). An empty view given to
 * setEmptyView is shown instead of the list while the app's adapter has no rows.
 */
public class LuRecyclerView extends RecyclerView {

    LRecyclerViewAdapter wrapAdapter;
    ILoadMoreFooter loadMoreFooter;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    boolean loadingMore;
    private boolean noMore;
    private View emptyView;
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreFooter = new SimpleFooter(context);
        prepareFooterView(loadMoreFooter.getFootView());
    }

    private static void prepareFooterView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        wrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (wrapAdapter != null) {
            installHeader(wrapAdapter);
            wrapAdapter.setFooterView(loadMoreFooter.getFootView(), loadMoreEnabled);
            wrapAdapter.getInnerAdapter().registerAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        updateEmptyView();
    }

    /** LRecyclerView puts its pull-to-refresh header into the adapter here. */
    void installHeader(LRecyclerViewAdapter adapter) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadMoreFooter.onComplete();
        }
        if (wrapAdapter != null) {
            wrapAdapter.setFooterView(loadMoreFooter.getFootView(), enabled);
        }
    }

    public void setLoadMoreFooter(ILoadMoreFooter footer, boolean isCustom) {
        loadMoreFooter = footer;
        prepareFooterView(footer.getFootView());
        footer.setOnClickLoadMoreListener(this::startLoadMore);
        footer.onReset();
        if (wrapAdapter != null) {
            wrapAdapter.setFooterView(footer.getFootView(), loadMoreEnabled);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** The current page is in: loading (and refreshing) ends and the footer hides. */
    public void refreshComplete(int pageSize) {
        loadingMore = false;
        loadMoreFooter.onComplete();
        updateEmptyView();
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        if (noMore) {
            loadMoreFooter.onNoMore();
        } else {
            loadMoreFooter.onComplete();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.getInnerAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    /** True while neither a refresh nor a load is running. */
    boolean isIdle() {
        return !loadingMore;
    }

    void startLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || noMore || !isIdle()) {
            return;
        }
        loadingMore = true;
        loadMoreFooter.onLoading();
        loadMoreListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || wrapAdapter == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        int total = manager.getItemCount();
        if (manager.getChildCount() > 0 && last >= total - 1 && total > manager.getChildCount()) {
            startLoadMore();
        }
    }
}
