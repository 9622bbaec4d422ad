/*
 * Binds a layout's root view to the RecyclerView and two TextViews inside it, finding each one by
 * its child id. The static bind method looks the views up in turn. When all three are found, it
 * wraps them with the root in a holder whose fields never change. The first lookup that fails
 * stops the search and throws a NullPointerException that names the missing id's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

@SuppressWarnings("unused")
public final class RecentMeditationUsersViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RecentMeditationUsersViewBinding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.list = list;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentMeditationUsersViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the error below it, so only
    // a complete set of views reaches the constructor. The lookups run in the order list, first
    // text, second text. If several views are missing, the earliest one in that order is the one
    // reported.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.list_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new RecentMeditationUsersViewBinding(rootView, list, firstText, secondText);
    }
    // The resource name is used rather than the raw int, so the message reads as an id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
