package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx): the list reached its end. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
