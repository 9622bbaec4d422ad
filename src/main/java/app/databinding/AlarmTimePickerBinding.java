/*
 * Wraps the alarm time picker layout in a typed holder of its views. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up eleven child views by id in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. Callers read the final public fields and getRoot; nothing
 * changes them after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SWheelView;
import com.evnotra.mindfulness.widget.DrawableCenterTextView;


public final class AlarmTimePickerBinding implements ViewBinding {

    @NonNull
    public final DrawableCenterTextView actionButton;

    /**
     * Filled by bind from the view with id tv_title.
     */
    @NonNull
    public final TextView amLabel;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout container;

    /**
     * Typed as FrameLayout because bind casts the root to it. A root of another type fails that
     * cast with ClassCastException before any holder is built.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Flow flowLayout;

    @NonNull
    public final SWheelView hourWheel;

    @NonNull
    public final SWheelView minuteWheel;

    @NonNull
    public final SWheelView periodWheel;

    @NonNull
    public final TextView pmLabel;

    @NonNull
    public final SWheelView secondWheel;

    /**
     * Filled by bind from the view with id btn_action.
     */
    @NonNull
    public final TextView timeLabel;

    private AlarmTimePickerBinding(@NonNull FrameLayout frameLayout, @NonNull TextView timeLabel, @NonNull DrawableCenterTextView actionButton, @NonNull ConstraintLayout contentLayout, @NonNull Flow flowLayout, @NonNull FrameLayout container, @NonNull TextView amLabel, @NonNull TextView pmLabel, @NonNull SWheelView hourWheel, @NonNull SWheelView minuteWheel, @NonNull SWheelView secondWheel, @NonNull SWheelView periodWheel) {
        this.rootView = frameLayout;
        this.timeLabel = timeLabel;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.flowLayout = flowLayout;
        this.container = container;
        this.amLabel = amLabel;
        this.pmLabel = pmLabel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.secondWheel = secondWheel;
        this.periodWheel = periodWheel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AlarmTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach, so the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater only uses parent to build layout params;
        // attaching is done by the addView below. When attachToParent is true, parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.alarm_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmTimePickerBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup, so on failure it names the first missing view. For
        // example, if btn_action is found but btn_save is absent, viewId holds R.id.btn_save when
        // the chain stops.
        int viewId = R.id.btn_action;
        // Each cast assumes the declared widget type or a subclass. A view of another type under
        // that id throws ClassCastException instead of the missing-view error.
        TextView time_label_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_action);
        if (time_label_1 != null) {
            viewId = R.id.btn_save;
            DrawableCenterTextView action_button_1 = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, R.id.btn_save);
            if (action_button_1 != null) {
                viewId = R.id.layout_content;
                ConstraintLayout content_layout_1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
                if (content_layout_1 != null) {
                    viewId = R.id.flow_layout;
                    Flow flow_layout_1 = (Flow) ViewBindings.findChildViewById(rootView, R.id.flow_layout);
                    if (flow_layout_1 != null) {
                        viewId = R.id.layout_time_wheel;
                        FrameLayout container_1 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_time_wheel);
                        if (container_1 != null) {
                            viewId = R.id.tv_title;
                            TextView am_label_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                            if (am_label_1 != null) {
                                viewId = R.id.tv_pm;
                                TextView pm_label_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pm);
                                if (pm_label_1 != null) {
                                    viewId = R.id.wheel_hour;
                                    SWheelView hour_wheel_1 = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.wheel_hour);
                                    if (hour_wheel_1 != null) {
                                        viewId = R.id.wheel_minute;
                                        SWheelView minute_wheel_1 = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.wheel_minute);
                                        if (minute_wheel_1 != null) {
                                            viewId = R.id.wheel_second;
                                            SWheelView second_wheel_1 = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.wheel_second);
                                            if (second_wheel_1 != null) {
                                                viewId = R.id.wheel_time_period;
                                                SWheelView period_wheel_1 = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.wheel_time_period);
                                                if (period_wheel_1 != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // constructor's parameter order differs from the
                                                    // field declaration order, so both must be kept in
                                                    // step when a view is added.
                                                    return new AlarmTimePickerBinding((FrameLayout) rootView, time_label_1, action_button_1, content_layout_1, flow_layout_1, container_1, am_label_1, pm_label_1, hour_wheel_1, minute_wheel_1, second_wheel_1, period_wheel_1);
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
        // getResourceName turns viewId into its full package:type/entry name for the message. An
        // id unknown to the resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
