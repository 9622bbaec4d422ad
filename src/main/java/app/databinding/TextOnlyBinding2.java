package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a layout with one TextView. Subclasses supply the binding logic.
 */
public abstract class TextOnlyBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView text;

    protected TextOnlyBinding2(Object bindingComponent, View root, int localFieldCount, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    public static TextOnlyBinding2 bindInternal(View view, Object component) {
        // The same layout id is used by every bind and inflate path here. If it changes, all of
        // them must change together.
        return (TextOnlyBinding2) ViewDataBinding.bind(component, view, 2131558452);
    }

    public static TextOnlyBinding2 inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (TextOnlyBinding2) ViewDataBinding.inflateInternal(inflater, 2131558452, parent, attachToParent, component);
    }

    /**
     * Without a parent there is nothing to attach to, so attach is always false.
     */
    public static TextOnlyBinding2 inflateInternalNoParent(LayoutInflater inflater, Object component) {
        return (TextOnlyBinding2) ViewDataBinding.inflateInternal(inflater, 2131558452, null, false, component);
    }

    /**
     * This uses the process-wide default DataBindingComponent.
     */
    public static TextOnlyBinding2 bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(inflater,
                viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateInternalNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
