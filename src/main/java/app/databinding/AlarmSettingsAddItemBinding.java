/*
 * Abstract data binding for the alarm settings add item layout, exposing its single TextView. The
 * public bind and inflate methods fill in the default DataBindingComponent and delegate to the
 * internal helpers. Those helpers call ViewDataBinding with the alarm_settings_add_item layout id
 * and cast the binding it returns to this type.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AlarmSettingsAddItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observables a
     * subclass may register.
     */
    protected AlarmSettingsAddItemBinding(Object bindingComponent, View root, int localFieldCount, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    public static AlarmSettingsAddItemBinding bindInternal(View view, Object component) {
        // The cast requires that the view was inflated from alarm_settings_add_item, so that the
        // returned binding is of this type.
        return (AlarmSettingsAddItemBinding) ViewDataBinding.bind(component, view, R.layout.alarm_settings_add_item);
    }

    public static AlarmSettingsAddItemBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (AlarmSettingsAddItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alarm_settings_add_item, parent, attachToParent, component);
    }

    public static AlarmSettingsAddItemBinding inflateInternalNoParent(LayoutInflater inflater, Object component) {
        // Same as inflateInternal, with a null parent and no attaching.
        return (AlarmSettingsAddItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alarm_settings_add_item, null, false, component);
    }

    public static AlarmSettingsAddItemBinding bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlarmSettingsAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(inflater,
                viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlarmSettingsAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternalNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
