/*
 * Holds typed references to the twenty-one child views of a list item layout together with its
 * root. There is no inflate method: the caller inflates or reuses the item view and passes it to
 * bind. bind looks up each child by id in a fixed order and builds the holder only if every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id that was not found. The
 * root is kept as a plain View, so the item's top-level layout type is never checked. All fields
 * are final and set once by the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


/**
 * Implements ViewBinding so that generic code can ask this holder, like the others, for its root
 * through getRoot.
 */
public final class ContentItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView checkView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView dateView;

    /**
     * Typed as a plain View, like dividerBottom, so both divider ids may sit on any widget type;
     * bind fetches them without a cast.
     */
    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout listHeaderLayout;

    /**
     * bind only locates this nested list; its adapter and layout manager are left to the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView titleView;

    /**
     * The exact view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final View rootView;

    /**
     * Private, so bind is the only caller. Parameters follow bind's lookup order rather than the
     * field order, so adding a view means changing the field list, this parameter list and the
     * argument list in bind together.
     */
    private ContentItemBinding(@NonNull View rootView, @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout listHeaderLayout, @NonNull ConstraintLayout detailLayout, @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout bottomLayout, @NonNull ImageView avatarView, @NonNull ImageView coverView, @NonNull ImageView arrowView, @NonNull ImageView checkView, @NonNull ImageView badgeView, @NonNull LinearLayout actionLayout, @NonNull RecyclerView recyclerView, @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView timeView, @NonNull TextView dateView, @NonNull TextView durationView, @NonNull TextView countView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.listHeaderLayout = listHeaderLayout;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.arrowView = arrowView;
        this.checkView = checkView;
        this.badgeView = badgeView;
        this.actionLayout = actionLayout;
        this.recyclerView = recyclerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.dateView = dateView;
        this.durationView = durationView;
        this.countView = countView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // No lookup happens here; the root was fixed when bind built the holder.
        return this.rootView;
    }

    @NonNull
    public static ContentItemBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup, so when the chain stops it holds the id whose lookup
        // came back null.
        int viewId = R.id.header_layout;
        // findChildViewById searches the views below rootView but not rootView itself, so every id
        // must be on a descendant. Each call is a separate search of the item's tree.
        LinearLayout header_layout_1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header_layout);
        // Each nested if continues only on success, so a null at any depth drops straight to the
        // throw after the chain.
        if (header_layout_1 != null) {
            viewId = R.id.content_layout;
            // The lookup order is fixed: six layouts, five images, the action layout, the list,
            // two dividers and six text views. Only the first failure is reported, so if both
            // avatar_view and title_view are absent, the message names avatar_view.
            ConstraintLayout content_layout_1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
            if (content_layout_1 != null) {
                viewId = R.id.list_header_layout;
                LinearLayout list_header_layout_1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.list_header_layout);
                if (list_header_layout_1 != null) {
                    viewId = R.id.detail_layout;
                    ConstraintLayout detail_layout_1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.detail_layout);
                    if (detail_layout_1 != null) {
                        viewId = R.id.footer_layout;
                        LinearLayout footer_layout_1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.footer_layout);
                        if (footer_layout_1 != null) {
                            viewId = R.id.bottom_layout;
                            ConstraintLayout bottom_layout_1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
                            if (bottom_layout_1 != null) {
                                viewId = R.id.avatar_view;
                                // Each cast assumes the declared widget type or a subclass. A view
                                // of another type under that id throws ClassCastException, which
                                // escapes bind in place of the missing-view error.
                                ImageView avatar_view_1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_view);
                                if (avatar_view_1 != null) {
                                    viewId = R.id.cover_view;
                                    ImageView cover_view_1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cover_view);
                                    if (cover_view_1 != null) {
                                        viewId = R.id.arrow_view;
                                        ImageView arrow_view_1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_view);
                                        if (arrow_view_1 != null) {
                                            viewId = R.id.check_view;
                                            ImageView check_view_1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check_view);
                                            if (check_view_1 != null) {
                                                viewId = R.id.badge_view;
                                                ImageView badge_view_1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge_view);
                                                if (badge_view_1 != null) {
                                                    viewId = R.id.action_layout;
                                                    LinearLayout action_layout_1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.action_layout);
                                                    if (action_layout_1 != null) {
                                                        viewId = R.id.recycler_view;
                                                        // The same rule applies to the list: the id must
                                                        // belong to a RecyclerView or a subclass of it.
                                                        RecyclerView recycler_view_1 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                                        if (recycler_view_1 != null) {
                                                            viewId = R.id.divider_top;
                                                            View divider_top_1 = ViewBindings.findChildViewById(rootView, R.id.divider_top);
                                                            if (divider_top_1 != null) {
                                                                viewId = R.id.divider_bottom;
                                                                // Fetched as a plain View with no cast, matching the
                                                                // divider fields' type.
                                                                View divider_bottom_1 = ViewBindings.findChildViewById(rootView, R.id.divider_bottom);
                                                                if (divider_bottom_1 != null) {
                                                                    viewId = R.id.title_view;
                                                                    // The six text lookups all cast to TextView, so a
                                                                    // Button, which extends TextView, would also pass
                                                                    // here.
                                                                    TextView title_view_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
                                                                    if (title_view_1 != null) {
                                                                        viewId = R.id.subtitle_view;
                                                                        TextView subtitle_view_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_view);
                                                                        if (subtitle_view_1 != null) {
                                                                            viewId = R.id.time_view;
                                                                            TextView time_view_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_view);
                                                                            if (time_view_1 != null) {
                                                                                viewId = R.id.date_view;
                                                                                TextView date_view_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.date_view);
                                                                                if (date_view_1 != null) {
                                                                                    viewId = R.id.duration_view;
                                                                                    TextView duration_view_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration_view);
                                                                                    if (duration_view_1 != null) {
                                                                                        viewId = R.id.count_view;
                                                                                        // This is the last lookup; if it succeeds, every
                                                                                        // required view has been found.
                                                                                        TextView count_view_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_view);
                                                                                        if (count_view_1 != null) {
                                                                                            // Arguments are passed in lookup order, which
                                                                                            // matches the constructor's parameter order.
                                                                                            return new ContentItemBinding(rootView, header_layout_1, content_layout_1, list_header_layout_1, detail_layout_1, footer_layout_1, bottom_layout_1, avatar_view_1, cover_view_1, arrow_view_1, check_view_1, badge_view_1, action_layout_1, recycler_view_1, divider_top_1, divider_bottom_1, title_view_1, subtitle_view_1, time_view_1, date_view_1, duration_view_1, count_view_1);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName gives the full
        // package:type/entry name of viewId, so a missing badge_view yields a message ending in
        // id/badge_view. An id unknown to the resources would instead throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
