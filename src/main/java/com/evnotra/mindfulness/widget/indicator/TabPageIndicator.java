/*
 * Builds a horizontally scrolling row of TextView tabs, one for each page of the bound ViewPager's
 * adapter, and keeps the selected tab in step with the pager. A page change reaches selectTab
 * through pageChangeListener, and a tab tap calls setCurrentItem, optionally gated by
 * OnTabSelectedListener. selectedPosition is the shared state: notifyDataSetChanged, selectTab and
 * the style setters all end in updateTabs, which restyles every tab from it. Nothing here watches
 * the adapter, so notifyDataSetChanged must be called after its pages change.
 */
package com.evnotra.mindfulness.widget.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签，标题取自 PagerAdapter.getPageTitle。
 * <p>
 * The tab drawable (setTabDrawableRes) is shown on the side given by setTabLayoutGravity; a
 * selector drawable follows the selected state, any other drawable shows on the selected tab only.
 * A tap on a tab goes through the OnTabSelectedListener when one is set: the listener decides
 * whether to run the given action, which switches the page.
 */
public class TabPageIndicator extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, View tab, Runnable action);
    }

    /**
     * The only child of the scroll view; the index of a tab here equals its page position.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Kept in a field so the same instance can be removed from the old pager when the pager is
     * replaced.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * 0 means no color was set, and the tabs keep the TextView default.
     */
    private int tabTextColorRes;
    /**
     * 0 means no tab drawable.
     */
    private int tabDrawableRes;
    private int tabLayoutGravity = Gravity.BOTTOM;
    private boolean tabWeightAver = true;
    private int selectedPosition;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to at least the scroll view's width, so weighted tabs fill the
        // row when they fit.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Binds the pager and builds one tab per page of its current adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again only rebuilds the tabs, so the listener is not added twice.
        if (this.viewPager == viewPager) {
            notifyDataSetChanged();
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's page count and titles.
     */
    public void notifyDataSetChanged() {
        // The old tabs are always removed, so a pager without an adapter leaves an empty row.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            tabsContainer.addView(createTab(i, title == null ? "" : title));
        }
        // Clamps the pager's page to the last tab; current item 4 with 3 pages gives 2, and 0
        // pages gives 0, which matches no tab.
        selectedPosition = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        // Only restyles; unlike selectTab, nothing is scrolled here.
        updateTabs();
    }

    private TextView createTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp of horizontal padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setFocusable(true);
        // The position is fixed when the tab is created, so the tabs must be rebuilt whenever
        // pages move.
        tab.setOnClickListener(v -> onTabClick(position, v));
        // Width 0 with weight 1 splits the width equally; WRAP_CONTENT sizes each tab to its
        // title.
        LinearLayout.LayoutParams params = tabWeightAver
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(params);
        return tab;
    }

    private void onTabClick(final int position, View tab) {
        // The page only changes if this action runs. A listener may run it at once, later or
        // never; with no listener it runs immediately.
        Runnable action = () -> setCurrentItem(position);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(position, tab, action);
        } else {
            action.run();
        }
    }

    public int getCurrentItem() {
        // Without a pager, the stored position is returned.
        return viewPager == null ? selectedPosition : viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Also called directly so the row updates when there is no pager or when the pager does
        // not report a page change.
        selectTab(item);
    }

    private void selectTab(int position) {
        // The position is not range-checked; an out-of-range value leaves no tab selected and no
        // scroll.
        selectedPosition = position;
        updateTabs();
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so the tab has its layout position. It centres the tab: left 500, width 100
            // and view width 400 scroll to 500 - 150 = 350, and smoothScrollTo keeps the value
            // inside the scroll range.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    public View getChildTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public int getTabTextColorRes() {
        return tabTextColorRes;
    }

    public void setTabTextColorRes(int tabTextColorRes) {
        this.tabTextColorRes = tabTextColorRes;
        updateTabs();
    }

    public void setTabDrawableRes(int tabDrawableRes) {
        this.tabDrawableRes = tabDrawableRes;
        updateTabs();
    }

    /**
     * Side of each tab the tab drawable stands on: Gravity.TOP, BOTTOM, LEFT (START) or RIGHT (END).
     */
    public void setTabLayoutGravity(int gravity) {
        this.tabLayoutGravity = gravity;
        updateTabs();
    }

    /**
     * True (the default): the tabs share the width equally; false: each tab is as wide as its title.
     */
    public void setTabWeightAver(boolean tabWeightAver) {
        this.tabWeightAver = tabWeightAver;
        // Existing tabs are updated in place; setLayoutParams makes them lay out again.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = tabWeightAver ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = tabWeightAver ? 1f : 0f;
            tab.setLayoutParams(params);
        }
    }

    private void updateTabs() {
        // The color list is resolved once and shared by every tab in this pass.
        ColorStateList textColor = tabTextColorRes != 0 ? ContextCompat.getColorStateList(getContext(), tabTextColorRes) : null;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            // The selected flag drives selector text colors and selector drawables.
            tab.setSelected(selected);
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
            Drawable drawable = null;
            if (tabDrawableRes != 0) {
                // Each tab gets its own drawable.
                drawable = ContextCompat.getDrawable(getContext(), tabDrawableRes);
            }
            if (drawable != null) {
                // mutate gives this tab its own state, so the alpha change is not shared through
                // the common drawable state.
                drawable = drawable.mutate();
                if (!drawable.isStateful()) {
                    // A drawable that is not a selector is hidden on unselected tabs by alpha 0.
                    // It still takes space, so the titles do not shift when the selection moves.
                    drawable.setAlpha(selected ? 255 : 0);
                }
                // Without an intrinsic size, for example a plain color, the drawable becomes a bar
                // as wide as the title text and 2 dp tall.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth()
                        : (int) tab.getPaint().measureText(tab.getText().toString());
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight()
                        : (int) (2 * getResources().getDisplayMetrics().density);
                drawable.setBounds(0, 0, width, height);
            }
            // START and END are turned into LEFT or RIGHT for the layout direction. TOP is checked
            // first, then LEFT, then RIGHT; anything else, including BOTTOM and 0, goes below the
            // text.
            int gravity = Gravity.getAbsoluteGravity(tabLayoutGravity, getLayoutDirection());
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                // setCompoundDrawables uses the bounds set above, and a null drawable clears that
                // side.
                tab.setCompoundDrawables(null, drawable, null, null);
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                tab.setCompoundDrawables(drawable, null, null, null);
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                tab.setCompoundDrawables(null, null, drawable, null);
            } else {
                tab.setCompoundDrawables(null, null, null, drawable);
            }
        }
    }
}
