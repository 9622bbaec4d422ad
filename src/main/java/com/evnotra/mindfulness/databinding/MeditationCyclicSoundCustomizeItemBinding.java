/*
 * Binds the three child views of one inflated meditation_cyclic_sound_customize_item row to typed
 * fields, so callers reach the icon and both texts without looking them up again. inflate always
 * inflates the row detached, adds it to the parent itself when asked, and then hands the root to
 * bind. bind looks the views up one by one and builds the holder only when all three are found.
 * Because bind casts the root, the root must be a ConstraintLayout.
 */
package com.evnotra.mindfulness.databinding;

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

/**
 * View binding of a custom interval row of the cyclic sound screen: tone icon, time and tone name.
 */
public final class MeditationCyclicSoundCustomizeItemBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot; it is the same view bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivIcon;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * Private, so every instance comes from bind, which has already checked that each view is
     * present.
     */
    private MeditationCyclicSoundCustomizeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull MeditationCyclicSoundCustomizeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root layout params are not generated from any parent.
        return inflate(inflater, null, false);
    }

    public static @NonNull MeditationCyclicSoundCustomizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand afterwards. parent is only dereferenced when
        // attachToParent is true, so a null parent works with false but throws with true.
        View root = inflater.inflate(R.layout.meditation_cyclic_sound_customize_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks every view up under rootView; the first one missing is reported by its id name.
     */
    public static @NonNull MeditationCyclicSoundCustomizeItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the view that was missing. For
        // example, if first_text is absent, id is R.id.first_text and the message carries its
        // resource name.
        int id;
        // A break out of this labelled block skips the return and falls through to the exception.
        // Lookups run icon, first text, second text, and stop at the first miss.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // all three children were found.
            return new MeditationCyclicSoundCustomizeItemBinding((ConstraintLayout) rootView, ivIcon, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
