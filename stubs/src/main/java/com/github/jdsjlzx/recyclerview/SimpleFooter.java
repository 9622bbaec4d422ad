/*
 * Unlike the library's LoadingFooter, which shows a progress indicator with hint text, this footer
 * is a centred TextView that shows only one symbol for each state.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

/** The load-more footer LuRecyclerView shows until the app sets its own: a line of text. */
class SimpleFooter extends TextView implements ILoadMoreFooter {

    SimpleFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        onReset();
    }

    @Override
    public void onReset() {
        onComplete();
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        setText("…");
    }

    @Override
    public void onComplete() {
        setVisibility(GONE);
    }

    @Override
    public void onNoMore() {
        setVisibility(VISIBLE);
        setText("—");
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public void setNetworkErrorViewClickListener(OnNetWorkErrorListener listener) {
        setVisibility(VISIBLE);
        setText("!");
        setOnClickListener(v -> {
            onLoading();
            if (listener != null) {
                listener.reload();
            }
        });
    }

    @Override
    public void setOnClickLoadMoreListener(OnLoadMoreListener listener) {
        setOnClickListener(v -> {
            onLoading();
            if (listener != null) {
                listener.onLoadMore();
            }
        });
    }
}
