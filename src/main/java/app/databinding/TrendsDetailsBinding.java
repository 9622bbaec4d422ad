/*
 * Declares the binding type for the trends_details_activity layout. It holds an app bar,
 * background, cover and avatar images, a tab indicator, a coordinator and a content layout, title
 * and subtitle texts, a tag view, a refresh layout, a view pager, a frame container, a bottom bar
 * and two dividers, plus a protected activity reference. The class is abstract; a subclass
 * supplies the views through the protected constructor. The inflate and bind entry points pass the
 * default component to bindView, inflateWithGroup or inflateSimple, which hand this layout's id to
 * the library and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;
import com.evnotra.mindfulness.widget.tag.TrendsCommonTagView;
import com.evnotra.mindfulness.widget.trends.TrendsDetailsBottomBar;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// 动态详情页面
public abstract class TrendsDetailsBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView backgroundImage;

    public final RoundedImageView coverImage;

    public final TabPageIndicator tabIndicator;

    public final CoordinatorLayout coordinator;

    public final ConstraintLayout contentLayout;

    public final ImageView avatarImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View dividerTop;

    public final TrendsCommonTagView tagView;

    public final LinearLayout linearContainer;

    public final SmartRefreshLayout refreshLayout;

    public final NoScrollViewPager viewPager;

    public final FrameLayout frameContainer;

    public final TrendsDetailsBottomBar bottomBar;

    public final View dividerBottom;

    /**
     * No setter is declared in this class; the field stays null until a subclass or same-package
     * code assigns it.
     */
    protected TrendsDetailsActivity mActivity;

    /**
     * Parameters are grouped by type, not in field order, with bottomBar second and viewPager
     * last. A subclass must pass views in this order; swapping two arguments of the same type,
     * such as the two dividers, compiles but wires the wrong views.
     */
    protected TrendsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, TrendsDetailsBottomBar bottomBar, CoordinatorLayout coordinator
        , ConstraintLayout contentLayout, ImageView backgroundImage, ImageView avatarImage, RoundedImageView coverImage
        , LinearLayout linearContainer, SmartRefreshLayout refreshLayout, TabPageIndicator tabIndicator, TrendsCommonTagView tagView
        , FrameLayout frameContainer, TextView titleText, TextView subtitleText, View dividerTop, View dividerBottom
        , NoScrollViewPager viewPager) {
        // The base constructor receives the observed-field count before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.coverImage = coverImage;
        this.tabIndicator = tabIndicator;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.tagView = tagView;
        this.linearContainer = linearContainer;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.frameContainer = frameContainer;
        this.bottomBar = bottomBar;
        this.dividerBottom = dividerBottom;
    }

    public static TrendsDetailsBinding bindView(@NonNull View view, @Nullable Object component) {
        // The layout id selects trends_details_activity; the cast narrows the base result to this
        // type.
        return (TrendsDetailsBinding)bind(component, view, R.layout.trends_details_activity);
    }

    public static TrendsDetailsBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout parameters even if attachToRoot is false.
        return (TrendsDetailsBinding)inflateInternal(inflater, R.layout.trends_details_activity, root, attachToRoot, component);
    }

    public static TrendsDetailsBinding inflateSimple(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TrendsDetailsBinding)inflateInternal(inflater, R.layout.trends_details_activity, null, false, component);
    }

    public static TrendsDetailsBinding bind(@NonNull View view) {
        // The default component from DataBindingUtil may be null; that value is passed through
        // unchanged.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrendsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrendsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller.
        return inflateSimple(inflater, DataBindingUtil.getDefaultComponent());
    }
}
