/*
 * Abstract binding for the room_course_recommend_add_item layout that holds its image and title
 * views. Every factory goes through ViewDataBinding.bind or inflateInternal with that layout id
 * and casts the result. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the one-argument inflate uses no parent and does not
 * attach. Subclasses supply the views through the protected constructor.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public static ImageTextBinding bindWithComponent(View view, Object bindingComponent) {
        return ((ImageTextBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.room_course_recommend_add_item));
    }

    public static ImageTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((ImageTextBinding) inflateInternal(inflater, R.layout.room_course_recommend_add_item, root, attachToRoot, bindingComponent));
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root has no parent and
     * the caller must add it to a hierarchy.
     */
    public static ImageTextBinding inflateStandalone(LayoutInflater inflater, Object bindingComponent) {
        return ((ImageTextBinding) inflateInternal(inflater, R.layout.room_course_recommend_add_item, null, false, bindingComponent));
    }

    public static ImageTextBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
    }

    public final ImageView avatarImage;
    public final TextView titleText;
    
    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass tracks.
     */
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

}
