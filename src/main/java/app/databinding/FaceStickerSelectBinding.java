/*
 * Abstract data-binding class for the face sticker selection layout. It holds the layout's image,
 * list and title views plus a protected slot for a FaceStickerSelectView variable. Each static
 * factory routes to ViewDataBinding.bind or inflateInternal with this layout id and a binding
 * component, defaulting to DataBindingUtil.getDefaultComponent(). The library then supplies the
 * concrete subclass, and the result is cast back to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.widget.FaceStickerSelectView;

public abstract class FaceStickerSelectBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Not assigned anywhere in this class; it is left for subclasses.
     */
    protected FaceStickerSelectView mView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public static FaceStickerSelectBinding bind(@NonNull View view) {
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * obj is passed through as the binding component.
     */
    public static FaceStickerSelectBinding bindTo(View view, Object obj) {
        return (FaceStickerSelectBinding) ViewDataBinding.bind(obj, view, R.layout.meditation_settings_face_sticker_select_layout);
    }

    @NonNull
    public static FaceStickerSelectBinding inflate(@NonNull LayoutInflater layoutInflaterChecked) {
        return inflateDefault(layoutInflaterChecked, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FaceStickerSelectBinding inflate(@NonNull LayoutInflater layoutInflaterChecked, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithGroup(layoutInflaterChecked, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * i is handed to ViewDataBinding as the number of observable fields the subclass tracks.
     */
    protected FaceStickerSelectBinding(Object obj, View view, int i, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        super(obj, view, i);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = textView;
    }

    public static FaceStickerSelectBinding inflateDefault(LayoutInflater layoutInflater, Object obj) {
        // Because there is no parent and attach is false, the returned root is detached and has no
        // parent layout params.
        return (FaceStickerSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.meditation_settings_face_sticker_select_layout, null, false, obj);
    }

    public static FaceStickerSelectBinding inflateWithGroup(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The boolean z decides whether inflateInternal attaches the new root to viewGroup.
        return (FaceStickerSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.meditation_settings_face_sticker_select_layout, viewGroup, z, obj);
    }
}
