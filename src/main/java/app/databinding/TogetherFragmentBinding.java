/*
 * Plain view binding for the together_fragment layout, holding twelve child views and the
 * ConstraintLayout root. bind looks up the children in a fixed order and throws with the resource
 * name of the first one missing. Otherwise it builds the instance through the private constructor.
 * The inflate overloads inflate the layout and hand its root to bind.
 */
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

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.view.TogetherCircleView;
import com.evnotra.mindfulness.ui.together.view.TogetherFindCirclesView;
import com.evnotra.mindfulness.ui.together.view.TogetherFindContentsView;
import com.evnotra.mindfulness.ui.together.view.TogetherFollowView;
import com.evnotra.mindfulness.ui.together.view.TogetherSpecialSubjectView;
import com.evnotra.mindfulness.widget.EmptyTrendsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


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

    /**
     * Filled from the badge_image id.
     */
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TogetherSpecialSubjectView specialSubjectView;

    /**
     * Filled from the container_8 id.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Filled from the refresh_layout_2 id.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Filled from the subtitle_text_11 id.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the subtitle_text_16 id.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Filled from divider_view and typed only as View, so any view type with that id is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Private: instances come only from bind, which has already checked that every argument is
     * non-null.
     */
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
        // i is updated before each lookup, so on failure it holds the id that was missing; views
        // after it are never searched. Each lookup searches below rootView, not rootView itself.
        int i = R.id.circle_view;
        TogetherCircleView togetherCircleView = (TogetherCircleView) ViewBindings.findChildViewById(rootView, R.id.circle_view);
        if (togetherCircleView != null) {
            i = R.id.empty_view;
            EmptyTrendsView emptyTrendsView = (EmptyTrendsView) ViewBindings.findChildViewById(rootView, R.id.empty_view);
            if (emptyTrendsView != null) {
                i = R.id.find_circles_view;
                TogetherFindCirclesView togetherFindCirclesView = (TogetherFindCirclesView) ViewBindings.findChildViewById(rootView, R.id.find_circles_view);
                if (togetherFindCirclesView != null) {
                    i = R.id.find_contents_view;
                    TogetherFindContentsView togetherFindContentsView = (TogetherFindContentsView) ViewBindings.findChildViewById(rootView, R.id.find_contents_view);
                    if (togetherFindContentsView != null) {
                        i = R.id.follow_view;
                        TogetherFollowView togetherFollowView = (TogetherFollowView) ViewBindings.findChildViewById(rootView, R.id.follow_view);
                        if (togetherFollowView != null) {
                            i = R.id.badge_image;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge_image);
                            if (imageView != null) {
                                i = R.id.special_subject_view;
                                TogetherSpecialSubjectView togetherSpecialSubjectView = (TogetherSpecialSubjectView) ViewBindings.findChildViewById(rootView, R.id.special_subject_view);
                                if (togetherSpecialSubjectView != null) {
                                    i = R.id.container_8;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container_8);
                                    if (frameLayout != null) {
                                        i = R.id.refresh_layout_2;
                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refresh_layout_2);
                                        if (smartRefreshLayout != null) {
                                            i = R.id.subtitle_text_11;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_11);
                                            if (textView != null) {
                                                i = R.id.subtitle_text_16;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_16);
                                                if (textView2 != null) {
                                                    i = R.id.divider_view;
                                                    View viewById = ViewBindings.findChildViewById(rootView, R.id.divider_view);
                                                    if (viewById != null) {
                                                        // All twelve lookups have succeeded here. rootView
                                                        // must be a ConstraintLayout or this cast throws
                                                        // ClassCastException.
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
        // getResourceName gives the package-qualified name of the missing id, which makes the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TogetherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TogetherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so parent can still supply layout params, then adds the root
        // when asked. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.together_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so a layout lacking any
        // required id fails here.
        return bind(root);
    }
}
