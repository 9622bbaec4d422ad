/*
 * Declares the binding type for the industry_item layout: one titleView field and an IndustryState
 * data variable. All of the bind and inflate overloads forward to ViewDataBinding.bind or
 * inflateInternal with that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.adapter.IndustryState;

/**
 * Abstract base for a layout with one titleView and an mData variable; a subclass does the
 * actual binding.
 */
public abstract class PersonalItemBinding extends ViewDataBinding {
  
    public final TextView titleView;
  
    /**
     * Read by the concrete subclass when it applies binding expressions; this class never assigns
     * it.
     */
    protected IndustryState mData;
  
    protected PersonalItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
  
    public static PersonalItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    public static PersonalItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the generated class, so this cast succeeds only if industry_item
        // maps to a PersonalItemBinding subtype.
        return (PersonalItemBinding)bind(bindingComponent, view, R.layout.industry_item);
    }
  
    @NonNull
    public static PersonalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PersonalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment; the caller is responsible for placing the root.
        return (PersonalItemBinding)inflateInternal(inflater, R.layout.industry_item, null, false, bindingComponent);
    }
  
    @NonNull
    public static PersonalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PersonalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PersonalItemBinding)inflateInternal(inflater, R.layout.industry_item, root, attachToRoot, bindingComponent);
    }
}
