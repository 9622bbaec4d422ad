/*
 * Binds the simple_item_3 layout. bind looks up an icon and two text views under the given root
 * and keeps them, with the root cast to ConstraintLayout; both inflate methods end in bind. A
 * missing view stops the lookups at once and raises a NullPointerException with that view's
 * resource name.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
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


public final class VipProblemActivityBinding implements ViewBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    private VipProblemActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @NonNull
    public static VipProblemActivityBinding bind(@NonNull View rootView) {
        // Lookups run in the order icon_image, tv_title, title_text, and id is reassigned before
        // each one so the error message names the lookup that failed.
        int id = R.id.icon_image;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.title_text;
                // The field tvSubtitle holds the view whose ID is title_text.
                TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvSubtitle != null) {
                    return new VipProblemActivityBinding((ConstraintLayout) rootView, ivIcon, tvTitle, tvSubtitle);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static VipProblemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VipProblemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The view is inflated detached and added afterwards, so attach set to true with a null
        // parent throws on addView.
        View view = inflater.inflate(R.layout.simple_item_3, parent, false);
        if (attach) {
            parent.addView(view);
        }

        return bind(view);
    }
}
