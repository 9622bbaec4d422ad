/*
 * Static factories bind or inflate the together_tag_added_item layout through ViewDataBinding and
 * return it typed as this class. mText holds the string that the concrete subclass writes into the
 * view. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * variants that take one, so every path ends in ViewDataBinding.bind or inflateInternal.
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

/**
 * Binding for a layout with a single String variable and no exposed views. Every factory uses the
 * same layout ID, and the result must be an instance of this type or the cast throws.
 */
public abstract class TogetherTagAddedItemBinding extends ViewDataBinding {
    /**
     * The subclass's setText writes this field and sets the dirty bit. Assigning it directly skips
     * that bit, so the view is not refreshed.
     */
    protected String mText;

    protected TogetherTagAddedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static TogetherTagAddedItemBinding bind(@NonNull View v) {
        return bindTo(v, DataBindingUtil.getDefaultComponent());
    }

    public static TogetherTagAddedItemBinding bindTo(View v, Object component) {
        return (TogetherTagAddedItemBinding) ViewDataBinding.bind(component, v, R.layout.together_tag_added_item);
    }

    @NonNull
    public static TogetherTagAddedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TogetherTagAddedItemBinding inflateDefault(LayoutInflater inflater, Object component) {
        // Passes a null parent with attachToRoot false, so the returned root is left unattached.
        return (TogetherTagAddedItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_added_item, null, false, component);
    }

    @NonNull
    public static TogetherTagAddedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TogetherTagAddedItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TogetherTagAddedItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_added_item, root, attachToRoot, component);
    }
}
