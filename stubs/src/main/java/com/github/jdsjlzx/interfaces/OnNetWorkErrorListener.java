package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's OnNetWorkErrorListener (com.github.jdsjlzx): retry after an error. */
public interface OnNetWorkErrorListener {
    void reload();
}
