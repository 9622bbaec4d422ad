/*
 * Attaches three child views of an existing row to typed fields without inflating anything, so
 * callers pass a view that already holds them. bind looks up the ids in order, throws with the
 * resource name of the first one not found, and otherwise keeps the root, uncast, beside the three
 * children.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

/**
 * Offers only bind, no inflate, and accepts a root of any view class since it is never cast.
 */
public final class TwoTextRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TwoTextRowBinding(@NonNull View rootView, @NonNull LinearLayoutCompat container,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      // The container field is read from R.id.rowContainer, so field name and id differ.
      id = R.id.rowContainer;
      LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is filled from R.id.errorText, so changing that id in the layout makes every
      // bind throw with errorText named.
      id = R.id.errorText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextRowBinding(rootView, container, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
