/*
 * Wraps an inflated wheel_picker_4 tree: four SWheelView wheels, a RecyclerView, a constraint
 * Group, two images, ten TextViews and two divider Views. inflate creates the root, attaches it
 * only when asked, and delegates to bind. bind resolves all twenty child ids in order and
 * constructs the binding only when each one is present. The fields are final and set only by the
 * private constructor, so the binding's set of views never changes after bind returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SWheelView;

public final class LoopSoundAddTimeActivityBinding implements ViewBinding {
    /**
     * The root that bind was given, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootLayout;
    /**
     * The constraint Group found under R.id.group. Although it is a layout helper, it is looked up
     * like any other child.
     */
    public final Group group;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    /**
     * Found under R.id.recycler_view. The binding only holds it and sets no adapter or layout
     * manager.
     */
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hourText;
    public final TextView minuteText;
    public final TextView secondText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView footerText;
    /**
     * The dividers are typed as plain View, so any view type under divider_top and divider_bottom
     * satisfies bind.
     */
    public final View dividerTop;
    public final View dividerBottom;
    /**
     * bind's generic lookup returns whatever view has each id. So a view of another class under
     * hour_wheel, minute_wheel, second_wheel or period_wheel fails at the assignment with a
     * ClassCastException.
     */
    public final SWheelView hourWheel;
    public final SWheelView minuteWheel;
    public final SWheelView secondWheel;
    public final SWheelView periodWheel;

    /**
     * Private so that instances come only from bind, after every argument has been checked for
     * null. The parameter order matches the field order.
     */
    private LoopSoundAddTimeActivityBinding(
            ConstraintLayout rootLayout,
            Group group,
            ImageView imageLeft,
            ImageView imageRight,
            RecyclerView recyclerView,
            TextView titleText,
            TextView subtitleText,
            TextView hourText,
            TextView minuteText,
            TextView secondText,
            TextView labelText,
            TextView hintText,
            TextView valueText,
            TextView unitText,
            TextView footerText,
            View dividerTop,
            View dividerBottom,
            SWheelView hourWheel,
            SWheelView minuteWheel,
            SWheelView secondWheel,
            SWheelView periodWheel) {
        this.rootLayout = rootLayout;
        this.group = group;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.secondText = secondText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.secondWheel = secondWheel;
        this.periodWheel = periodWheel;
    }

    /**
     * Returns the same root view on every call; the binding never inflates again.
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against a
     * container.
     */
    public static @NonNull LoopSoundAddTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull LoopSoundAddTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent for layout params but false for attaching, so the view is attached at
        // most once, in the step below.
        View root = inflater.inflate(R.layout.wheel_picker_4, parent, false);
        // Requires a non-null parent when attachToParent is true; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the inflated layout root, because the children are searched below it and
     * the root itself is cast at the end.
     */
    public static @NonNull LoopSoundAddTimeActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the missing view. For
        // example, if group, both images and recycler_view exist but title_text is absent, id is
        // R.id.title_text when the block is left.
        missingId: {
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.image_left;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.image_right;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.hour_text;
            TextView hourText = ViewBindings.findChildViewById(rootView, id);
            if (hourText == null) {
                break missingId;
            }

            id = R.id.minute_text;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.hour_wheel;
            SWheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
            if (hourWheel == null) {
                break missingId;
            }

            id = R.id.minute_wheel;
            SWheelView minuteWheel = ViewBindings.findChildViewById(rootView, id);
            if (minuteWheel == null) {
                break missingId;
            }

            id = R.id.second_wheel;
            SWheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
            if (secondWheel == null) {
                break missingId;
            }

            // period_wheel is the last lookup, so the constructor runs only after all twenty ids
            // have been found.
            id = R.id.period_wheel;
            SWheelView periodWheel = ViewBindings.findChildViewById(rootView, id);
            if (periodWheel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here; a root of another type throws a
            // ClassCastException even though all twenty lookups passed.
            return new LoopSoundAddTimeActivityBinding((ConstraintLayout) rootView, group, imageLeft,
                    imageRight, recyclerView, titleText, subtitleText, hourText, minuteText,
                    secondText, labelText, hintText, valueText, unitText, footerText, dividerTop,
                    dividerBottom, hourWheel, minuteWheel, secondWheel, periodWheel);
        }
        // Turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException rather than a null field, so callers
        // get either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
