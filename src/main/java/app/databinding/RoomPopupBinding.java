/*
 * Holds the confirm and cancel text views of R.layout.room_popup_layout, plus a protected
 * RoomPopupManager slot that a concrete subclass binds. Every static inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * Overloads given no component use DataBindingUtil.getDefaultComponent().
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
import com.evnotra.mindfulness.ui.room.RoomPopupManager;

public abstract class RoomPopupBinding extends ViewDataBinding {

    public final TextView confirmView;

    public final TextView cancelView;

    /**
     * Nothing here assigns it, so it stays null until a subclass sets it.
     */
    protected RoomPopupManager roomPopupManager;

    /**
     * The two views are stored as passed, while the first three arguments go unchanged to
     * ViewDataBinding.
     */
    protected RoomPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView confirmView, TextView cancelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.cancelView = cancelView;
    }

    @NonNull
    public static RoomPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RoomPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.room_popup_layout, parent, attachToParent, component);
    }

    public static RoomPopupBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.room_popup_layout, null, false, component);
    }

    public static RoomPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RoomPopupBinding bind(View view, Object component) {
        // The cast holds only if view was inflated from room_popup_layout.
        return (RoomPopupBinding) ViewDataBinding.bind(component, view, R.layout.room_popup_layout);
    }
}
