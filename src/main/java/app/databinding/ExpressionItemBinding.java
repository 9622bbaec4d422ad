/*
 * Holds typed references to the views of R.layout.single_text: a ConstraintLayout root and a
 * TextView with id text. inflate builds the view tree and passes it to bind. bind looks up the
 * child and either returns a binding or throws NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class ExpressionItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView text;

    private ExpressionItemBinding(ConstraintLayout rootLayout, TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static @NonNull ExpressionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ExpressionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and only then added to parent when asked, so bind
        // always gets the inflated view itself. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ExpressionItemBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout; any other root fails this cast.
            return new ExpressionItemBinding((ConstraintLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
