/*
 * Holds typed references to the tab indicator, image, two text views and pager of layout
 * tab_pager_6, built either by inflating that layout or by binding an existing root. bind looks
 * the children up one at a time and throws an exception that names the first id it cannot find. A
 * binding is therefore only created when all five views are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;


public final class RoomInviteFriendBottomViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TabPageIndicator tabIndicator;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final NoScrollViewPager viewPager;

    private RoomInviteFriendBottomViewBinding(ConstraintLayout rootView, TabPageIndicator tabIndicator, ImageView imageView, TextView titleView, TextView subtitleView, NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomInviteFriendBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomInviteFriendBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the inflater return the new root rather than the parent,
        // which is what bind needs. The view is then added by hand. When attachToParent is true,
        // parent must be non-null, otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.tab_pager_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomInviteFriendBottomViewBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so when a lookup returns null the nested checks fall
        // through to the throw with that view's id.
        int i = R.id.tab_indicator;
        TabPageIndicator tabIndicator = (TabPageIndicator) ViewBindings.findChildViewById(rootView, R.id.tab_indicator);
        if (tabIndicator != null) {
            i = R.id.image_view_3;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_3);
            if (imageView != null) {
                i = R.id.label_text;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
                if (titleView != null) {
                    i = R.id.content_text;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.content_text);
                    if (subtitleView != null) {
                        i = R.id.view_pager_3;
                        NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager_3);
                        if (viewPager != null) {
                            // The root itself must be a ConstraintLayout; any other root type
                            // fails this cast.
                            return new RoomInviteFriendBottomViewBinding((ConstraintLayout) rootView, tabIndicator, imageView, titleView, subtitleView, viewPager);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
    }
}
