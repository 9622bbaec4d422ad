/*
 * Gives typed access to a RecyclerView and two text views, held as header and footer, by looking
 * each up in an existing view tree. Only bind is offered, so the caller must already hold the
 * inflated root. Any child that cannot be found ends binding with a NullPointerException naming
 * its ID.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class HeaderFooterListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  private HeaderFooterListBinding(@NonNull View rootView, @NonNull TextView footerText,
      @NonNull TextView headerText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFooterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; id always holds the view being
      // sought.
      id = R.id.rv_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.headerText);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.info_text;
      // The footer field is filled from R.id.info_text, not from an ID named after the field.
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.info_text);
      if (footerText == null) {
        break missingId;
      }

      return new HeaderFooterListBinding(rootView, footerText, headerText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
