package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.ui.together.view.TogetherCircleView;
import com.evnotra.mindfulness.ui.together.view.TogetherFindCirclesView;
import com.evnotra.mindfulness.ui.together.view.TogetherFindContentsView;
import com.evnotra.mindfulness.ui.together.view.TogetherFollowView;
import com.evnotra.mindfulness.ui.together.view.TogetherSpecialSubjectView;
import com.evnotra.mindfulness.widget.EmptyTrendsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * Plain view binding for the together fragment. It holds twelve required child views and the
 * ConstraintLayout root, with no variables or rebind pass.
 */
public final class TogetherFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TogetherCircleView circleView;

    @NonNull
    public final EmptyTrendsView emptyView;

    @NonNull
    public final TogetherFindCirclesView findCirclesView;

    @NonNull
    public final TogetherFindContentsView findContentsView;

    @NonNull
    public final TogetherFollowView followView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TogetherSpecialSubjectView specialSubjectView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    private TogetherFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TogetherCircleView circleView, @NonNull EmptyTrendsView emptyView, @NonNull TogetherFindCirclesView findCirclesView, @NonNull TogetherFindContentsView findContentsView, @NonNull TogetherFollowView followView, @NonNull ImageView backImage, @NonNull TogetherSpecialSubjectView specialSubjectView, @NonNull FrameLayout container, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.circleView = circleView;
        this.emptyView = emptyView;
        this.findCirclesView = findCirclesView;
        this.findContentsView = findContentsView;
        this.followView = followView;
        this.backImage = backImage;
        this.specialSubjectView = specialSubjectView;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @NonNull
    public static TogetherFragmentBinding bind(@NonNull View rootView) {
        // i always holds the ID currently being looked up. When several views are missing, only
        // the first in this order is named in the exception.
        int i = 2131362035;
        TogetherCircleView togetherCircleView = (TogetherCircleView) ViewBindings.findChildViewById(rootView, 2131362035);
        if (togetherCircleView != null) {
            i = 2131362222;
            EmptyTrendsView emptyTrendsView = (EmptyTrendsView) ViewBindings.findChildViewById(rootView, 2131362222);
            if (emptyTrendsView != null) {
                i = 2131362308;
                TogetherFindCirclesView togetherFindCirclesView = (TogetherFindCirclesView) ViewBindings.findChildViewById(rootView, 2131362308);
                if (togetherFindCirclesView != null) {
                    i = 2131362309;
                    TogetherFindContentsView togetherFindContentsView = (TogetherFindContentsView) ViewBindings.findChildViewById(rootView, 2131362309);
                    if (togetherFindContentsView != null) {
                        i = 2131362363;
                        TogetherFollowView togetherFollowView = (TogetherFollowView) ViewBindings.findChildViewById(rootView, 2131362363);
                        if (togetherFollowView != null) {
                            i = 2131362580;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362580);
                            if (imageView != null) {
                                i = 2131362923;
                                TogetherSpecialSubjectView togetherSpecialSubjectView = (TogetherSpecialSubjectView) ViewBindings.findChildViewById(rootView, 2131362923);
                                if (togetherSpecialSubjectView != null) {
                                    i = 2131362948;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362948);
                                    if (frameLayout != null) {
                                        i = 2131363101;
                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, 2131363101);
                                        if (smartRefreshLayout != null) {
                                            i = 2131363563;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131363563);
                                            if (textView != null) {
                                                i = 2131363652;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131363652);
                                                if (textView2 != null) {
                                                    i = 2131363878;
                                                    // The divider is kept as a plain View, so any view
                                                    // type under this ID is accepted.
                                                    View viewById = ViewBindings.findChildViewById(rootView, 2131363878);
                                                    if (viewById != null) {
                                                        // rootView must itself be a ConstraintLayout, or
                                                        // this cast throws ClassCastException.
                                                        return new TogetherFragmentBinding((ConstraintLayout) rootView, togetherCircleView, emptyTrendsView, togetherFindCirclesView, togetherFindContentsView, togetherFollowView, imageView, togetherSpecialSubjectView, frameLayout, smartRefreshLayout, textView, textView2, viewById);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        // Every view is required, so a layout lacking any of them fails here instead of yielding a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TogetherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TogetherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so the return value is the
        // inflated root. The parent's layout params still apply. If attachToParent is true with a
        // null parent, this throws NullPointerException.
        View root = inflater.inflate(2131558925, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
