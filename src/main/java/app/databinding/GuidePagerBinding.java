/*
 * Typed holder for the guide pager layout: a title, icon, pager with a page indicator, divider and
 * confirm button under a ConstraintLayout root. inflate builds the layout detached, adds it to the
 * given parent when asked, and then calls bind. bind finds six child views by id in a fixed order
 * and throws a NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.PagerIndicatorView;
import com.evnotra.mindfulness.widget.WrapViewPager;


public final class GuidePagerBinding implements ViewBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final PagerIndicatorView pagerIndicator;

    /**
     * bind casts the root to ConstraintLayout, so a root of a different type fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Filled by bind from the view with id tv_title.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final WrapViewPager viewPager;

    private GuidePagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button confirmButton, @NonNull ImageView iconView, @NonNull PagerIndicatorView pagerIndicator, @NonNull TextView titleView, @NonNull View divider, @NonNull WrapViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.iconView = iconView;
        this.pagerIndicator = pagerIndicator;
        this.titleView = titleView;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static GuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then calls addView itself, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_guide_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidePagerBinding bind(@NonNull View rootView) {
        // viewId tracks the lookup in progress. For example, if pagerIndicator is missing, the
        // first two lookups succeed, viewId holds pagerIndicator's id, and the message ends with
        // its resource name.
        int viewId = R.id.confirmButton;
        Button confirm_button_1 = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmButton);
        if (confirm_button_1 != null) {
            viewId = R.id.iconView;
            ImageView icon_view_1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
            if (icon_view_1 != null) {
                viewId = R.id.pagerIndicator;
                PagerIndicatorView pager_indicator_1 = (PagerIndicatorView) ViewBindings.findChildViewById(rootView, R.id.pagerIndicator);
                if (pager_indicator_1 != null) {
                    viewId = R.id.tv_title;
                    TextView title_view_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (title_view_1 != null) {
                        viewId = R.id.viewDivider;
                        // The divider is fetched without a cast, so it may be any view type.
                        View view_divider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
                        if (view_divider != null) {
                            viewId = R.id.viewPager;
                            WrapViewPager view_pager = (WrapViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                            if (view_pager != null) {
                                // Reached only when all six lookups succeed; the root cast happens
                                // here, after every child was found.
                                return new GuidePagerBinding((ConstraintLayout) rootView, confirm_button_1, icon_view_1, pager_indicator_1, title_view_1, view_divider, view_pager);
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup; getResourceName gives the full package:type/entry name
        // of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
