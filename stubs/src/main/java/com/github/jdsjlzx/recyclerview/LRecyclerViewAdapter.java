/*
 * Unlike the library's LRecyclerViewAdapter, this wrapper offers no item click or long-click
 * listener, so taps on rows reach only what the inner adapter's own views handle.
 */
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LRecyclerView's LRecyclerViewAdapter (com.github.jdsjlzx.recyclerview), which no
 * registry here serves. It wraps the app's adapter and shows, in order: the pull-to-refresh header
 * (when the list has one), the added header views, the app's rows, and the load-more footer (while
 * loading more is enabled). Changes of the inner adapter are passed on at their shifted positions;
 * in a grid, headers and footer take a whole row and the span lookup gets inner positions.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Span size of the inner row at the given (inner) position. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private View refreshHeaderView;
    private View footerView;
    private boolean footerShown;
    private SpanSizeLookup spanSizeLookup;

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    void setRefreshHeaderView(View view) {
        refreshHeaderView = view;
        notifyDataSetChanged();
    }

    void setFooterView(View view, boolean shown) {
        footerView = view;
        footerShown = shown;
        notifyDataSetChanged();
    }

    int headerCount() {
        return (refreshHeaderView != null ? 1 : 0) + headerViews.size();
    }

    private boolean hasFooter() {
        return footerView != null && footerShown;
    }

    @Override
    public int getItemCount() {
        return headerCount() + innerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int refresh = refreshHeaderView != null ? 1 : 0;
        if (position < refresh) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < headerCount()) {
            return TYPE_HEADER_BASE + position - refresh;
        }
        int inner = position - headerCount();
        if (inner < innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER;
    }

    private boolean isSpecial(int viewType) {
        return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                || (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View special = null;
        if (viewType == TYPE_REFRESH_HEADER) {
            special = refreshHeaderView;
        } else if (viewType == TYPE_FOOTER) {
            special = footerView;
        } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            special = headerViews.get(viewType - TYPE_HEADER_BASE);
        }
        if (special != null) {
            if (special.getParent() instanceof ViewGroup) {
                ((ViewGroup) special.getParent()).removeView(special);
            }
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(special) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int inner = position - headerCount();
        if (!isSpecial(holder.getItemViewType()) && inner >= 0 && inner < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, inner);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int inner = position - headerCount();
        if (!isSpecial(holder.getItemViewType()) && inner >= 0 && inner < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, inner, payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isSpecial(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return spanSizeLookup != null
                            ? spanSizeLookup.getSpanSize(grid, position - headerCount())
                            : 1;
                }
            });
        }
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!isSpecial(holder.getItemViewType())) {
            innerAdapter.onViewRecycled(holder);
        }
    }
}
