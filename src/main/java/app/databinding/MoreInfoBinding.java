/*
 * Declares the data-binding class for the more_info_activity layout. It holds the avatar image,
 * the name, gender, birthday and location rows, and the signature text, plus a MoreInfoActivity
 * variable. Every factory method goes through ViewDataBinding, either binding an existing view or
 * inflating the layout, and casts the result to this type. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.MoreInfoActivity;

public abstract class MoreInfoBinding extends ViewDataBinding {

    /**
     * _bindingComponent and _localFieldCount go straight to ViewDataBinding, while the six views
     * are stored as final fields that stay fixed for the life of the binding.
     */
    protected MoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarImage
        , android.widget.LinearLayout nameLayout
        , android.widget.LinearLayout genderLayout
        , android.widget.LinearLayout birthdayLayout
        , android.widget.LinearLayout locationLayout
        , android.widget.TextView signatureText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.avatarImage = avatarImage;
            this.nameLayout = nameLayout;
            this.genderLayout = genderLayout;
            this.birthdayLayout = birthdayLayout;
            this.locationLayout = locationLayout;
            this.signatureText = signatureText;
    }

    public final android.widget.ImageView avatarImage;

    public final android.widget.LinearLayout nameLayout;

    public final android.widget.LinearLayout genderLayout;

    public final android.widget.LinearLayout birthdayLayout;

    public final android.widget.LinearLayout locationLayout;

    public final android.widget.TextView signatureText;

    /**
     * The field is protected and has no setter here, so it can only be assigned from subclasses or
     * from within this package.
     */
    protected MoreInfoActivity activity;

    public static MoreInfoBinding bindWith(@androidx.annotation.NonNull final View view, @androidx.annotation.Nullable final Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the view; the cast
        // assumes that the result for more_info_activity is a MoreInfoBinding.
        return (MoreInfoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.more_info_activity);
    }

    public static MoreInfoBinding inflateWith(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup root, final boolean attachToRoot, @androidx.annotation.Nullable final Object bindingComponent) {
        return (MoreInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.more_info_activity, root, attachToRoot, bindingComponent);
    }

    public static MoreInfoBinding inflateWith(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final Object bindingComponent) {
        // Behaves like the four-argument form with no parent and no attachment.
        return (MoreInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.more_info_activity, null, false, bindingComponent);
    }

  public static MoreInfoBinding bind(@NonNull View view)  {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
  public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
  public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
