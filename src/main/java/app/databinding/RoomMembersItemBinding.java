/*
 * Holds references to the five child views of a room member row plus its constraint root. It is
 * built either by inflating the row layout or by binding an existing root, and both paths end in
 * bind, which finds each child by id and throws naming the first one missing.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class RoomMembersItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    private RoomMembersItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBadge, @NonNull LinearLayout llContainer, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBadge = ivBadge;
        this.llContainer = llContainer;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public static RoomMembersItemBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first, so a failure leaves id set to the missing view for the
        // message below. The avatar is found under image_first and the time text under
        // text_subtitle.
        int id = R.id.image_first;
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.iv_badge;
            ImageView ivBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBadge != null) {
                id = R.id.layout_container;
                LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llContainer != null) {
                    id = R.id.tv_name;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        id = R.id.text_subtitle;
                        TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTime != null) {
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException here.
                            return new RoomMembersItemBinding((ConstraintLayout) rootView, ivAvatar, ivBadge, llContainer, tvName, tvTime);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomMembersItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomMembersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Always inflated with attach false so the parent's layout params still apply, then added
        // by hand when asked. attach true therefore needs a non-null parent.
        View view = inflater.inflate(R.layout.room_members_item, parent, false);
        if (attach) {
            parent.addView(view);
        }

        // bind runs on the new view, so a layout missing a required id throws NullPointerException
        // even from inflate.
        return bind(view);
    }
}
