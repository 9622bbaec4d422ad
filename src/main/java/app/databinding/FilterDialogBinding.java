/*
 * Holds direct references to twelve child views of one layout so callers can reach them without
 * repeated lookups. The only entry point, bind, takes a view that is already inflated and looks up
 * each child by resource id in a fixed order. It either returns a fully populated binding or
 * throws, so no partly filled instance is ever built. All fields are final and set once in the
 * private constructor. getRoot hands back the same view that was passed to bind.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterDialogBinding implements ViewBinding {

    /**
     * This is not one of the looked-up children but the view given to bind, typed as a plain View
     * so any container can serve as root.
     */
    @NonNull
    private final View rootView;

    /**
     * Field names need not match the ids: this one comes from R.id.barrier_2, and container and
     * titleView likewise come from container_7 and title_view_6.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final android.widget.CheckBox checkAll;
    @NonNull
    public final android.widget.CheckBox checkOne;
    @NonNull
    public final android.widget.CheckBox checkTwo;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow tagFlow;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final android.widget.ImageView iconRight;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView confirmView;
    /**
     * Parameters arrive in the order bind looks them up. The constructor is private, so every
     * instance has passed all twelve null checks.
     */
    private FilterDialogBinding(
            @NonNull View rootView
            , @NonNull androidx.constraintlayout.widget.Barrier barrier
            , @NonNull android.widget.CheckBox checkAll
            , @NonNull android.widget.CheckBox checkOne
            , @NonNull android.widget.CheckBox checkTwo
            , @NonNull android.widget.EditText searchInput
            , @NonNull androidx.constraintlayout.helper.widget.Flow tagFlow
            , @NonNull android.widget.ImageView iconLeft
            , @NonNull android.widget.ImageView iconRight
            , @NonNull android.widget.LinearLayout container
            , @NonNull androidx.recyclerview.widget.RecyclerView list
            , @NonNull android.widget.TextView titleView
            , @NonNull android.widget.TextView confirmView
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.checkAll = checkAll;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.searchInput = searchInput;
        this.tagFlow = tagFlow;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.container = container;
        this.list = list;
        this.titleView = titleView;
        this.confirmView = confirmView;
    }

    @NonNull
    public static FilterDialogBinding bind(@NonNull View view) {
        // the first required child that is missing is reported by its resource name
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // For example, if check_one is absent, barrier_2 and check_all succeed, id ends as
        // R.id.check_one, and the later children are never searched.
        missingId: {
            id = R.id.barrier_2;
            // A null result means no matching child was found. A child of the wrong class is not
            // null: the generic result is cast on assignment and throws ClassCastException
            // instead.
            androidx.constraintlayout.widget.Barrier barrier = ViewBindings.findChildViewById(view, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.check_all;
            android.widget.CheckBox checkAll = ViewBindings.findChildViewById(view, id);
            if (checkAll == null) {
                break missingId;
            }

            id = R.id.check_one;
            android.widget.CheckBox checkOne = ViewBindings.findChildViewById(view, id);
            if (checkOne == null) {
                break missingId;
            }

            id = R.id.check_two;
            android.widget.CheckBox checkTwo = ViewBindings.findChildViewById(view, id);
            if (checkTwo == null) {
                break missingId;
            }

            id = R.id.search_input;
            android.widget.EditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.flow_tags;
            androidx.constraintlayout.helper.widget.Flow tagFlow = ViewBindings.findChildViewById(view, id);
            if (tagFlow == null) {
                break missingId;
            }

            id = R.id.icon_left;
            android.widget.ImageView iconLeft = ViewBindings.findChildViewById(view, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.icon_right;
            android.widget.ImageView iconRight = ViewBindings.findChildViewById(view, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.container_7;
            android.widget.LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.list;
            androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.title_view_6;
            android.widget.TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.confirm_view;
            android.widget.TextView confirmView = ViewBindings.findChildViewById(view, id);
            if (confirmView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root is stored as given rather
            // than cast, unlike the bindings here whose root is a ConstraintLayout.
            return new FilterDialogBinding(view, barrier, checkAll
                    , checkOne, checkTwo, searchInput, tagFlow, iconLeft
                    , iconRight, container, list, titleView, confirmView);
        }
        // getResourceName turns the failing id back into its full package:type/name form. It can
        // itself throw Resources.NotFoundException if these resources do not know the id.
        String missingId2 = view.getResources().getResourceName(id);
        // NullPointerException is unchecked, so code calling bind needs no throws clause. concat
        // joins the fixed prefix with the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public @NonNull
    View getRoot() {
        return rootView;
    }
}
