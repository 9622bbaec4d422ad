/*
 * View binding for the recycler_list3 layout, exposing an icon image, a LuRecyclerView and two
 * text views under a ConstraintLayout root. inflate always inflates detached, adds the view to the
 * parent itself when asked, then hands it to bind. bind looks up each child by id in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first missing id. It
 * casts the root to ConstraintLayout, so the layout's root must be one.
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

import com.evnotra.mindfulness.R;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;


public final class PracticeHistoryActivityBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LuRecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;


    private PracticeHistoryActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage, @NonNull LuRecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Declared below the constructor but assigned in it like the other final fields; getRoot
     * returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }


    @NonNull
    public static PracticeHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PracticeHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so the addView below is the only
        // attach step and the view is never added twice.
        View root = inflater.inflate(R.layout.recycler_list3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PracticeHistoryActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id;
        // Any null lookup breaks out of this labelled block with id still holding the missing
        // view's id; only a full set of four views reaches the return.
        missingId:
        {
            id = R.id.list_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.list_icon_image);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            LuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.list_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.list_title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.summary_text);
            if (subtitleText == null) {
                break missingId;
            }

            return new PracticeHistoryActivityBinding((ConstraintLayout) rootView, iconImage, recyclerView, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
