/*
 * Abstract binding for the select_guide_language_item layout, holding an icon, title and subtitle
 * texts, and a divider. It also has a protected item slot typed as
 * SelectGuideLanguageAdapter.GuideItem. All six factories resolve to ViewDataBinding.bind or
 * inflateInternal with this layout id, and those without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). A subclass passes the looked-up views into the protected
 * constructor.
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
import com.evnotra.mindfulness.ui.shortcut.adapter.SelectGuideLanguageAdapter;

public abstract class ShortcutItemBinding extends ViewDataBinding {

    public static ShortcutItemBinding bindWithComponent(View view, Object bindingComponent) {
        return ((ShortcutItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.select_guide_language_item));
    }

    public static ShortcutItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((ShortcutItemBinding) inflateInternal(inflater, R.layout.select_guide_language_item, root, attachToRoot, bindingComponent));
    }

    public static ShortcutItemBinding inflateStandalone(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the returned root gets no layout parameters from a parent and
        // stays detached.
        return ((ShortcutItemBinding) inflateInternal(inflater, R.layout.select_guide_language_item, null, false, bindingComponent));
    }

    public static ShortcutItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
    }

    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    /**
     * Nothing here sets it, so it is null until a subclass stores the item being shown.
     */
    protected SelectGuideLanguageAdapter.GuideItem item;
    
    protected ShortcutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView titleText
        , TextView subtitleText
        , View divider
    ) {
        // _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of
        // observable fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
