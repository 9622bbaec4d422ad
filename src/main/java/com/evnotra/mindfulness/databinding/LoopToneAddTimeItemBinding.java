/*
 * Binds the loop_tone_add_time_item layout: inflate builds its views and passes the root to bind.
 * bind finds the three ImageViews by id and wraps them with the root, so callers reach them
 * through the public fields and getRoot.
 */
package com.evnotra.mindfulness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.mindfulness.R;

/**
 * View binding of a tone row of the add-time screen: tone icon, selected mark and VIP badge.
 */
public final class LoopToneAddTimeItemBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout with another root type fails there.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivIcon;
    public final ImageView ivSelect;
    public final ImageView ivVip;

    private LoopToneAddTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivSelect, @NonNull ImageView ivVip) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelect = ivSelect;
        this.ivVip = ivVip;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull LoopToneAddTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull LoopToneAddTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. The root is then added
        // by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.loop_tone_add_time_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks every view up under rootView; the first one missing is reported by its id name.
     */
    public static @NonNull LoopToneAddTimeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id holding the lookup that failed, so the constructor is skipped.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }
            return new LoopToneAddTimeItemBinding((ConstraintLayout) rootView, ivIcon, ivSelect, ivVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if iv_select is absent, getResourceName gives a name such as
        // com.evnotra.mindfulness:id/iv_select for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
