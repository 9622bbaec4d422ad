/*
 * Holds references to the views of the add_meditation_record_activity layout and offers static
 * ways to obtain an instance of it. Every factory ends in ViewDataBinding's bind or
 * inflateInternal with that layout id and casts the result to this type. The overloads without a
 * component argument fill it in with DataBindingUtil.getDefaultComponent(). The view fields are
 * final and set once in the constructor, so a concrete subclass must supply all eleven when it is
 * created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.AddMeditationRecordActivity;

public abstract class AddMeditationRecordBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final Layer layerStart;
    @NonNull
    public final Layer layerEnd;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView priceText;
    /**
     * Not assigned anywhere in this class; because it is protected, only a subclass or
     * same-package code can set it, and until then it holds the default null.
     */
    protected AddMeditationRecordActivity mActivity;
    /**
     * Hands the binding component, the root view and the count of observed local fields to
     * ViewDataBinding, then stores each view in its matching final field.
     */
    protected AddMeditationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, EditText inputEdit, ImageView cover, Layer layerStart, Layer layerEnd, TextView titleText, TextView subtitleText, TextView timeText, TextView durationText, TextView countText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
        this.cover = cover;
        this.layerStart = layerStart;
        this.layerEnd = layerEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.countText = countText;
        this.priceText = priceText;
    }

    public static AddMeditationRecordBinding bindView(@NonNull View view,
            @Nullable Object component) {
        // The layout id lets the data binding mapper choose which binding to build for an already
        // inflated view; the cast assumes that view came from add_meditation_record_activity.
        return (AddMeditationRecordBinding)bind(component, view, R.layout.add_meditation_record_activity);
    }

    public static AddMeditationRecordBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AddMeditationRecordBinding)inflateInternal(inflater, R.layout.add_meditation_record_activity, root, attachToRoot, component);
    }

    public static AddMeditationRecordBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the new view is detached and layout
        // parameters that would come from a parent are not applied.
        return (AddMeditationRecordBinding)inflateInternal(inflater, R.layout.add_meditation_record_activity, null, false, component);
    }

    public static AddMeditationRecordBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddMeditationRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddMeditationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
}
