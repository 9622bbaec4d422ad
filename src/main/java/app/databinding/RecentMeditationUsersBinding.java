/*
 * Holds direct references to the nine child views of a recent-meditation-users layout: an avatar,
 * a custom users view, a spacer, five name texts and a divider. bind is the only way to build it.
 * It looks each child up by id under a given root and either returns a binding holding all of them
 * or throws naming the first one missing. The root is kept as given and returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.RecentMeditationUsersView;


public final class RecentMeditationUsersBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RecentMeditationUsersView rvRecentUsers;
    /**
     * Kept as a plain View, so bind accepts a root of any type without a cast.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final Space spaceGap;
    @NonNull
    public final TextView tvUserName1;
    @NonNull
    public final TextView tvUserName2;
    @NonNull
    public final TextView tvUserName3;
    @NonNull
    public final TextView tvUserName4;
    @NonNull
    public final TextView tvUserName5;
    @NonNull
    public final View viewDivider;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private RecentMeditationUsersBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull RecentMeditationUsersView rvRecentUsers, @NonNull Space spaceGap, @NonNull TextView tvUserName1, @NonNull TextView tvUserName2, @NonNull TextView tvUserName3, @NonNull TextView tvUserName4, @NonNull TextView tvUserName5, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.rvRecentUsers = rvRecentUsers;
        this.spaceGap = spaceGap;
        this.tvUserName1 = tvUserName1;
        this.tvUserName2 = tvUserName2;
        this.tvUserName3 = tvUserName3;
        this.tvUserName4 = tvUserName4;
        this.tvUserName5 = tvUserName5;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static RecentMeditationUsersBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, and each one reassigns id before searching. When a lookup
        // returns null, id still holds the id that failed, and the exception below can name it.
        int id = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.rv_recent_users;
            RecentMeditationUsersView rvRecentUsers = (RecentMeditationUsersView) ViewBindings.findChildViewById(rootView, id);
            if (rvRecentUsers != null) {
                id = R.id.space_gap;
                Space spaceGap = (Space) ViewBindings.findChildViewById(rootView, id);
                if (spaceGap != null) {
                    // Field names do not follow the ids here: tvUserName1 is found by text_two
                    // and, further down, tvUserName5 by title_text.
                    id = R.id.text_two;
                    TextView tvUserName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvUserName1 != null) {
                        id = R.id.tv_user_name2;
                        TextView tvUserName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvUserName2 != null) {
                            id = R.id.tv_user_name3;
                            TextView tvUserName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvUserName3 != null) {
                                id = R.id.tv_user_name4;
                                TextView tvUserName4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvUserName4 != null) {
                                    id = R.id.title_text;
                                    TextView tvUserName5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvUserName5 != null) {
                                        id = R.id.divider_view;
                                        View viewDivider = ViewBindings.findChildViewById(rootView, id);
                                        if (viewDivider != null) {
                                            // Reached only when all nine lookups returned a view.
                                            return new RecentMeditationUsersBinding(rootView, ivAvatar, rvRecentUsers, spaceGap, tvUserName1, tvUserName2, tvUserName3, tvUserName4, tvUserName5, viewDivider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if rv_recent_users is absent, id is still R.id.rv_recent_users and the
        // message ends with that view's full resource name. A view of the wrong type throws
        // ClassCastException at its cast instead, before this point.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view that was passed to bind.
        return this.rootView;
    }
}
