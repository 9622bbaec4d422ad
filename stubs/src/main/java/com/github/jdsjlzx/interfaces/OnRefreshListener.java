package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx): a pull-to-refresh started. */
public interface OnRefreshListener {
    void onRefresh();
}
