package com.github.jdsjlzx.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for LRecyclerView's LuRecyclerViewAdapter (com.github.jdsjlzx.recyclerview): the wrapping
 * adapter of LuRecyclerView, which has added headers and a load-more footer but no pull-to-refresh
 * header.
 */
public class LuRecyclerViewAdapter extends LRecyclerViewAdapter {
    @SuppressWarnings("rawtypes")
    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
