/*
 * Binds the views of R.layout.verification_code. bind finds an icon, a title, a hint and a
 * VerificationCodeView under a ConstraintLayout root and stores them in final fields, and getRoot
 * returns that root. Both inflate overloads inflate the layout and pass its root to bind, so each
 * instance is built with all four views present. A missing view ends in a NullPointerException
 * that names the first absent id.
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
import com.evnotra.mindfulness.widget.VerificationCodeView;

public final class VerificationCodeBinding implements ViewBinding {

    /**
     * Private; it is exposed only through getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView hintView;

    public final VerificationCodeView codeView;

    private VerificationCodeBinding(ConstraintLayout rootView, ImageView iconView, TextView titleView, TextView hintView, VerificationCodeView codeView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.hintView = hintView;
        this.codeView = codeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent. Attaching
        // happens by hand next, which requires a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.verification_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerificationCodeBinding bind(@NonNull View rootView) {
        int id;
        // The field names differ from the layout ids: iconView comes from imageView, titleView
        // from titleText, and hintView from textView. A failed lookup saves its id and breaks to
        // the throw, so ids are checked in this order and only the first missing one is named.
        missingId: {
            final ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (iconView == null) {
                id = R.id.imageView;
                break missingId;
            }
            final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleText);
            if (titleView == null) {
                id = R.id.titleText;
                break missingId;
            }
            final TextView hintView = ViewBindings.findChildViewById(rootView, R.id.textView);
            if (hintView == null) {
                id = R.id.textView;
                break missingId;
            }
            final VerificationCodeView codeView = ViewBindings.findChildViewById(rootView, R.id.codeView);
            if (codeView == null) {
                id = R.id.codeView;
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast fails.
            return new VerificationCodeBinding((ConstraintLayout) rootView, iconView, titleView, hintView, codeView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
