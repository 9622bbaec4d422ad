package com.github.jdsjlzx.interfaces;

import android.view.View;

/** Stand-in for LRecyclerView's ILoadMoreFooter (com.github.jdsjlzx): the load-more footer view. */
public interface ILoadMoreFooter {

    enum State {
        Normal, NoMore, Loading, NetWorkError
    }

    void onReset();

    void onLoading();

    void onComplete();

    void onNoMore();

    View getFootView();

    void setNetworkErrorViewClickListener(OnNetWorkErrorListener listener);

    void setOnClickLoadMoreListener(OnLoadMoreListener listener);
}
