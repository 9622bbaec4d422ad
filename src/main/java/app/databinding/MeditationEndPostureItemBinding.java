/*
 * Declares the imageView and textView fields and the mItem variable for the
 * meditation_end_posture_item layout, plus static factories that bind an existing view or inflate
 * the layout. Overloads without a component fetch DataBindingUtil's default component and forward
 * to the overload that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.adapter.PostureState;

/**
 * Abstract base for a layout with imageView, textView and an mItem variable; a subclass does the
 * actual binding.
 */
public abstract class MeditationEndPostureItemBinding extends ViewDataBinding {
  
    public final ImageView imageView;
  
    public final TextView textView;
  
    /**
     * Held for the subclass, whose setter fills it and whose binding pass reads it; null until
     * set.
     */
    protected PostureState mItem;
  
    protected MeditationEndPostureItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
  
    public static MeditationEndPostureItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    public static MeditationEndPostureItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The (Object, View, int) argument types select the inherited ViewDataBinding.bind rather
        // than this class's own overloads, so this call does not recurse.
        return (MeditationEndPostureItemBinding)bind(bindingComponent, view, R.layout.meditation_end_posture_item);
    }
  
    @NonNull
    public static MeditationEndPostureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static MeditationEndPostureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not yet in any
        // view tree.
        return (MeditationEndPostureItemBinding)inflateInternal(inflater, R.layout.meditation_end_posture_item, null, false, bindingComponent);
    }
  
    @NonNull
    public static MeditationEndPostureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static MeditationEndPostureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MeditationEndPostureItemBinding)inflateInternal(inflater, R.layout.meditation_end_posture_item, root, attachToRoot, bindingComponent);
    }
}
