/*
 * Base binding type for the recent tag item layout, with no view fields of its own and one string
 * for subclasses to bind. Each static entry point passes the layout id to ViewDataBinding, using
 * DataBindingUtil's default component unless one is given, and casts the result to this type.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StringBaseBinding extends ViewDataBinding {

    /**
     * Filled and read only by the implementing class.
     */
    protected String mValue;

    protected StringBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static StringBaseBinding bindInternal(View view, Object component) {
        return (StringBaseBinding) ViewDataBinding.bind(component, view, R.layout.together_tag_recent_item);
    }

    public static StringBaseBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // attachToParent true adds the inflated root to parent; false uses parent only for layout
        // params.
        return (StringBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_recent_item, parent, attachToParent, component);
    }

    public static StringBaseBinding inflateInternalNoParent(LayoutInflater inflater, Object component) {
        return (StringBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_recent_item, null, false, component);
    }

    public static StringBaseBinding bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StringBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(inflater,
                viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StringBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given parent layout params.
        return inflateInternalNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
