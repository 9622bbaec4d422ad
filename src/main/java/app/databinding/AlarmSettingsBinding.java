/*
 * Holds typed references to the views of the alarm_settings layout. Both inflate overloads build
 * the layout, attach it to a parent only when asked, and always finish in bind. bind looks up each
 * required child by ID and creates the binding only when all six are present. getRoot returns the
 * same view that bind received, cast to ConstraintLayout.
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
import com.evnotra.mindfulness.widget.AlarmSettingsOverlayCheckView;
import com.evnotra.mindfulness.widget.WindowInsetsFrameLayout;

public final class AlarmSettingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AlarmSettingsOverlayCheckView mOverlayCheckView;

    @NonNull
    public final ImageView mIconOne;

    @NonNull
    public final ImageView mIconTwo;

    @NonNull
    public final TextView mTitleText;

    @NonNull
    public final WindowInsetsFrameLayout mWindowInsetsLayout;

    /**
     * The view handed to bind; every other field is a child found inside it.
     */
    @NonNull
    private final ConstraintLayout mRootView;

    /**
     * Private, so instances come only from bind, after each view has been checked for null.
     */
    private AlarmSettingsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull WindowInsetsFrameLayout windowInsetsFrameLayout, @NonNull AlarmSettingsOverlayCheckView alarmSettingsOverlayCheckView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.mRootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.mWindowInsetsLayout = windowInsetsFrameLayout;
        this.mOverlayCheckView = alarmSettingsOverlayCheckView;
        this.mIconOne = imageView;
        this.mIconTwo = imageView2;
        this.mTitleText = textView;
    }

    @NonNull
    public static AlarmSettingsBinding bind(@NonNull View view) {
        // Set to the ID of the first child found missing, and used only to build the exception
        // message.
        int i;
        // Lookups run in a fixed order and stop at the first null, so the error names only the
        // earliest missing ID. For example, if both mIconOne and mTitleText are absent, the
        // message reports mIconOne.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
        if (constraintLayout != null) {
            WindowInsetsFrameLayout windowInsetsFrameLayout = (WindowInsetsFrameLayout) ViewBindings.findChildViewById(view, R.id.mWindowInsetsLayout);
            if (windowInsetsFrameLayout != null) {
                AlarmSettingsOverlayCheckView alarmSettingsOverlayCheckView = (AlarmSettingsOverlayCheckView) ViewBindings.findChildViewById(view, R.id.mOverlayCheckView);
                if (alarmSettingsOverlayCheckView != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.mIconOne);
                    if (imageView != null) {
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.mIconTwo);
                        if (imageView2 != null) {
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.mTitleText);
                            if (textView != null) {
                                // The cast throws ClassCastException if the view passed in is not
                                // a ConstraintLayout, even when all children were found.
                                return new AlarmSettingsBinding((ConstraintLayout) view, constraintLayout, windowInsetsFrameLayout, alarmSettingsOverlayCheckView, imageView, imageView2, textView);
                            }
                            i = R.id.mTitleText;
                        } else {
                            i = R.id.mIconTwo;
                        }
                    } else {
                        i = R.id.mIconOne;
                    }
                } else {
                    i = R.id.mOverlayCheckView;
                }
            } else {
                i = R.id.mWindowInsetsLayout;
            }
        } else {
            i = R.id.contentLayout;
        }
        // getResourceName puts the readable ID name in the message instead of the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AlarmSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.mRootView;
    }

    @NonNull
    public static AlarmSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so the parent only supplies layout params. Attaching
        // is done by the explicit addView below, which means z true with a null parent throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.alarm_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
