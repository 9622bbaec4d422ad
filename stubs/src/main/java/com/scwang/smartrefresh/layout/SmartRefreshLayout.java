/*
 * Unlike the library, which animates every pull, release, auto refresh and finish, this stub sets
 * each spinner offset at once and requests a layout, so a header or footer gets one onMoving call
 * per step rather than a run of frames.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry here serves (the served 2.x kernel is built on the old support library, so it can't be
 * used as a base). A plain pull-to-refresh layout: the header sits above the content and the footer
 * below it, a vertical drag at the content's edge moves them in, and releasing past the header's
 * (footer's) height starts a refresh (load). Header and footer hear every state change; the
 * listeners are called when a refresh or load starts. Styleable attributes are not read.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int FINISH_DELAY_MS = 300;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** Set once the app chose load-more itself; a load-more listener then no longer turns it on. */
    private boolean loadMoreChosen;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    /** Current offset of the content: positive while the header shows, negative for the footer. */
    private int spinner;
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // region header, footer, content

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unlike the library, no default header is created when the layout supplies none, so
            // header stays null and canPullDown refuses every pull.
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        if (header != null) {
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isComponent(child)) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    private boolean isComponent(View child) {
        return (header != null && header.getView() == child) || (footer != null && footer.getView() == child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isComponent(child)) {
                int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidth, childHeight);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
        // the content fills the layout
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, spinner, width, spinner + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            int h = view.getMeasuredHeight();
            int top = header.getSpinnerStyle().isFixed() ? 0 : spinner - h;
            view.layout(0, top, width, top + h);
        }
        if (footer != null) {
            View view = footer.getView();
            int h = view.getMeasuredHeight();
            int top = footer.getSpinnerStyle().isFixed() ? height - h : height + spinner;
            view.layout(0, top, width, top + h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // endregion

    // region settings and listeners

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreChosen = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener != null && !loadMoreChosen) {
            enableLoadMore = true;
        }
        return this;
    }

    // endregion

    // region states

    private void notifyState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        if (offset >= 0 && header != null) {
            int h = Math.max(1, header.getView().getMeasuredHeight());
            header.onMoving(isDragging, offset / (float) h, offset, h, Math.max(getHeight(), h * 2));
        }
        if (offset <= 0 && footer != null) {
            int h = Math.max(1, footer.getView().getMeasuredHeight());
            footer.onMoving(isDragging, -offset / (float) h, -offset, h, Math.max(getHeight(), h * 2));
        }
        requestLayout();
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getView().getMeasuredHeight();
    }

    private void startRefresh(boolean notify) {
        notifyState(RefreshState.RefreshReleased);
        moveSpinner(headerHeight(), false);
        notifyState(RefreshState.Refreshing);
        if (notify && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        notifyState(RefreshState.LoadReleased);
        moveSpinner(-footerHeight(), false);
        notifyState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        moveSpinner(0, false);
        notifyState(RefreshState.None);
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        Runnable start = () -> {
            if (state != RefreshState.None) {
                return;
            }
            notifyState(RefreshState.PullDownToRefresh);
            notifyState(RefreshState.ReleaseToRefresh);
            startRefresh(!animationOnly);
        };
        if (delayed > 0) {
            postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored. The library passes it to the header's onFinish, which can
        // show a failure state and return how long to wait; here every finish waits the fixed
        // FINISH_DELAY_MS.
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased) {
            notifyState(RefreshState.RefreshFinish);
            postDelayed(() -> {
                if (state == RefreshState.RefreshFinish) {
                    reset();
                }
            }, FINISH_DELAY_MS);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh(true);
        setNoMoreData(true);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
            notifyState(RefreshState.LoadFinish);
            postDelayed(() -> {
                if (state == RefreshState.LoadFinish) {
                    reset();
                }
            }, FINISH_DELAY_MS);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    private void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
    }

    // endregion

    // region dragging

    private boolean canPullDown() {
        View content = content();
        return enableRefresh && header != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        if (!enableLoadMore || noMoreData || footer == null || content == null) {
            return false;
        }
        boolean full = content.canScrollVertically(-1) || content.canScrollVertically(1);
        return !content.canScrollVertically(1) && (full || enableLoadMoreWhenContentNotFull);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE: {
                // The drag follows the finger at a flat DRAG_RATE with no upper bound, unlike the
                // library, which damps the pull more strongly past the header height.
                float dy = (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                int offset = (int) (spinner + dy);
                if (offset > 0 && canPullDown()) {
                    dragging = true;
                    moveSpinner(offset, true);
                    notifyState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && canPullUp()) {
                    dragging = true;
                    moveSpinner(offset, true);
                    notifyState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else if (dragging) {
                    reset();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh(true);
                    } else if (state == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        notifyState(spinner > 0 ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
                        reset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // endregion
}
