/*
 * Wraps an existing view and resolves a RecyclerView and two TextViews by id; bind either returns
 * a binding holding all three or throws, so the public fields are never null. Lookups run in the
 * order recycler_view_6, title_view_5, empty_text, and the root is kept as a plain View.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TogetherFindContentsViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    /**
     * Filled from the child with id empty_text.
     */
    @NonNull
    public final TextView countView;
    private TogetherFindContentsViewBinding(
            @NonNull View rootView
            , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
            , @NonNull TextView titleView
            , @NonNull TextView countView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.countView = countView;
    }

    @NonNull
    public static TogetherFindContentsViewBinding bind(@NonNull View view) {
        // the first required child that is missing is reported by its resource name
        int id;
        missingId: {
            // Each id assignment precedes its lookup, so a break leaves id pointing at the view
            // that was missing.
            id = R.id.recycler_view_6;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_view_5;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView countView = ViewBindings.findChildViewById(view, id);
            if (countView == null) {
                break missingId;
            }

            return new TogetherFindContentsViewBinding(view, recyclerView
                    , titleView, countView);
        }
        // getResourceName throws Resources.NotFoundException instead if the id is unknown to the
        // view's resources.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public @NonNull
    View getRoot() {
        return rootView;
    }
}
