/*
 * Declares the data-binding base for the quick_start_add_activity layout. It holds final
 * references to the layout's child views and offers static factories that produce a binding. The
 * inflate overloads inflate the layout through ViewDataBinding.inflateInternal, while bind wraps a
 * view already inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. View references are fixed
 * once in the constructor, so callers read them straight off the fields after a factory returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.shortcut.AddQuickStartMeditationActivity;

public abstract class AddQuickStartBinding extends ViewDataBinding {
    /**
     * Activity variable visible to subclasses; no code in this class assigns it, so it starts out
     * null.
     */
    protected AddQuickStartMeditationActivity activity;
    public final Button startButton;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutExtra;
    public final EditText nameEditText;
    public final FrameLayout container;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView footerText;
    public final TextView timeText;
    public final TextView durationText;
    public final TextView statusText;
    public final TextView buttonText;
    public final TextView counterText;
    public final TextView extraText;
    public final TextView helpText;

    /**
     * Callable only by subclasses. The three leading arguments go to ViewDataBinding, where
     * _localFieldCount tells it how many observable local fields to track. Every later argument is
     * stored unchanged in the field of the same name.
     */
    protected AddQuickStartBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button startButton,
            ConstraintLayout layoutTop,
            ConstraintLayout layoutMiddle,
            ConstraintLayout layoutBottom,
            ConstraintLayout layoutExtra,
            EditText nameEditText,
            FrameLayout container,
            ImageView iconImage,
            TextView titleText,
            TextView subtitleText,
            TextView hintText,
            TextView labelText,
            TextView valueText,
            TextView unitText,
            TextView footerText,
            TextView timeText,
            TextView durationText,
            TextView statusText,
            TextView buttonText,
            TextView counterText,
            TextView extraText,
            TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.layoutExtra = layoutExtra;
        this.nameEditText = nameEditText;
        this.container = container;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.footerText = footerText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.statusText = statusText;
        this.buttonText = buttonText;
        this.counterText = counterText;
        this.extraText = extraText;
        this.helpText = helpText;
    }

    public static AddQuickStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this matches calling the four-argument form with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddQuickStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixed here ties both parent-taking overloads to quick_start_add_activity.
        // A non-null root supplies layout parameters for the new top view even when attachToRoot
        // is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.quick_start_add_activity, root, attachToRoot, component);
    }

    public static AddQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddQuickStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the top view gets no parent layout parameters and is left detached, so
        // the caller must add it to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.quick_start_add_activity, null, false, component);
    }

    public static AddQuickStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddQuickStartBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for view, and the cast
        // narrows its result to this type.
        return (AddQuickStartBinding) ViewDataBinding.bind(component, view, R.layout.quick_start_add_activity);
    }
}
