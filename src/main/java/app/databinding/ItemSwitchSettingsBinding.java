/*
 * Plain view binding for the item_switch_settings layout, with no data variables and no rebinding.
 * bind finds seven required children under the root and wraps them, together with the root, in a
 * new instance; it throws if any child is absent. Both inflate overloads inflate the layout and
 * then call bind. getRoot returns the ConstraintLayout that bind requires at the top of the
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.ShSwitchView;


public final class ItemSwitchSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShSwitchView autoClean;

    @NonNull
    public final ShSwitchView costMoreTraffic;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Private: instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemSwitchSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull ShSwitchView autoClean, @NonNull ShSwitchView costMoreTraffic, @NonNull TextView hintText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.autoClean = autoClean;
        this.costMoreTraffic = costMoreTraffic;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static ItemSwitchSettingsBinding bind(@NonNull View rootView) {
        // i is set before each lookup, so when one fails the exception names the first missing
        // view. The lookups stop at the first null.
        int i = R.id.icon_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
        if (imageView != null) {
            i = R.id.auto_clean;
            ShSwitchView shSwitchView = (ShSwitchView) ViewBindings.findChildViewById(rootView, R.id.auto_clean);
            if (shSwitchView != null) {
                i = R.id.cost_more_traffic;
                ShSwitchView shSwitchView2 = (ShSwitchView) ViewBindings.findChildViewById(rootView, R.id.cost_more_traffic);
                if (shSwitchView2 != null) {
                    // Field names don't follow these ids: hint_text_3 fills hintText,
                    // subtitle_text_14 fills subtitleText, subtitle_view fills titleText and
                    // title_text fills valueText.
                    i = R.id.hint_text_3;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint_text_3);
                    if (textView != null) {
                        i = R.id.subtitle_text_14;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_14);
                        if (textView2 != null) {
                            i = R.id.subtitle_view;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_view);
                            if (textView3 != null) {
                                i = R.id.title_text;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                                if (textView4 != null) {
                                    // The cast requires the given root to be a ConstraintLayout;
                                    // any other type throws ClassCastException.
                                    return new ItemSwitchSettingsBinding((ConstraintLayout) rootView, imageView, shSwitchView, shSwitchView2, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its package-qualified resource name, so the message shows
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSwitchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so layout params still come from parent, then adds the view
        // itself when asked. With attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.item_switch_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
