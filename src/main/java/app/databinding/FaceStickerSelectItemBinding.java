/*
 * Declares the data-binding view holder for R.layout.meditation_settings_face_sticker_select_item,
 * exposing its icon and title views and a StickerAdapter.StickerState item. Every static factory
 * routes to ViewDataBinding's bind or inflateInternal with that layout id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Each result is cast to this type, so the
 * layout must map to a subclass of it or the cast throws.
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
import com.evnotra.mindfulness.ui.meditation.adapter.StickerAdapter;

/**
 * Abstract base for a data-bound layout with an icon and a title. A subclass supplies the bindings
 * for item.
 */
public abstract class FaceStickerSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * FaceStickerSelectItemBindingImpl.setItem assigns this and marks the bindings dirty. A null
     * item is allowed there and leaves both resource ids at 0.
     */
    protected StickerAdapter.StickerState item;
    /**
     * _localFieldCount is the number of observable slots a subclass may register;
     * FaceStickerSelectItemBindingImpl passes 1 for the selected flag.
     */
    protected FaceStickerSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public static FaceStickerSelectItemBinding bindView(@NonNull View view,
            @Nullable Object component) {
        return (FaceStickerSelectItemBinding)bind(component, view, R.layout.meditation_settings_face_sticker_select_item);
    }

    public static FaceStickerSelectItemBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FaceStickerSelectItemBinding)inflateInternal(inflater, R.layout.meditation_settings_face_sticker_select_item, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with no parent and no attach.
     */
    public static FaceStickerSelectItemBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FaceStickerSelectItemBinding)inflateInternal(inflater, R.layout.meditation_settings_face_sticker_select_item, null, false, component);
    }

    public static FaceStickerSelectItemBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FaceStickerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FaceStickerSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
}
