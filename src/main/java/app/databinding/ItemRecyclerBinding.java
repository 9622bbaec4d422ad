/*
 * Gives typed access to the recycler view and count text in the item_recycler layout. inflate
 * builds the layout, adds it to the parent when asked and hands it to bind. bind returns a binding
 * only if both children exist and otherwise throws NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

public final class ItemRecyclerBinding implements ViewBinding {

    @NonNull
    public final LRecyclerViewEx recyclerView;

    @NonNull
    public final TextView countText;

    @NonNull
    private final ConstraintLayout mRootView;

    private ItemRecyclerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LRecyclerViewEx lRecyclerViewEx, @NonNull TextView textView) {
        this.mRootView = constraintLayout;
        this.recyclerView = lRecyclerViewEx;
        this.countText = textView;
    }

    @NonNull
    public static ItemRecyclerBinding bind(@NonNull View view) {
        LRecyclerViewEx lRecyclerViewEx = (LRecyclerViewEx) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (lRecyclerViewEx != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.countText);
            if (textView != null) {
                return new ItemRecyclerBinding((ConstraintLayout) view, lRecyclerViewEx, textView);
            }
        }
        // With only two lookups, the ternary works out which one failed. A found recycler view
        // means countText was missing; otherwise recyclerView is reported, even if countText is
        // missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(lRecyclerViewEx != null ? R.id.countText : R.id.recyclerView)));
    }

    @NonNull
    public static ItemRecyclerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.mRootView;
    }

    @NonNull
    public static ItemRecyclerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated detached; passing z true with a null parent makes addView throw.
        View inflate = layoutInflater.inflate(R.layout.item_recycler, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
